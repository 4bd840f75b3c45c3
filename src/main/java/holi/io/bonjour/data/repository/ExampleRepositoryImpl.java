/*
 * Fetches the example list from the remote client and maps the entities into domain contact
 * groups.
 */
package holi.io.bonjour.data.repository;

import holi.io.bonjour.data.entity.ExampleEntity;
import holi.io.bonjour.data.entity.mapper.ExampleEntityMapper;
import holi.io.bonjour.data.remote.BonjourApi;
import holi.io.bonjour.domain.model.ContactGroup;
import holi.io.bonjour.domain.repository.ContactRepository;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

/**
 * {@link ContactRepository} for retrieving examples data.
 */
public class ExampleRepositoryImpl implements ContactRepository {

    /**
     * Null until a subclass assigns it, and getContacts throws NullPointerException if it is
     * called before then.
     */
    BonjourApi api;

    @Override
    public Observable<Collection<ContactGroup>> getContacts() {
        // If no reply arrives within 45 seconds, the stream fails with a TimeoutException and no
        // mapping happens.
        return api.getExamples()
                .timeout(45, TimeUnit.SECONDS)
                .map((Function<Collection<ExampleEntity>, Collection<ContactGroup>>) ExampleEntityMapper::transform);
    }
}
