/*
 * Exposes the zone repository's getZones stream as a use case that takes no parameter and emits
 * lists of Item.
 */
package holi.io.bonjour.domain.feed;

import holi.io.bonjour.domain.model.Item;
import holi.io.bonjour.domain.repository.ZoneRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

import java.util.List;

public class FetchItemsUseCase extends UseCase<List<Item>, Void> {

    /**
     * A subclass must fill this before createObservable dereferences it.
     */
    ZoneRepository repository;

    @Override
    protected Observable<List<Item>> createObservable(Void params) {
        return repository.getZones();
    }
}
