package holi.io.bonjour.domain.usecase.device.update;

import holi.io.bonjour.domain.repository.SettingsRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.f_2;

public class RenameUseCase extends UseCase<Boolean, String> {

    SettingsRepository settingsRepository;

    @Override protected f_2<Boolean> createObservable(String id) {
        // Passes the id to removeSetting. settingsRepository must be set before execute.
        return settingsRepository.removeSetting(id);
    }


}
