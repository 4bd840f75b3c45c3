/*
 * Passes its String argument to the pin repository's verifyPin and returns the Boolean stream.
 */
package holi.io.bonjour.domain.search;

import holi.io.bonjour.domain.repository.PinRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class SearchUseCase extends UseCase<Boolean, String> {

    /**
     * Assigned by the Impl subclass before use.
     */
    PinRepository repository;

    @Override
    protected Observable<Boolean> createObservable(String params) {
        return repository.verifyPin(params);
    }
}
