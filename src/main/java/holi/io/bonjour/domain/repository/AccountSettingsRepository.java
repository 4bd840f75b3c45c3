/*
 * Contract emitting an AlarmGroup from getAccount and a Boolean result from logoutAccount, both as
 * Observables.
 */
package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.AlarmGroup;

import io.reactivex.Observable;

public interface AccountSettingsRepository {

    Observable<AlarmGroup> getAccount();

    Observable<Boolean> logoutAccount();
}
