/*
 * Adapter over the preset sounds: it fills the provider and context fields of SoundAdapter, then
 * loads the items before create returns.
 */
package holi.io.bonjour.presentation.activity.alarm.sound.choice;

import android.content.Context;

public final class DefaultSoundAdapter extends SoundAdapter {

    private Context context_;

    private DefaultSoundAdapter(Context context) {
        this.context_ = context;
        init();
    }

    public static DefaultSoundAdapter create(Context context) {
        return new DefaultSoundAdapter(context);
    }

    private void init() {
        provider = ContextPresetSoundProvider.create(context_);
        context = context_;
        // loadItems reads provider, so it must run after the provider is assigned; moving it
        // earlier would fail when the list is read.
        loadItems();
    }
}
