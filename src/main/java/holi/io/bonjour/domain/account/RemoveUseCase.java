/*
 * Passes its String argument unchanged to the device repository's checkDevice and returns the
 * resulting Boolean stream.
 */
package holi.io.bonjour.domain.account;

import holi.io.bonjour.domain.repository.DeviceRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class RemoveUseCase extends UseCase<Boolean, String> {

    /**
     * Stays null until the Impl subclass assigns it.
     */
    DeviceRepository repository;

    @Override
    protected Observable<Boolean> createObservable(String params) {
        return repository.checkDevice(params);
    }
}
