package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.Contact;
import holi.io.bonjour.domain.model.Device;

import io.reactivex.f_2;

public interface SettingsRepository {

    f_2<Boolean> removeSetting(String email);

    f_2<Boolean> saveDevice(Device device);

    f_2<Boolean> saveContact(Contact contact);
}
