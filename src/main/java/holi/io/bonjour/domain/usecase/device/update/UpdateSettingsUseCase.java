/*
 * Forwards the Device to the repository's saveDevice and emits its Boolean result. execute
 * delivers it on the main thread, and only subclasses set settingsRepository.
 */
package holi.io.bonjour.domain.usecase.device.update;

import holi.io.bonjour.domain.model.Device;
import holi.io.bonjour.domain.repository.SettingsRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class UpdateSettingsUseCase extends UseCase<Boolean, Device> {

    SettingsRepository settingsRepository;

    @Override protected Observable<Boolean> createObservable(Device params) {
        return settingsRepository.saveDevice(params);
    }


}
