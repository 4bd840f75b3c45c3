// Stand-in for the Spotify Android SDK's player Error codes (not served by any registry), written
// from the app's calls, which only pass them on; these are the ones the stand-in player reports.
package com.spotify.sdk.android.player;

public enum Error {
    kSpErrorFailed,
    kSpErrorUninitialized
}
