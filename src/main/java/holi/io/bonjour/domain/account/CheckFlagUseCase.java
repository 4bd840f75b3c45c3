/*
 * Exposes the session repository's logout stream as a use case that emits Boolean results. The
 * Void argument is ignored.
 */
package holi.io.bonjour.domain.account;

import holi.io.bonjour.domain.repository.SessionRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class CheckFlagUseCase extends UseCase<Boolean, Void> {

    /**
     * Package-private so the Impl subclass can fill it; it stays null until then.
     */
    SessionRepository repository;

    @Override
    protected Observable<Boolean> createObservable(Void params) {
        return repository.logout();
    }
}
