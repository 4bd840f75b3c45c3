/*
 * Passes the String id to the repository's removeSetting and emits its Boolean result.
 * settingsRepository must be assigned before execute.
 */
package holi.io.bonjour.domain.usecase.device.update;

import holi.io.bonjour.domain.repository.SettingsRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class RenameUseCase extends UseCase<Boolean, String> {

    SettingsRepository settingsRepository;

    @Override protected Observable<Boolean> createObservable(String id) {
        return settingsRepository.removeSetting(id);
    }


}
