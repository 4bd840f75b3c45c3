/*
 * Sends a DeviceInfo to the device repository's registerDevice and returns that Boolean stream as
 * the use case result.
 */
package holi.io.bonjour.domain.account;

import holi.io.bonjour.domain.model.DeviceInfo;
import holi.io.bonjour.domain.repository.DeviceRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class SaveProfileUseCase extends UseCase<Boolean, DeviceInfo> {

    /**
     * createObservable dereferences it, so a subclass must assign it first.
     */
    DeviceRepository repository;

    @Override
    protected Observable<Boolean> createObservable(DeviceInfo params) {
        return repository.registerDevice(params);
    }
}
