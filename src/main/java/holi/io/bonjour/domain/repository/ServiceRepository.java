/*
 * Contract for service settings: getServices emits a List of ServiceSetting, and the other five
 * calls each emit a Boolean. The two update calls differ only in the item type of their selection
 * list, Address2 or CompanionModel, and both take an asDefault flag.
 */
package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.Address2;
import holi.io.bonjour.domain.model.CompanionModel;
import holi.io.bonjour.domain.model.ServiceSetting;
import java.util.List;

import io.reactivex.Observable;

public interface ServiceRepository {

    Observable<List<ServiceSetting>> getServices();

    Observable<Boolean> removeService(String id);

    Observable<Boolean> selectService(String id);

    Observable<Boolean> updateService(String id, List<Address2> selected, boolean asDefault);

    Observable<Boolean> updateServiceGroup(String id, List<CompanionModel> selected, boolean asDefault);

    Observable<Boolean> addService(String name, String accessToken, String refreshToken, String expiresIn, String authServerCode);
}
