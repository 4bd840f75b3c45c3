/*
 * Takes no parameters and emits the AlarmList from the repository's getAlarmList. createObservable
 * ignores the Void params, so execute takes null for them.
 */
package holi.io.bonjour.domain.usecase.device.fetch;

import holi.io.bonjour.domain.model.AlarmList;
import holi.io.bonjour.domain.repository.AccountRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class ScheduleUseCase extends UseCase<AlarmList, Void> {

    AccountRepository deviceRepository;

    @Override protected Observable<AlarmList> createObservable(Void params) {
        return deviceRepository.getAlarmList();
    }

}
