/*
 * Turns each body element of a radio search result into one RadioStationItem, in order, with no
 * filtering by type or by empty fields.
 */
package holi.io.bonjour.presentation.http.converter;

import holi.io.bonjour.presentation.activity.connection.radio.RadioStationItem;
import holi.io.bonjour.presentation.http.entity.radio.RadioCategory;
import holi.io.bonjour.presentation.http.entity.radio.RadioElement;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class RadioSearchConverter {

    public static List<RadioStationItem> entitiesToItems(RadioCategory radio) {
        List<RadioStationItem> radioItems = new ArrayList<>();
        StreamSupport.stream(radio.getBody()).forEach(radioElement -> {
            radioItems.add(entityToItem(radioElement));
        });
        return radioItems;
    }

    public static RadioStationItem entityToItem(RadioElement radioElement) {
        RadioStationItem radioStationItem = new RadioStationItem();
        radioStationItem.setImageUrl(radioElement.getImage());
        radioStationItem.setTitle(radioElement.getText());
        // Only image, title and URL are copied, the URL read through the element's getURL; the key
        // and type stay unset.
        radioStationItem.setUrl(radioElement.getURL());
        return radioStationItem;
    }


}
