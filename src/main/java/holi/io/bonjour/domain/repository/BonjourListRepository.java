/*
 * Contract with one call, emitting the List of Credential objects as an Observable.
 */
package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.Credential;
import java.util.List;

import io.reactivex.Observable;

public interface BonjourListRepository {

    Observable<List<Credential>> getBonjourList();
}
