/*
 * Exposes observeDevice from a concrete DeviceRepositoryImpl as a use case that takes no parameter
 * and emits Boolean values.
 */
package holi.io.bonjour.domain.account;

import holi.io.bonjour.data.repository.DeviceRepositoryImpl;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class CheckUserUseCase extends UseCase<Boolean, Void> {

    /**
     * Typed as the concrete class, so whatever is assigned here must be a DeviceRepositoryImpl.
     */
    DeviceRepositoryImpl repository;

    @Override
    protected Observable<Boolean> createObservable(Void params) {
        return repository.observeDevice();
    }
}
