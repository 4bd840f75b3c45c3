/*
 * Passes its String argument to the service repository's selectService and returns that Boolean
 * stream.
 */
package holi.io.bonjour.domain.auth;

import holi.io.bonjour.domain.repository.ServiceRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class SendCodeUseCase extends UseCase<Boolean, String> {

    /**
     * Null until the Impl subclass assigns it.
     */
    ServiceRepository repository;

    @Override
    protected Observable<Boolean> createObservable(String params) {
        return repository.selectService(params);
    }
}
