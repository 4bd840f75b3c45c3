/*
 * Turns an AlarmNextEntity into an AlarmState that holds the optional next alarm, the
 * music-service schedules and an active flag taken from isMorning.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.AlarmEntity;
import holi.io.bonjour.data.entity.AlarmNextEntity;
import holi.io.bonjour.domain.model.AlarmState;

public class AlarmNextEntityMapper {

    public static AlarmState transform(AlarmNextEntity entity) {
        AlarmState state = new AlarmState();
        AlarmEntity alarm = entity.getAlarm();
        // An alarm entity with no id counts as absent, so the state's alarm stays unset instead of
        // holding a mapped empty entity.
        if (null != alarm && null != alarm.getId()) {
            state.setAlarm(AlarmEntityMapper.transform(alarm));
        }
        state.setSchedules(ServiceMusicEntityMapper.transform(entity.getServices()));
        state.setActive(entity.isMorning());
        return state;
    }

}
