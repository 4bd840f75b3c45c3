/*
 * Wraps the repository's setVibration call as a use case: the Boolean parameter goes straight
 * through, and that Observable is returned unchanged.
 */
package holi.io.bonjour.domain.usecase.usecase.flags;

import holi.io.bonjour.domain.repository.VibrationRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class UpdateFlag extends UseCase<Boolean, Boolean> {

    VibrationRepository repository;

    @Override protected Observable<Boolean> createObservable(Boolean params) {
        return this.repository.setVibration(params);
    }

}
