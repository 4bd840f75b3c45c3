/*
 * Supplies SoundItemBuilder with its two dependencies, a MusicPrefs store and a Spotify
 * connection, both built from the one Context given to create.
 */
package holi.io.bonjour.presentation.activity.alarm.settings;

import android.content.Context;

import holi.io.bonjour.presentation.connection.SpotifyConnectionFactory;
import holi.io.bonjour.presentation.storage.MusicPrefs;

public final class AlarmSettingsDataSource extends SoundItemBuilder {

    private Context context;

    private AlarmSettingsDataSource(Context context) {
        this.context = context;
        initDependencies();
    }

    public static AlarmSettingsDataSource create(Context context) {
        return new AlarmSettingsDataSource(context);
    }

    /**
     * Runs from the constructor, so both inherited fields are set before any buildItems call.
     */
    private void initDependencies() {
        storage = new MusicPrefs(context);
        soundSourceFactory = SpotifyConnectionFactory.create(context);
    }
}
