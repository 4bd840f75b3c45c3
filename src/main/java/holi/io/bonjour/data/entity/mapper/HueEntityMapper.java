/*
 * Packs a HueResponseEntity into a Section through the light and room mappers: the selected lights
 * go to first, all lights to second and the rooms to third, with the service as the title.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.HueResponseEntity;
import holi.io.bonjour.domain.model.Section;

public class HueEntityMapper {

    public static Section transform(HueResponseEntity responseEntity) {
        Section section = new Section();
        section.setSecond(LightEntityConverter.transform(responseEntity.getLights()));
        section.setFirst(LightEntityConverter.transform(responseEntity.getSelected()));
        section.setThird(RoomEntityMapper.transform(responseEntity.getRooms()));
        section.setTitle(responseEntity.getService());
        return section;
    }

}
