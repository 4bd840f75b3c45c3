package holi.io.bonjour;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.BackendStandIn;

/**
 * Points the server settings at the stand-in before the app reads its preferences for the first
 * time, so that the calls the Application makes at start-up already go to the stand-in. It clears
 * the app's singletons left from the test before first, so the Application builds its own afresh.
 */
@Implements(PreferenceManager.class)
public class ServerSettings {

    /** The addresses the code gives for its servers, each a setting "server:" + address. */
    static final String[] ADDRESSES = {"https://main.alarm-clock.example", "https://api.spotify.com",
            "https://api.deezer.com", "https://radio.directory.example", "https://accounts.spotify.com",
            "http://127.0.0.1:8080", "https://main.service.example", "https://media.example",
            "https://companion.example", "https://api.companion.example"};

    static BackendStandIn server;

    @Implementation
    protected static SharedPreferences getDefaultSharedPreferences(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        if (!preferences.contains("server:" + ADDRESSES[0])) {
            try {
                StandInTest.resetSingletons();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            if (server == null) {
                server = BackendStandIn.start();
            }
            SharedPreferences.Editor editor = preferences.edit();
            for (String address : ADDRESSES) {
                editor.putString("server:" + address, server.url());
            }
            editor.commit();
        }
        return preferences;
    }
}
