package holi.io.bonjour.domain.usecase.usecase.contacts;

import holi.io.bonjour.domain.model.ContactGroup;
import holi.io.bonjour.domain.repository.ContactRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

import java.util.Collection;

/**
 * This class is an implementation of {@link UseCase} that represents a use case for
 * retrieving a collection of all the {@link ContactGroup}.
 */
public class FetchContacts extends UseCase<Collection<ContactGroup>, Void> {

    /**
     * Package-private for the provider subclass to fill in; createObservable reads it directly, so
     * a null repository fails there.
     */
    ContactRepository repository;

    @Override protected Observable<Collection<ContactGroup>> createObservable(Void params) {
        return this.repository.getContacts();
    }

}
