// Stand-in for the Deezer Android SDK's DeezerError (not served by any registry), written from the
// app's calls: the error the SDK raises, for example when no user is signed in.
package com.deezer.sdk.network.request.event;

public class DeezerError extends Exception {

    public DeezerError(String message) {
        super(message);
    }
}
