/*
 * Maps RoomEntity objects to Zone objects, singly or as a list, copying id to color, lights to
 * devices, model to id and type to name.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.RoomEntity;
import holi.io.bonjour.data.util.ListUtils;
import holi.io.bonjour.domain.model.Zone;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class RoomEntityMapper {

    public static Zone transform(RoomEntity room) {
        Zone zone = new Zone();
        zone.setColor(room.getId());
        zone.setDevices(room.getLights());
        zone.setId(room.getModel());
        zone.setName(room.getType());
        return zone;
    }

    /**
     * A list that ListUtils.isNullOrEmpty rejects returns a new empty ArrayList; otherwise the
     * zones follow the order of the rooms.
     */
    public static List<Zone> transform(List<RoomEntity> rooms) {
        if (ListUtils.isNullOrEmpty(rooms)) {
            return new ArrayList<>();
        }
        return StreamSupport.stream(rooms).map(RoomEntityMapper::transform)
                .collect(Collectors.toList());
    }

}
