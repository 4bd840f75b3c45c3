/*
 * Connects through the SpotifyConnectionManager singleton, choosing between a forced interactive
 * login and a reconnect with the token and expiry stored in MusicPrefs. On a token reconnect
 * success the new token is written to SpotifyPrefs and the callback gets true; failure gives
 * false. The context and both preference fields are not set here, so a subclass such as
 * SpotifyConnectionFactory must fill them before initSpotify or connect runs.
 */
package holi.io.bonjour.presentation.connection;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.storage.SpotifyPrefs;
import holi.io.bonjour.presentation.view.dialog.ErrorPopup;
import holi.io.library.SpotifyConnectionManager;

public class SpotifyConnection implements ConnectionStrategy {

    Context context;

    SpotifyConnectionManager spotifyManager;

    SpotifyPrefs userStorage;

    MusicPrefs configStorage;

    public void initSpotify() {

        spotifyManager = SpotifyConnectionManager.getInstance(context);
        if(spotifyManager != null && spotifyManager.getPlayer() == null
                && !userStorage.spotifyToken().get().isEmpty()) {
        }
    }

    @Override
    public void connect(Activity activity, ConnectionCallback callback) {

        // Example: an empty stored token gives force true and the interactive path; any non-empty
        // token gives the token path.
        connectWithForce(activity, callback, configStorage.spotifyToken().get().isEmpty());
    }

    public void connectWithForce(Activity activity, ConnectionCallback callback, boolean force) {

        // On the forced path the callback is never called; a true result from connect shows the
        // no_browser error, posted to the UI thread because this method may run elsewhere.
        if(force) {
            if(spotifyManager.connect(true, activity)) {
                activity.runOnUiThread( () -> ErrorPopup.showError(activity, R.string.no_browser));
            }
        } else {

            // The listener is registered before connectWithToken so the outcome of that call can
            // reach it; a null callback is tolerated in both branches.
            spotifyManager.setConnectionState(new SpotifyConnectionManager.ConnectionState() {
                @Override
                public void onConnectionSuccess(String token) {

                    SpotifyPrefs.Editor editor = userStorage.edit();
                    editor.spotifyToken().put(token).apply();
                    Log.d("DEXOUS", "SPOTIFY SUCCESS PASS force " + force);
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }

                @Override
                public void onConnectionFailed() {

                    Log.d("SPOTIFY","FAILED PASS");
                    if(callback != null) {
                        callback.onResult(false);
                    }
                }
            });

            Log.wtf("DEXOUS","SPOTIFY TOKEN expires " + configStorage.spotifyExpired().get());

            spotifyManager.connectWithToken(configStorage.spotifyToken().get(),
                    configStorage.spotifyExpired().get());
        }
    }

    @Override
    public boolean isConnected() {

        return spotifyManager.isConnected();
    }

    @Override
    public int getType() {

        return 1;
    }
}
