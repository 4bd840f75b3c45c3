/*
 * Exposes the session repository's refresh stream as a use case that takes no parameter and emits
 * Boolean results.
 */
package holi.io.bonjour.domain.account;

import holi.io.bonjour.domain.repository.SessionRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class CheckAccountUseCase extends UseCase<Boolean, Void> {

    /**
     * createObservable dereferences this field, so it must be assigned before that call; the Impl
     * subclass in this package assigns it.
     */
    SessionRepository repository;

    @Override
    protected Observable<Boolean> createObservable(Void params) {
        return repository.refresh();
    }
}
