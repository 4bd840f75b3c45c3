/*
 * Converts domain Zone objects into RoomModel for the presentation layer, either one at a time or
 * as a whole list.
 */
package holi.io.bonjour.presentation.mapper;

import holi.io.bonjour.data.util.ListUtils;
import holi.io.bonjour.domain.model.Zone;
import holi.io.bonjour.presentation.model.RoomModel;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Hue Domain entity mapper
 */
public class RoomMapper {

    public static RoomModel toRoomModel(Zone room) {

        RoomModel hueModel= new RoomModel();

        hueModel.setGroup(room.getColor());
        // The device list is copied into a new ArrayList, so later changes to the model's list
        // leave the zone's list untouched.
        hueModel.setLightIds(new ArrayList<>(room.getDevices()));

        hueModel.setIcon(room.getId());
        hueModel.setType(room.getType());
        hueModel.setType(room.getType());

        hueModel.setName(room.getName());

        return hueModel;
    }

    public static List<RoomModel> toRoomModels(List<Zone> rooms) {

        // A null or empty input returns a new mutable empty list instead of streaming, so a
        // missing list of zones maps safely.
        if(ListUtils.isNullOrEmpty(rooms)) {
            return new ArrayList<RoomModel>();
        }

        return StreamSupport.stream(rooms).map(RoomMapper::toRoomModel).collect(Collectors.toList());
    }
}
