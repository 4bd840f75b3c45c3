/*
 * Contract emitting a Boolean from isEnabled and a Section from getNotificationSettings.
 */
package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.Section;

import io.reactivex.Observable;

public interface NotificationRepository {

    Observable<Boolean> isEnabled();

    Observable<Section> getNotificationSettings();
}
