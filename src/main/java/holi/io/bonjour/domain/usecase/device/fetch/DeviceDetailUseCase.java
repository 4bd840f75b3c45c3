/*
 * Sends the given AlarmItem to the repository's updateAlarm and emits the Boolean result.
 * deviceRepository stays null until a subclass assigns it.
 */
package holi.io.bonjour.domain.usecase.device.fetch;

import holi.io.bonjour.domain.model.AlarmItem;
import holi.io.bonjour.domain.repository.AccountRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class DeviceDetailUseCase extends UseCase<Boolean, AlarmItem> {

    AccountRepository deviceRepository;

    @Override
    protected Observable<Boolean> createObservable(AlarmItem param) {
        return deviceRepository.updateAlarm(param);
    }

}
