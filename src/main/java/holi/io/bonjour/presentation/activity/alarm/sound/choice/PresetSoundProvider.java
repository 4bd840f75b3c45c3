/*
 * Fixed sound catalogue of four entries, each with a false flag and the same drawable.
 */
package holi.io.bonjour.presentation.activity.alarm.sound.choice;

import holi.io.bonjour.R;

import java.util.Arrays;
import java.util.List;

public class PresetSoundProvider implements SoundProvider {

    @Override
    public List<SoundResult> getSounds() {
        // Each call builds a new fixed-size list, so callers cannot add or remove entries; doing
        // so throws UnsupportedOperationException.
        return Arrays.asList(
            new SoundResult("Rap", false, R.drawable.img_alarm_bulb_active),
            new SoundResult("Rock", false, R.drawable.img_alarm_bulb_active),
            new SoundResult("Jazz", false, R.drawable.img_alarm_bulb_active),
            new SoundResult("Raggae", false, R.drawable.img_alarm_bulb_active)
        );
    }
}
