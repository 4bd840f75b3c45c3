/*
 * Contract whose RxJava Observables emit an AlarmState, an AlarmList, and Boolean results for
 * deleting by id and for saving or updating an AlarmItem.
 */
package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.AlarmItem;
import holi.io.bonjour.domain.model.AlarmList;
import holi.io.bonjour.domain.model.AlarmState;

import io.reactivex.Observable;

public interface AccountRepository {

    Observable<AlarmState> getAccount();

    Observable<AlarmList> getAlarmList();

    Observable<Boolean> deleteAlarm(String id);

    Observable<Boolean> saveAlarm(AlarmItem item);

    Observable<Boolean> updateAlarm(AlarmItem item);
}
