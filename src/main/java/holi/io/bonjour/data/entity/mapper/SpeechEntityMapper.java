/*
 * Turns stored speech entities into domain items. The entity's asr value becomes the title and its
 * date the timestamp, and the intent becomes a route through IntentEntityMapper.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.SpeechEntity;
import holi.io.bonjour.domain.model.Item;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class SpeechEntityMapper {


    public SpeechEntityMapper() {
        // do nothing
    }

    /**
     * A null entity throws at getAsr. The route is whatever IntentEntityMapper returns for the
     * intent.
     */
    public static Item transform(SpeechEntity entity) {
        final Item item = new Item();
        item.setTitle(entity.getAsr());
        item.setTimestamp(entity.getDate());
        item.setRoute(IntentEntityMapper.transform(entity.getIntent()));
        return item;
    }

    /**
     * The result order matches the input order, and empty input yields an empty list.
     */
    public static List<Item> transform(List<SpeechEntity> entities) {
        return StreamSupport.stream(entities)
                .map(SpeechEntityMapper::transform)
                .collect(Collectors.toList());
    }


}
