// Stand-in for the Spotify Android SDK's AuthenticationRequest (not served by any registry),
// written from the app's calls: the redirect address one sign-in comes back to.
package com.spotify.sdk.android.authentication;

public class AuthenticationRequest {

    private final String redirectUri;

    private AuthenticationRequest(Builder builder) {
        redirectUri = builder.redirectUri;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public static class Builder {

        private final String redirectUri;

        public Builder(String clientId, AuthenticationResponse.Type responseType, String redirectUri) {
            this.redirectUri = redirectUri;
        }

        public Builder setScopes(String[] scopes) {
            return this;
        }

        public AuthenticationRequest build() {
            return new AuthenticationRequest(this);
        }
    }
}
