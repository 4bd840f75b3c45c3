/*
 * Emits the AlarmState produced by the repository's getAccount. The Void params are ignored, so
 * null is the argument to pass to execute.
 */
package holi.io.bonjour.domain.usecase.device.fetch;

import holi.io.bonjour.domain.model.AlarmState;
import holi.io.bonjour.domain.repository.AccountRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class StatusUseCase extends UseCase<AlarmState, Void> {


    AccountRepository deviceRepository;

    @Override protected Observable<AlarmState> createObservable(Void params) {
        return deviceRepository.getAccount();
    }

}
