/*
 * Contract emitting a List of Account, plus Boolean results for saving a recipient with a body and
 * for updating a recipient with a flag and a header map.
 */
package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.Account;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public interface AddressRepository {

    Observable<List<Account>> getAddresses();

    Observable<Boolean> saveAddress(String recipient, String body);

    Observable<Boolean> updateAddress(boolean nest, String recipient, Map<String, List<String>> headers);
}
