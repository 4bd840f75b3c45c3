// Plain stand-in for the Spotify Android SDK's AuthenticationClient (not served by any registry),
// written from the app's calls. There is no Spotify sign-in page here: openLoginInBrowser answers
// as a user who completes the sign-in would, by opening the request's redirect address with an
// access token that this stand-in issues (valid one hour), just as the browser would after the
// sign-in. Like the SDK, it throws ActivityNotFoundException when no activity takes that address.
package com.spotify.sdk.android.authentication;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.UUID;

public class AuthenticationClient {

    static final int EXPIRES_IN = 3600;

    private AuthenticationClient() {
    }

    public static void openLoginInBrowser(Activity contextActivity, AuthenticationRequest request) {
        String token = "standin-spotify-" + UUID.randomUUID();
        Uri redirect = Uri.parse(request.getRedirectUri() + "#access_token=" + token
                + "&token_type=Bearer&expires_in=" + EXPIRES_IN);
        contextActivity.startActivity(new Intent(Intent.ACTION_VIEW, redirect));
    }

    /**
     * Reads the response from the intent's address; no intent or no address gives EMPTY.
     */
    public static AuthenticationResponse getResponse(int resultCode, Intent intent) {
        return AuthenticationResponse.fromUri(intent != null ? intent.getData() : null);
    }
}
