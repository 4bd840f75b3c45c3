/*
 * Turns a name and a remember flag into the session repository's setRemember call and emits its
 * Boolean results.
 */
package holi.io.bonjour.domain.account;

import holi.io.bonjour.domain.repository.SessionRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class LoginUseCase extends UseCase<Boolean, LoginUseCase.LoginParams> {

    /**
     * Mutable holder filled by the caller. Both fields are read unconditionally, so a null params
     * object throws NullPointerException.
     */
    public static class LoginParams {
        public String name;
        public boolean remember;
    }

    SessionRepository repository;

    @Override
    protected Observable<Boolean> createObservable(LoginParams params) {
        return repository.setRemember(params.name, params.remember);
    }
}
