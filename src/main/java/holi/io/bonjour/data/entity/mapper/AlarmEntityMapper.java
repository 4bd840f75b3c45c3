/*
 * Converts alarms in both directions between the stored AlarmEntity and the domain Alarm by
 * copying fields one to one, and hands the nested parameter list to AlarmParameterEntityMapper. A
 * third overload maps a whole list of entities to domain alarms.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.AlarmEntity;
import holi.io.bonjour.domain.model.Alarm;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class AlarmEntityMapper {

    public static Alarm transform(AlarmEntity alarm) {
        Alarm alarm1 = new Alarm();
        alarm1.setTimestamp(alarm.getTimestamp());
        alarm1.setEnabled(alarm.isEnabled());
        alarm1.setRecurring(alarm.getRecurring());
        alarm1.setTitle(alarm.getTitle());
        alarm1.setDays(alarm.getDays());
        alarm1.setParameters(AlarmParameterEntityMapper.transform(alarm.getParameter()));
        alarm1.setId(alarm.getId());
        return alarm1;
    }

    public static AlarmEntity transform(Alarm alarm) {
        AlarmEntity alarm1 = new AlarmEntity();
        alarm1.setTimestamp(alarm.getTimestamp());
        alarm1.setEnabled(alarm.isEnabled());
        alarm1.setRecurring(alarm.isRecurring());
        alarm1.setTitle(alarm.getTitle());
        alarm1.setDays(alarm.getDays());
        // transformToEntity is needed here because a second transform(List) overload in
        // AlarmParameterEntityMapper would erase to the same signature as the one used on the
        // entity-to-domain side.
        alarm1.setParameter(AlarmParameterEntityMapper.transformToEntity(alarm.getParameters()));
        alarm1.setId(alarm.getId());
        return alarm1;
    }

    /**
     * Maps each entity with the single-item overload and keeps the input order, so an empty list
     * gives an empty list.
     */
    public static List<Alarm> transform(List<AlarmEntity> items) {
        return StreamSupport.stream(items)
                .map(AlarmEntityMapper::transform)
                .collect(Collectors.toList());
    }
}
