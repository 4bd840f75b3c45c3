/*
 * Forwards its Boolean parameter to the repository's setSound and returns that Observable;
 * repository must be set, because createObservable dereferences it.
 */
package holi.io.bonjour.domain.usecase.usecase.modes;

import holi.io.bonjour.domain.repository.SoundRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class SetMode extends UseCase<Boolean, Boolean> {

    SoundRepository repository;

    @Override protected Observable<Boolean> createObservable(Boolean params) {
        return this.repository.setSound(params);
    }

}
