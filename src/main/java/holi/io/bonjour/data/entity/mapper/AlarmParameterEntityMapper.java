/*
 * Maps alarm parameters both ways between AlarmParameterEntity and AlarmParameter, singly and as
 * lists. The pairing is the same in both directions (condition↔unit, player↔value, source↔type,
 * type↔label, track↔key, metadata↔metadata), so converting one way and back restores every copied
 * field.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.AlarmParameterEntity;
import holi.io.bonjour.domain.model.AlarmParameter;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class AlarmParameterEntityMapper {

    public static AlarmParameter transform(AlarmParameterEntity entity) {
        AlarmParameter parameter = new AlarmParameter();
        parameter.setUnit(entity.getCondition());
        parameter.setMetadata(entity.getMetadata());
        parameter.setValue(entity.getPlayer());
        parameter.setType(entity.getSource());
        parameter.setLabel(entity.getType());
        parameter.setKey(entity.getTrack());
        return parameter;
    }

    public static AlarmParameterEntity transform(AlarmParameter entity) {
        AlarmParameterEntity parameter = new AlarmParameterEntity();
        parameter.setCondition(entity.getUnit());
        parameter.setMetadata(entity.getMetadata());
        parameter.setPlayer(entity.getValue());
        parameter.setSource(entity.getType());
        parameter.setType(entity.getLabel());
        parameter.setTrack(entity.getKey());
        return parameter;
    }

    /**
     * Appends each converted item to a new ArrayList in encounter order. This direction is named
     * transform and the reverse is named transformToEntity, because two transform(List) overloads
     * would erase to the same signature.
     */
    public static List<AlarmParameter> transform(List<AlarmParameterEntity> items) {
        List<AlarmParameter> parameters = new ArrayList<>();
        StreamSupport.stream(items).forEach(item -> parameters.add(transform(item)));
        return parameters;
    }

    /**
     * Does the same accumulation in the domain-to-entity direction and returns a new mutable
     * ArrayList, which is empty for an empty input.
     */
    public static List<AlarmParameterEntity> transformToEntity(List<AlarmParameter> items) {
        List<AlarmParameterEntity> parameters = new ArrayList<>();
        StreamSupport.stream(items).forEach(item -> parameters.add(transform(item)));
        return parameters;
    }

}
