/*
 * Converts radio directory responses into list items. RadioElement and RadioChildren become folder
 * items, while entityToRadioItem(RadioChildren) and entityToRadioItems make station items. The
 * list methods all stream their input through one of the single-element mappers, keeping order,
 * and entitiesToItems does the same for the body of a RadioCategory.
 */
package holi.io.bonjour.presentation.http.converter;

import holi.io.bonjour.presentation.activity.connection.radio.RadioFolderItem;
import holi.io.bonjour.presentation.activity.connection.radio.RadioItem;
import holi.io.bonjour.presentation.activity.connection.radio.RadioStationItem;
import holi.io.bonjour.presentation.http.entity.radio.RadioCategory;
import holi.io.bonjour.presentation.http.entity.radio.RadioChildren;
import holi.io.bonjour.presentation.http.entity.radio.RadioElement;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class RadioCategoryConverter {

    public static List<RadioFolderItem> entitiesToItems(RadioCategory radio) {
        List<RadioFolderItem> radioItems = new ArrayList<>();
        // A null body gives an empty list instead of failing.
        if (radio.getBody() != null)
            StreamSupport.stream(radio.getBody()).forEach(radioElement ->
                    radioItems.add(entityToItem(radioElement))
            );
        return radioItems;
    }

    public static RadioFolderItem entityToItem(RadioElement radioElement) {
        RadioFolderItem radioFolderItem = new RadioFolderItem();
        radioFolderItem.setKey(radioElement.getGuide_id());
        radioFolderItem.setTitle(radioElement.getText());
        radioFolderItem.setImageUrl(radioElement.getImage());
        // RadioElement exposes its link through getURL, while RadioChildren uses getUrl.
        radioFolderItem.setUrl(radioElement.getURL());
        return radioFolderItem;
    }

    public static RadioStationItem entityToRadioItem(RadioChildren element) {
        RadioStationItem radioItem = new RadioStationItem();
        radioItem.setKey(element.getGuide_id());
        radioItem.setTitle(element.getText());
        radioItem.setImageUrl(element.getImage());
        radioItem.setType(element.getItem());
        // Strip the browse command so the URL points at the station itself
        radioItem.setUrl(element.getUrl().replace("c=pbrowse&",""));
        return radioItem;
    }

    public static List<RadioItem> entityToRadioItems(List<RadioChildren> radioItems) {
        return StreamSupport.stream(radioItems)
                .map(RadioCategoryConverter::entityToRadioItem)
                .collect(Collectors.toList());
    }
    /**
     * Each element becomes a RadioFolderItem returned under the RadioItem type.
     */
    public static List<RadioItem> entityToItem(List<RadioElement> radioItems) {
        return StreamSupport.stream(radioItems)
                .map(RadioCategoryConverter::entityToItem)
                .collect(Collectors.toList());
    }

    public static RadioFolderItem entityToItem(RadioChildren element) {
        RadioFolderItem radioFolderItem = new RadioFolderItem();
        radioFolderItem.setKey(element.getGuide_id());
        radioFolderItem.setTitle(element.getText());
        radioFolderItem.setImageUrl(element.getImage());
        // The URL is copied unchanged here, whereas entityToRadioItem removes "c=pbrowse&" from
        // it.
        radioFolderItem.setUrl(element.getUrl());
        radioFolderItem.setType(element.getItem());
        return radioFolderItem;
    }


    /**
     * Maps each child through entityToItem(RadioChildren), giving folder items with their type and
     * unaltered URL.
     */
    public static List<RadioItem> entityToItemChildren(List<RadioChildren> radioItems) {
        return StreamSupport.stream(radioItems)
                .map(RadioCategoryConverter::entityToItem)
                .collect(Collectors.toList());
    }

    /**
     * This list form maps through entityToItem(RadioChildren), so it yields the same folder items
     * as entityToItemChildren, not the station items of entityToRadioItems.
     */
    public static List<RadioItem> entityToRadioItem(List<RadioChildren> data) {
        return StreamSupport.stream(data)
                .map(RadioCategoryConverter::entityToItem)
                .collect(Collectors.toList());
    }
}
