/*
 * Hands a DeviceInfo to the session repository's saveSession and emits the Boolean results of that
 * call.
 */
package holi.io.bonjour.domain.account;

import holi.io.bonjour.domain.model.DeviceInfo;
import holi.io.bonjour.domain.repository.SessionRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class UpdateProfileUseCase extends UseCase<Boolean, DeviceInfo> {

    /**
     * Package-private so the Impl subclass can assign it; it is null until then.
     */
    SessionRepository repository;

    @Override
    protected Observable<Boolean> createObservable(DeviceInfo params) {
        return repository.saveSession(params);
    }
}
