/*
 * Builds a ready SpotifyConnection: the private constructor stores the Context, then initialize
 * creates both preference stores and sets the inherited context before initSpotify, which reads it
 * to obtain the manager.
 */
package holi.io.bonjour.presentation.connection;

import android.content.Context;

import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.storage.SpotifyPrefs;

public final class SpotifyConnectionFactory extends SpotifyConnection {

    private Context baseContext;

    private SpotifyConnectionFactory(Context context) {

        baseContext = context;
        initialize();
    }

    public static SpotifyConnectionFactory create(Context context) {
        return new SpotifyConnectionFactory(context);
    }

    private void initialize() {

        userStorage = new SpotifyPrefs(baseContext);
        configStorage = new MusicPrefs(baseContext);
        this.context = baseContext;
        initSpotify();
    }
}
