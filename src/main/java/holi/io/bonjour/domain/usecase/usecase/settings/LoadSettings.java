/*
 * Takes no parameter and returns the repository's getNotificationSettings Observable, which emits
 * a Section; the repository field is read directly, so it must be assigned first.
 */
package holi.io.bonjour.domain.usecase.usecase.settings;

import holi.io.bonjour.domain.model.Section;
import holi.io.bonjour.domain.repository.NotificationRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.Observable;

public class LoadSettings extends UseCase<Section, Void> {

    NotificationRepository repository;

    @Override protected Observable<Section> createObservable(Void params) {
        return this.repository.getNotificationSettings();
    }

}
