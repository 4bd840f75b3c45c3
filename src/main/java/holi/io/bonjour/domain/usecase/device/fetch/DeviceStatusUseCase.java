/*
 * Hands the given AlarmItem to the repository's saveAlarm and emits the Boolean it returns. A
 * subclass must assign deviceRepository before execute.
 */
package holi.io.bonjour.domain.usecase.device.fetch;

import holi.io.bonjour.domain.model.AlarmItem;
import holi.io.bonjour.domain.repository.AccountRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class DeviceStatusUseCase extends UseCase<Boolean, AlarmItem> {

    AccountRepository deviceRepository;

    @Override
    protected Observable<Boolean> createObservable(AlarmItem param) {
        return deviceRepository.saveAlarm(param);
    }

}
