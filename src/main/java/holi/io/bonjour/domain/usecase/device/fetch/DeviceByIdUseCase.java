/*
 * Passes the String id to the repository's deleteAlarm and emits its Boolean stream. A subclass
 * must set deviceRepository before execute.
 */
package holi.io.bonjour.domain.usecase.device.fetch;

import holi.io.bonjour.domain.repository.AccountRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class DeviceByIdUseCase extends UseCase<Boolean, String> {

    AccountRepository deviceRepository;

    @Override protected Observable<Boolean> createObservable(String id) {
        return deviceRepository.deleteAlarm(id);
    }

}
