/*
 * Forwards sign-up details to the session repository's signUp and emits its Boolean results.
 */
package holi.io.bonjour.domain.account;

import holi.io.bonjour.domain.repository.SessionRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class RegisterUseCase extends UseCase<Boolean, RegisterUseCase.RegisterParams> {

    public static class RegisterParams {
        public String username;
        public String email;
        public String password;
    }

    SessionRepository repository;

    @Override
    protected Observable<Boolean> createObservable(RegisterParams params) {
        // Arguments go as password, email, username, the reverse of the field order. Reordering
        // would silently swap same-typed Strings.
        return repository.signUp(params.password, params.email, params.username);
    }
}
