/*
 * Forwards the Contact to the repository's saveContact and emits the returned Boolean.
 * settingsRepository stays null until a subclass assigns it.
 */
package holi.io.bonjour.domain.usecase.device.update;

import holi.io.bonjour.domain.model.Contact;
import holi.io.bonjour.domain.repository.SettingsRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class UpdateUseCase extends UseCase<Boolean, Contact> {


    SettingsRepository settingsRepository;

    @Override
    protected Observable<Boolean> createObservable(Contact params) {
        return settingsRepository.saveContact(params);
    }

}
