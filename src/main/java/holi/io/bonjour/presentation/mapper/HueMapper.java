package holi.io.bonjour.presentation.mapper;

import holi.io.bonjour.domain.model.Section;
import holi.io.bonjour.presentation.model.HueModel;

/**
 * Hue Domain entity mapper
 */
public class HueMapper {

    /**
     * First and second lists become light models, third becomes room models; the room mapper
     * returns an empty list when the third list is null or empty.
     */
    public static HueModel toHueModel(Section section) {

        HueModel hueModel= new HueModel();
        hueModel.setSecond(LightMapper.toLightModels(section.getSecond()));
        hueModel.setFirst(LightMapper.toLightModels(section.getFirst()));
        hueModel.setThird(RoomMapper.toRoomModels(section.getThird()));
        hueModel.setTitle(section.getTitle());

        return hueModel;
    }
}
