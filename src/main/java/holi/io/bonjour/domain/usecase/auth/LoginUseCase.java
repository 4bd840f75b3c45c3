/*
 * Use case that hands the username and password to the repository's changePassword and emits the
 * Boolean it returns. UseCase.execute subscribes on the io scheduler and delivers results on the
 * Android main thread.
 */
package holi.io.bonjour.domain.usecase.auth;

import holi.io.bonjour.domain.repository.PasswordRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class LoginUseCase extends UseCase<Boolean, LoginUseCase.LoginParams> {


    /**
     * Null here. A subclass must assign it before execute, or createObservable throws
     * NullPointerException.
     */
    PasswordRepository authRepository;


    @Override
    protected Observable<Boolean> createObservable(LoginParams params) {
        return authRepository.changePassword(params.username, params.password);
    }

    /**
     * Plain holder whose two public fields createObservable reads unchanged.
     */
    public static class LoginParams {
        public String username;
        public String password;

        public LoginParams(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

}
