/*
 * Source of the sound list shown by the adapter.
 */
package holi.io.bonjour.presentation.activity.alarm.sound.choice;

import java.util.List;

public interface SoundProvider {
    List<SoundResult> getSounds();
}
