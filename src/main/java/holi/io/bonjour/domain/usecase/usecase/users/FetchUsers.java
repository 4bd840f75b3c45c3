package holi.io.bonjour.domain.usecase.usecase.users;

import holi.io.bonjour.domain.model.Credential;
import holi.io.bonjour.domain.repository.BonjourListRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

import java.util.List;

/**
 * This class is an implementation of {@link UseCase} that represents a use case for
 * retrieving the list of {@link Credential}.
 */
public class FetchUsers extends UseCase<List<Credential>, Void> {

    /**
     * Package-private so the provider subclass can assign it; createObservable dereferences it, so
     * it must be set first.
     */
    BonjourListRepository repository;

    @Override
    protected Observable<List<Credential>> createObservable(Void params) {
        return this.repository.getBonjourList();
    }

}
