package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.Address2;
import holi.io.bonjour.domain.model.CompanionModel;
import holi.io.bonjour.domain.model.ServiceSetting;
import java.util.List;

import io.reactivex.f_2;

public interface ServiceRepository {

    f_2<List<ServiceSetting>> getServices();

    f_2<Boolean> removeService(String id);

    f_2<Boolean> selectService(String id);

    f_2<Boolean> updateService(String id, List<Address2> selected, boolean asDefault);

    f_2<Boolean> updateServiceGroup(String id, List<CompanionModel> selected, boolean asDefault);

    f_2<Boolean> addService(String name, String accessToken, String refreshToken, String expiresIn, String authServerCode);
}
