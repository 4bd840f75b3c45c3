/*
 * Converts lights between LightEntity and Address2, singly and as lists. The eight fields pair up
 * the same way in both directions (id↔zip, lightID↔state, model↔latitude, type↔city, name↔street,
 * version↔country, room↔longitude, group_id↔label), so a round trip returns the copied values
 * unchanged.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.LightEntity;
import holi.io.bonjour.data.util.ListUtils;
import holi.io.bonjour.domain.model.Address2;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class LightEntityConverter {

    public static Address2 transform(LightEntity light) {
        Address2 address = new Address2();
        address.setZip(light.getId());
        address.setState(light.getLightID());
        address.setLatitude(light.getModel());
        address.setCity(light.getType());
        address.setStreet(light.getName());
        address.setCountry(light.getVersion());
        address.setLongitude(light.getRoom());
        address.setLabel(light.getGroup_id());
        return address;
    }

    public static LightEntity transform(Address2 address) {
        LightEntity light = new LightEntity();
        light.setId(address.getZip());
        light.setLightID(address.getState());
        light.setModel(address.getLatitude());
        light.setType(address.getCity());
        light.setName(address.getStreet());
        light.setVersion(address.getCountry());
        light.setRoom(address.getLongitude());
        light.setGroup_id(address.getLabel());
        return light;
    }

    /**
     * A list that ListUtils.isNullOrEmpty rejects yields a new empty ArrayList, so nested mappers
     * such as the service and hue ones can pass a missing lights list straight in.
     */
    public static List<Address2> transform(List<LightEntity> lights) {
        if (ListUtils.isNullOrEmpty(lights)) {
            return new ArrayList<>();
        }
        return StreamSupport.stream(lights).map(LightEntityConverter::transform)
                .collect(Collectors.toList());
    }

    /**
     * This method is named transformToEntity because a second transform(List) overload would share
     * the erasure of the one above. The element type Address2 selects the single-item overload it
     * calls.
     */
    public static List<LightEntity> transformToEntity(List<Address2> lights) {
        if (ListUtils.isNullOrEmpty(lights)) {
            return new ArrayList<>();
        }
        return StreamSupport.stream(lights).map(LightEntityConverter::transform)
                .collect(Collectors.toList());
    }

}
