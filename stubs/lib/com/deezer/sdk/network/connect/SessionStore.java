// Stand-in for the Deezer Android SDK's SessionStore (not served by any registry), written from the
// app's calls: keeps a DeezerConnect's access token in the app's private preferences.
package com.deezer.sdk.network.connect;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {

    private static final String FILE = "deezer-session";
    private static final String KEY_TOKEN = "access_token";

    public SessionStore() {
    }

    /**
     * True when a stored session was put back on the connect.
     */
    public boolean restore(DeezerConnect connect, Context context) {
        String token = prefs(context).getString(KEY_TOKEN, null);
        if (token == null) return false;
        connect.setSession(token);
        return true;
    }

    /**
     * True when the connect had a session to store.
     */
    public boolean save(DeezerConnect connect, Context context) {
        if (connect.getAccessToken() == null) return false;
        return prefs(context).edit().putString(KEY_TOKEN, connect.getAccessToken()).commit();
    }

    public void clear(Context context) {
        prefs(context).edit().clear().commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
