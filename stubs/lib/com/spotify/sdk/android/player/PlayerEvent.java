// Stand-in for the Spotify Android SDK's PlayerEvent (not served by any registry), written from the
// app's calls, which only receive them; these are the events the stand-in player sends.
package com.spotify.sdk.android.player;

public enum PlayerEvent {
    kSpPlaybackNotifyPlay,
    kSpPlaybackNotifyPause,
    kSpPlaybackNotifyTrackChanged
}
