/*
 * Exposes the device repository's getProfile stream as a use case that takes no parameter and
 * emits Bonjour entities.
 */
package holi.io.bonjour.domain.account;

import holi.io.bonjour.domain.repository.DeviceRepository;
import holi.io.bonjour.domain.usecase.UseCase;
import holi.io.bonjour.presentation.http.entity.bonjour.Bonjour;

import io.reactivex.Observable;

public class FetchBonjourUseCase extends UseCase<Bonjour, Void> {

    /**
     * Unset here; the Impl subclass assigns it before any observable is built.
     */
    DeviceRepository repository;

    @Override
    protected Observable<Bonjour> createObservable(Void params) {
        return repository.getProfile();
    }
}
