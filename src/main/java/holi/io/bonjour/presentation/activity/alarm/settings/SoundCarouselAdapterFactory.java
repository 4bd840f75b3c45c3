/*
 * Builds a SoundCarouselAdapter whose item source and context are set at construction.
 */
package holi.io.bonjour.presentation.activity.alarm.settings;

import android.content.Context;

public final class SoundCarouselAdapterFactory extends SoundCarouselAdapter {

    private Context appContext;

    private SoundCarouselAdapterFactory(Context context) {
        super(context);
        appContext = context;
        initAdapter();
    }

    public static SoundCarouselAdapterFactory create(Context context) {
        return new SoundCarouselAdapterFactory(context);
    }

    /**
     * Without these two fields, loadItems and createView would act on null values.
     */
    private void initAdapter() {
        this.itemFactory = AlarmSettingsDataSource.create(appContext);
        this.context = appContext;
    }
}
