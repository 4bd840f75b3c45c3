/*
 * Maps GuideEntity items to Credential objects, putting the text into username and the url into
 * password.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.GuideEntity;
import holi.io.bonjour.data.util.ListUtils;
import holi.io.bonjour.domain.model.Credential;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class GuideEntityDataMapper {

    public static Credential transform(GuideEntity item) {
        Credential guide = new Credential();
        guide.setUsername(item.getText());
        guide.setPassword(item.getUrl());
        return guide;
    }

    /**
     * When ListUtils.isNullOrEmpty reports the list as null or empty, a new empty ArrayList is
     * returned without streaming; otherwise the order is kept.
     */
    public static List<Credential> transform(List<GuideEntity> items) {
        if (ListUtils.isNullOrEmpty(items)) {
            return new ArrayList<>();
        }
        return StreamSupport.stream(items)
                .map(GuideEntityDataMapper::transform)
                .collect(Collectors.toList());
    }

}
