package holi.io.bonjour.domain.repository;

import holi.io.bonjour.domain.model.AlarmItem;
import holi.io.bonjour.domain.model.AlarmList;
import holi.io.bonjour.domain.model.AlarmState;

import io.reactivex.f_2;

public interface AccountRepository {

    f_2<AlarmState> getAccount();

    f_2<AlarmList> getAlarmList();

    f_2<Boolean> deleteAlarm(String id);

    f_2<Boolean> saveAlarm(AlarmItem item);

    f_2<Boolean> updateAlarm(AlarmItem item);
}
