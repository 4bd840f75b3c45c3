/*
 * Contract with three calls, each emitting a Boolean: removing a setting by an email string,
 * saving a Device and saving a Contact.
 */
package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.Contact;
import holi.io.bonjour.domain.model.Device;

import io.reactivex.Observable;

public interface SettingsRepository {

    Observable<Boolean> removeSetting(String email);

    Observable<Boolean> saveDevice(Device device);

    Observable<Boolean> saveContact(Contact contact);
}
