/*
 * Passes its String argument to the service repository's removeService and returns the Boolean
 * stream it yields.
 */
package holi.io.bonjour.domain.auth;

import holi.io.bonjour.domain.repository.ServiceRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class CheckTokenUseCase extends UseCase<Boolean, String> {

    /**
     * Null until the Impl subclass fills it from ServiceRepositoryProvider.
     */
    ServiceRepository repository;

    @Override
    protected Observable<Boolean> createObservable(String params) {
        return repository.removeService(params);
    }
}
