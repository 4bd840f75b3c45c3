/*
 * Carries token fields and a service name into the service repository's addService call and emits
 * Boolean results. The parameter class can also render itself as text.
 */
package holi.io.bonjour.domain.auth;

import holi.io.bonjour.domain.repository.ServiceRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class SaveTokenUseCase extends UseCase<Boolean, SaveTokenUseCase.SaveTokenParams> {

    public static class SaveTokenParams {
        public String access_token;
        public String refresh_token;
        public String token_type;
        public String expiry_date;
        public String service;

        @Override
        public String toString() {
            return "Params{" +
                    "access_token='" + access_token + '\'' +
                    ", refresh_token='" + refresh_token + '\'' +
                    ", token_type='" + token_type + '\'' +
                    ", expiry_date='" + expiry_date + '\'' +
                    ", service='" + service + '\'' +
                    '}';
        }
    }

    ServiceRepository repository;

    @Override
    protected Observable<Boolean> createObservable(SaveTokenParams params) {
        // Arguments go as service, access, refresh, expiry, type, not in field order. All five are
        // Strings, so reordering would compile and swap values silently.
        return repository.addService(params.service, params.access_token,
                params.refresh_token, params.expiry_date, params.token_type);
    }
}
