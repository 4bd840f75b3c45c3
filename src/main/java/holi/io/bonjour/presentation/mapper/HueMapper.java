package holi.io.bonjour.presentation.mapper;

import holi.io.bonjour.domain.model.Section;
import holi.io.bonjour.presentation.model.HueModel;

/**
 * Hue Domain entity mapper
 */
public class HueMapper {

    /**
     * Second (all lights) and first (the linked lights) become light models, third becomes room
     * models; the room mapper returns an empty list when the third list is null or empty. The
     * title is the bridge's service id.
     */
    public static HueModel toHueModel(Section section) {

        HueModel hueModel= new HueModel();
        hueModel.setLights(LightMapper.toLightModels(section.getSecond()));
        hueModel.setLightGroups(LightMapper.toLightModels(section.getFirst()));
        hueModel.setRooms(RoomMapper.toRoomModels(section.getThird()));
        hueModel.setBridgeId(section.getTitle());

        return hueModel;
    }
}
