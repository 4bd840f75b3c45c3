/*
 * Converts in both directions between AlarmPostEntity and the domain AlarmItem, with the same
 * shape as AlarmEntityMapper except that the entity keeps the moment in a time field, which the
 * item holds as its timestamp. Nested parameters go through AlarmParameterEntityMapper, and a list
 * overload maps entities to items.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.AlarmPostEntity;
import holi.io.bonjour.domain.model.AlarmItem;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class AlarmPostEntityMapper {

    public static AlarmItem transform(AlarmPostEntity entity) {
        AlarmItem alarm = new AlarmItem();
        alarm.setTimestamp(entity.getTime());
        alarm.setEnabled(entity.isEnabled());
        alarm.setRecurring(entity.isRecurring());
        alarm.setTitle(entity.getTitle());
        alarm.setDays(entity.getDays());
        alarm.setParameters(AlarmParameterEntityMapper.transform(entity.getParameter()));
        alarm.setId(entity.getId());
        return alarm;
    }

    public static AlarmPostEntity transform(AlarmItem alarm) {
        AlarmPostEntity entity = new AlarmPostEntity();
        entity.setTime(alarm.getTimestamp());
        entity.setEnabled(alarm.isEnabled());
        entity.setRecurring(alarm.isRecurring());
        entity.setTitle(alarm.getTitle());
        entity.setDays(alarm.getDays());
        // Uses transformToEntity because the list overload named transform in
        // AlarmParameterEntityMapper goes the other way.
        entity.setParameter(AlarmParameterEntityMapper.transformToEntity(alarm.getParameters()));
        entity.setId(alarm.getId());
        return entity;
    }

    /**
     * Only the entity-to-item direction has a list form; it maps each entry with the single-entity
     * overload and keeps the input order.
     */
    public static List<AlarmItem> transform(List<AlarmPostEntity> items) {
        return StreamSupport.stream(items)
                .map(AlarmPostEntityMapper::transform)
                .collect(Collectors.toList());
    }

}
