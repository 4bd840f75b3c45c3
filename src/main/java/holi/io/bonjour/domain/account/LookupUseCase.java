/*
 * Passes its String argument unchanged to the device repository's unregisterDevice and returns
 * that Boolean stream.
 */
package holi.io.bonjour.domain.account;

import holi.io.bonjour.domain.repository.DeviceRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class LookupUseCase extends UseCase<Boolean, String> {

    /**
     * Must be assigned by a subclass before createObservable dereferences it.
     */
    DeviceRepository repository;

    @Override
    protected Observable<Boolean> createObservable(String params) {
        return repository.unregisterDevice(params);
    }
}
