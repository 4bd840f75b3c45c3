/*
 * Builds the full list of carousel items. It starts with two empty padding items and eight
 * built-in sounds, then adds the Spotify, Deezer, radio and radio news entries that the service
 * list allows, and ends with two more padding items. The chosen service's name and subtitle are
 * stored in fields first, and addServiceItem uses them to put the subtitle on the matching entry.
 * storage and soundSourceFactory are set by AlarmSettingsDataSource, and soundSourceFactory
 * becomes the Spotify item's action.
 */
package holi.io.bonjour.presentation.activity.alarm.settings;

import android.app.Activity;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.connection.ConnectionStrategy;
import holi.io.bonjour.presentation.connection.HueConnection;
import holi.io.bonjour.presentation.connection.SpotifyConnection;
import holi.io.bonjour.presentation.http.converter.ServiceConverter;
import holi.io.bonjour.presentation.model.ServiceModel;
import holi.io.bonjour.presentation.storage.MusicPrefs;

import java.util.ArrayList;
import java.util.List;

import java8.util.J8Arrays;

public class SoundItemBuilder implements SoundItemsProvider {

    SpotifyConnection soundSourceFactory;

    String selectedKey;

    String selectedService;

    MusicPrefs storage;


    @Override
    public List<SoundItem> buildItems(ServiceModel[] services, Activity activity, String defSrvSubtitle, String srvName) {

        List<SoundItem> items = new ArrayList<SoundItem>();
        // Both fields are overwritten on each call, so they reflect only the latest build.
        this.selectedKey = defSrvSubtitle;
        this.selectedService = srvName;

        // empty, invisible items padding the start of the carousel
        SoundItem item2 = new SoundItem();
        items.add(item2);
        SoundItem item = new SoundItem();
        items.add(item);
        // Built-in sounds play a raw resource and are created disabled, with order 0 to 7
        // following their list position.
        SoundItem item3 = new SoundItem("sound_1", R.drawable.sun, true, R.string.alarmset_sound1, false, R.raw.hello, 0);
        items.add(item3);
        SoundItem item4 = new SoundItem("sound_2", R.drawable.feuille_big, true, R.string.alarmset_sound2, false, R.raw.nature, 1);
        items.add(item4);
        SoundItem item5 = new SoundItem("sound_3", R.drawable.oiseau_big, true, R.string.alarmset_sound3, false, R.raw.birds, 2);
        items.add(item5);
        SoundItem item6 = new SoundItem("sound_4", R.drawable.waves_big, true, R.string.alarmset_sound4, false, R.raw.waves, 3);
        items.add(item6);
        SoundItem item7 = new SoundItem("sound_5", R.drawable.reveil_big, true, R.string.alarmset_sound5, false, R.raw.old_sound, 4);
        items.add(item7);
        SoundItem item8 = new SoundItem("sound_6", R.drawable.clairon, true, R.string.alarmset_sound6, false, R.raw.clairon, 5);
        items.add(item8);
        SoundItem item9 = new SoundItem("sound_7", R.drawable.effeil, true, R.string.alarmset_sound7, false, R.raw.marseillaise, 6);
        items.add(item9);
        SoundItem item10 = new SoundItem("sound_8", R.drawable.coq, true, R.string.alarmset_sound8, false, R.raw.coq, 7);
        items.add(item10);

        // Spotify and Deezer need a matching service name in the array and also
        // ServiceConverter.hasService inside addServiceItem; the radio entries depend on
        // hasService alone.
        if (hasSpotify(services)) {
            addServiceItem("spotify", items, services, "spotify", R.drawable.spotify_big, R.string.alarmset_sound_spotify, true, soundSourceFactory, 9);
        }
        if (hasDeezer(services)) {
            addServiceItem("deezer", items, services, "deezer", R.drawable.deezer_big, R.string.alarmset_sound_deezer, true, new HueConnection(activity), 8);
        }

        addServiceItem("radio", items, services, "radio", R.drawable.radio_big, R.string.alarmset_sound_radio_music, false, null, 10);
        addServiceItem("radio news", items, services, "radio news", R.drawable.news_big, R.string.alarmset_sound_radio_news, false, null, 11);

        // empty, invisible items padding the end of the carousel
        items.add(new SoundItem());
        items.add(new SoundItem());
        // The list has 12 items with no services and 16 with all four; for example, Spotify plus
        // radio gives 2 + 8 + 2 + 2 = 14.
        return items;
    }

    /**
     * The parameter named order receives the icon drawable and altOrder the item's order; the item
     * is always visible and takes serviceName as its name.
     */
    private void addServiceItem(String serviceName, List<SoundItem> items, ServiceModel[] services, String serviceRef, int order, int resId, boolean enabled,
                                ConnectionStrategy action, int altOrder) {

        if (ServiceConverter.hasService(services, serviceRef)) {
            SoundItem item = new SoundItem(serviceName, order, true, resId,
                    enabled, action, altOrder);
            // selectedService must not be null whenever an entry is added, since equalsIgnoreCase
            // is called on it; the match ignores case, so Spotify equals spotify.
            if (selectedService.equalsIgnoreCase(serviceName)) {
                item.setSubtitle(selectedKey);
            }
            items.add(item);
        }
    }


    public boolean hasSpotify(ServiceModel[] services) {
        // This is an exact, case-sensitive match on the service name (as ServiceConverter sets it
        // and hasService reads it), and services must not be null.
        return J8Arrays.stream(services).anyMatch(item -> item.getService().equals("spotify"));
    }

    public boolean hasDeezer(ServiceModel[] services) {
        return J8Arrays.stream(services).anyMatch(item -> item.getService().equals("deezer"));
    }
}
