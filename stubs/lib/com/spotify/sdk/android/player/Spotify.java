// Plain stand-in for the Spotify Android SDK's Spotify player factory (not served by any
// registry), written from the app's calls. Each owner object gets one player; getPlayer answers
// on the main thread, with the player when the Config carries an access token and with an error
// when it carries none (any token is taken: this stand-in cannot check tokens other services
// issued). destroyPlayer releases the player of the owner it is given.
package com.spotify.sdk.android.player;

import android.os.Handler;
import android.os.Looper;

import java.util.IdentityHashMap;
import java.util.Map;

public class Spotify {

    private static final Map<Object, SpotifyPlayer> players = new IdentityHashMap<>();

    private Spotify() {
    }

    public static SpotifyPlayer getPlayer(Config config, Object owner, SpotifyPlayer.InitializationObserver observer) {
        Handler main = new Handler(Looper.getMainLooper());
        if (config.oauthToken == null || config.oauthToken.isEmpty()) {
            main.post(() -> observer.onError(new IllegalArgumentException("No access token")));
            return null;
        }
        SpotifyPlayer player;
        synchronized (players) {
            player = players.get(owner);
            if (player == null) {
                player = new SpotifyPlayer();
                players.put(owner, player);
            }
        }
        SpotifyPlayer ready = player;
        main.post(() -> observer.onInitialized(ready));
        return player;
    }

    public static void destroyPlayer(Object owner) {
        SpotifyPlayer player;
        synchronized (players) {
            player = players.remove(owner);
        }
        if (player != null) player.release();
    }
}
