/*
 * Passes a String straight to the session repository's login and returns that Boolean stream.
 */
package holi.io.bonjour.domain.account;

import holi.io.bonjour.domain.repository.SessionRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class VerifyUseCase extends UseCase<Boolean, String> {
    /**
     * Assigned by the Impl subclass before use.
     */
    SessionRepository repository;

    @Override
    protected Observable<Boolean> createObservable(String params) {
        return repository.login(params);
    }
}
