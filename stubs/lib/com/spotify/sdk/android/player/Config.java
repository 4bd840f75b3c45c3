// Stand-in for the Spotify Android SDK's player Config (not served by any registry), written from
// the app's calls: the access token and client id a player is made with.
package com.spotify.sdk.android.player;

import android.content.Context;

public class Config {

    final Context context;
    final String oauthToken;
    final String clientId;

    public Config(Context context, String oauthToken, String clientId) {
        this.context = context;
        this.oauthToken = oauthToken;
        this.clientId = clientId;
    }
}
