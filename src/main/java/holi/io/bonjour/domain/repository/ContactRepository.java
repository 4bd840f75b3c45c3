/*
 * Contract with one call, emitting a Collection of ContactGroup objects as an Observable.
 */
package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.ContactGroup;
import java.util.Collection;

import io.reactivex.Observable;

public interface ContactRepository {

    Observable<Collection<ContactGroup>> getContacts();
}
