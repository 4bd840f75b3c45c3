package holi.io.bonjour.domain.usecase.usecase.settings;

import holi.io.bonjour.domain.model.Section;
import holi.io.bonjour.domain.repository.NotificationRepository;
import holi.io.bonjour.domain.usecase.UseCase;

import io.reactivex.f_2;

public class LoadSettings extends UseCase<Section, Void> {

    NotificationRepository repository;

    /**
     * Params is Void and never read here, so null is the expected argument.
     */
    @Override protected f_2<Section> createObservable(Void params) {
        return this.repository.getNotificationSettings();
    }

}
