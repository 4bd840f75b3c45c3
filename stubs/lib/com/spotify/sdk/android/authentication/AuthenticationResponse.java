// Stand-in for the Spotify Android SDK's AuthenticationResponse (not served by any registry),
// written from the app's calls: the outcome of a sign-in, read from the redirect address the
// sign-in comes back to ("<redirect>#access_token=...&expires_in=..." or "<redirect>?error=...").
package com.spotify.sdk.android.authentication;

import android.net.Uri;

public class AuthenticationResponse {

    public enum Type {
        TOKEN,
        CODE,
        ERROR,
        EMPTY
    }

    private final Type type;
    private final String accessToken;
    private final int expiresIn;

    AuthenticationResponse(Type type, String accessToken, int expiresIn) {
        this.type = type;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public Type getType() {
        return type;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Seconds the access token stays valid.
     */
    public int getExpiresIn() {
        return expiresIn;
    }

    /**
     * The token comes in the fragment, an error in the query; anything else is EMPTY.
     */
    public static AuthenticationResponse fromUri(Uri uri) {
        if (uri == null) {
            return new AuthenticationResponse(Type.EMPTY, null, 0);
        }
        if (uri.getQueryParameter("error") != null) {
            return new AuthenticationResponse(Type.ERROR, null, 0);
        }
        String fragment = uri.getEncodedFragment();
        if (fragment != null) {
            Uri values = new Uri.Builder().encodedQuery(fragment).build();
            String token = values.getQueryParameter("access_token");
            if (token != null && !token.isEmpty()) {
                int expires = 0;
                String expiresIn = values.getQueryParameter("expires_in");
                if (expiresIn != null) {
                    try {
                        expires = Integer.parseInt(expiresIn);
                    } catch (NumberFormatException e) {
                        expires = 0;
                    }
                }
                return new AuthenticationResponse(Type.TOKEN, token, expires);
            }
        }
        if (uri.getQueryParameter("code") != null) {
            return new AuthenticationResponse(Type.CODE, null, 0);
        }
        return new AuthenticationResponse(Type.EMPTY, null, 0);
    }
}
