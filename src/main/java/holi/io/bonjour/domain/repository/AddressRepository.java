package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.Account;
import java.util.List;
import java.util.Map;

import io.reactivex.f_2;

public interface AddressRepository {

    f_2<List<Account>> getAddresses();

    f_2<Boolean> saveAddress(String recipient, String body);

    f_2<Boolean> updateAddress(boolean nest, String recipient, Map<String, List<String>> headers);
}
