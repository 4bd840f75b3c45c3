/*
 * Contract for device calls: getProfile emits a Bonjour HTTP entity, while unregistering and
 * checking by id and registering a DeviceInfo each emit a Boolean result.
 */
package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.DeviceInfo;
import holi.io.bonjour.presentation.http.entity.bonjour.Bonjour;

import io.reactivex.Observable;

public interface DeviceRepository {

    Observable<Bonjour> getProfile();

    Observable<Boolean> unregisterDevice(String id);

    Observable<Boolean> checkDevice(String id);

    Observable<Boolean> registerDevice(DeviceInfo deviceInfo);
}
