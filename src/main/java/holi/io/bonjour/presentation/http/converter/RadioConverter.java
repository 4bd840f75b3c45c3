/*
 * Collects playable stations from a radio category by flattening the children of every body
 * element into RadioStationItems, keeping body and child order.
 */
package holi.io.bonjour.presentation.http.converter;

import android.text.TextUtils;

import holi.io.bonjour.presentation.activity.connection.radio.RadioStationItem;
import holi.io.bonjour.presentation.http.entity.radio.RadioCategory;
import holi.io.bonjour.presentation.http.entity.radio.RadioElement;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class RadioConverter {

    public static List<RadioStationItem> entitiesToItems(RadioCategory radio) {
        List<RadioStationItem> radioItems = new ArrayList<>();
        StreamSupport.stream(radio.getBody()).forEach(radioElement -> {
            radioItems.addAll(entityToItem(radioElement));
        });
        return radioItems;
    }

    public static List<RadioStationItem> entityToItem(RadioElement radioElement) {
        List<RadioStationItem> radioStationItems = new ArrayList<>();
        // An element without children contributes nothing.
        if(radioElement.getChildren() !=null)
            StreamSupport.stream(radioElement.getChildren()).forEach(radioChildren -> {
                RadioStationItem radioItem = new RadioStationItem();
                // A child is kept only when image, text and item are all non-empty and item equals
                // "station" in any case, so a folder-type child or one lacking an image is
                // dropped. Only image, title and URL are copied, and the URL is not rewritten.
                if (!TextUtils.isEmpty(radioChildren.getImage()) && !TextUtils.isEmpty(radioChildren.getText()) && !TextUtils.isEmpty(radioChildren.getItem()) && radioChildren.getItem().equalsIgnoreCase("station"))  {
                    radioItem.setImageUrl(radioChildren.getImage());
                    radioItem.setTitle(radioChildren.getText());
                    radioItem.setUrl(radioChildren.getUrl());
                    radioStationItems.add(radioItem);
                }
            });
        return radioStationItems;
    }


}
