package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.Section;

import io.reactivex.f_2;

public interface NotificationRepository {

    f_2<Boolean> isEnabled();

    f_2<Section> getNotificationSettings();
}
