/*
 * Contract whose one call emits a List of Item objects.
 */
package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.Item;
import java.util.List;

import io.reactivex.Observable;

public interface ZoneRepository {

    Observable<List<Item>> getZones();
}
