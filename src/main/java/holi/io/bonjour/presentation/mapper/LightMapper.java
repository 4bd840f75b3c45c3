/*
 * Converts between the domain Address2 record and LightModel in both directions, field by field,
 * and maps whole lists with java8 streams. toLightModel and toLight use the same field pairing, so
 * a change to one needs the matching change in the other to keep round trips consistent.
 */
package holi.io.bonjour.presentation.mapper;

import holi.io.bonjour.domain.model.Address2;
import holi.io.bonjour.presentation.model.LightModel;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Hue Domain entity mapper
 */
public class LightMapper {

    /**
     * Field pairs: street to name, state to lightID, zip to id, latitude to model, country to
     * version, city to type, longitude to room, label to groupId.
     */
    public static LightModel toLightModel(Address2 light) {

        LightModel lightModel = new LightModel();
        lightModel.setName(light.getStreet());
        lightModel.setLightID(light.getState());
        lightModel.setId(light.getZip());
        lightModel.setModel(light.getLatitude());
        lightModel.setVersion(light.getCountry());
        lightModel.setType(light.getCity());
        lightModel.setRoom(light.getLongitude());
        lightModel.setGroupId(light.getLabel());
        return lightModel;
    }

    public static Address2 toLight(LightModel model) {

        Address2 light = new Address2();
        light.setStreet(model.getName());
        light.setState(model.getLightID());
        light.setZip(model.getId());
        light.setLatitude(model.getModel());
        light.setCountry(model.getVersion());
        light.setCity(model.getType());
        light.setLongitude(model.getRoom());
        light.setLabel(model.getGroupId());
        return light;
    }

    public static List<LightModel> toLightModels(List<Address2> lights) {
        // Unlike RoomMapper.toRoomModels, this method has no null guard, so callers must pass a
        // list; an empty list maps to an empty list.
        return StreamSupport.stream(lights).map(LightMapper::toLightModel).collect(Collectors.toList());
    }

    public static List<Address2> toLights(List<LightModel> lights) {
        return StreamSupport.stream(lights).map(LightMapper::toLight).collect(Collectors.toList());
    }

}
