/*
 * Creates a preset sound provider that holds the given context; its init step does nothing, so it
 * returns the inherited fixed list of presets.
 */
package holi.io.bonjour.presentation.activity.alarm.sound.choice;

import android.content.Context;

public final class ContextPresetSoundProvider extends PresetSoundProvider {

    private Context context;

    private ContextPresetSoundProvider(Context context) {
        this.context = context;
        init();
    }

    public static ContextPresetSoundProvider create(Context context) {
        return new ContextPresetSoundProvider(context);
    }

    private void init()
    {

    }
}
