/*
 * Takes no parameter and returns the repository's isEnabled Observable as the use case stream;
 * createObservable fails if repository is still null.
 */
package holi.io.bonjour.domain.usecase.usecase.settings;

import holi.io.bonjour.domain.repository.NotificationRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class CheckFlag extends UseCase<Boolean, Void> {

    NotificationRepository repository;

    @Override protected Observable<Boolean> createObservable(Void params) {
        return this.repository.isEnabled();
    }


}
