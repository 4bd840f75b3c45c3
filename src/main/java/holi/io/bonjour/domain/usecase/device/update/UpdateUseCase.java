package holi.io.bonjour.domain.usecase.device.update;

import holi.io.bonjour.domain.model.Contact;
import holi.io.bonjour.domain.repository.SettingsRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.f_2;

public class UpdateUseCase extends UseCase<Boolean, Contact> {


    SettingsRepository settingsRepository;

    @Override
    protected f_2<Boolean> createObservable(Contact params) {
        // Emits the result of saveContact for the given Contact. settingsRepository must be set
        // first.
        return settingsRepository.saveContact(params);
    }

}
