/*
 * Maps between the domain Alarm and the AlarmModel used by the presentation layer. The list form
 * of entityToItem streams each alarm through the single-alarm form. That form formats the
 * timestamp, packs the days into a bitmask and turns the recurring flag into 1 or 0. It also
 * derives the good flag and the audio type from the alarm's parameters. itemToEntity goes the
 * other way but carries back only the title, id and recurring flag.
 */
package holi.io.bonjour.presentation.http.converter;

import android.text.TextUtils;

import holi.io.bonjour.domain.model.Alarm;
import holi.io.bonjour.domain.model.AlarmParameter;
import holi.io.bonjour.presentation.activity.alarm.AlarmDays;
import holi.io.bonjour.presentation.http.entity.alarm.AlarmParameterMetada;
import holi.io.bonjour.presentation.model.AlarmModel;
import holi.io.bonjour.presentation.util.DateUtils;

import java.util.List;

import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class AlarmConverter {

    public static List<AlarmModel> entityToItem(List<Alarm> alarms) {
        return StreamSupport.stream(alarms)
                .map(AlarmConverter::entityToItem)
                .collect(Collectors.toList());
    }

    public static AlarmModel entityToItem(Alarm alarm) {
        AlarmModel event = new AlarmModel();
        event.setId(alarm.getId());
        event.setTime(DateUtils.formatTime(alarm.getTimestamp()));
        event.setTitle(alarm.getTitle());
        event.setDaysBitmask(AlarmDays.daysToBitmask(alarm.getDays()));
        event.setRecurring(alarm.isRecurring() ? 1 : 0);
        event.setEnabled(alarm.isEnabled());
        // True when at least one parameter has the unit "good", whatever the other parameters are;
        // an empty parameter list gives false.
        event.setGood(StreamSupport.stream(alarm.getParameters()).anyMatch(alarmParameter -> "good".equals(alarmParameter.getUnit())));

        // Audio types: 0-7 built-in sounds, 8 Deezer, 9 Spotify, 10/11 web radio
        Optional<AlarmParameter> first = StreamSupport.stream(alarm.getParameters()).filter(alarmParameter -> "music".equals(alarmParameter.getLabel())).findFirst();
        // The first parameter labelled "music" decides the audio type, and a "webradio" parameter
        // is looked at only when no such music parameter exists.
        if (first.isPresent()) {
            AlarmParameter audio = first.get();
            switch (audio.getValue()){
                case "default":
                    // Built-in sounds map by name, e.g. type "sound_3" gives audio type 2; any
                    // other type name, or a music value other than the three handled, leaves the
                    // audio type unset.
                    switch (audio.getType()) {
                        case "sound_1":
                            event.setAudioType(0);
                            break;
                        case "sound_2":
                            event.setAudioType(1);
                            break;
                        case "sound_3":
                            event.setAudioType(2);
                            break;
                        case "sound_4":
                            event.setAudioType(3);
                            break;
                        case "sound_5":
                            event.setAudioType(4);
                            break;
                        case "sound_6":
                            event.setAudioType(5);
                            break;
                        case "sound_7":
                            event.setAudioType(6);
                            break;
                        case "sound_8":
                            event.setAudioType(7);
                            break;
                    }
                    break;
                case "deezer":
                    event.setAudioType(8);
                    event.setMusicKey(audio.getKey());
                    break;
                // Spotify also copies the parameter type into the music type, which the Deezer
                // case does not.
                case "spotify":
                    event.setAudioType(9);
                    event.setMusicKey(audio.getKey());
                    event.setMusicType(audio.getType());
                    break;
            }
        }else {
            Optional<AlarmParameter> opt = StreamSupport.stream(alarm.getParameters()).filter(alarmParameter -> "webradio".equals(alarmParameter.getLabel())).findFirst();
            if (opt.isPresent()) {
                AlarmParameter webradio = opt.get();
                String label = webradio.getLabel();
                if (!TextUtils.isEmpty(label) && label.equalsIgnoreCase("webradio")) {
                    AlarmParameterMetada metadata = webradio.getMetadata();
                    // A metadata type of "webradio" in any letter case gives 11; a null or any
                    // other metadata type gives 10.
                    if (metadata.getType() != null && metadata.getType().equalsIgnoreCase("webradio")) {
                        event.setAudioType(11);
                    } else {
                        event.setAudioType(10);
                    }
                }

            }
        }
        return event;
    }

    public static Alarm itemToEntity(AlarmModel alarm) {
        Alarm event = new Alarm();
        event.setTitle(alarm.getTitle());
        event.setId(alarm.getId());
        // Only the value 1 becomes true, so any other stored value, such as 2, reads back as not
        // recurring.
        event.setRecurring(alarm.getRecurring() == 1);
        return event;
    }

}
