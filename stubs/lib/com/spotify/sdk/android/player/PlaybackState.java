// Stand-in for the Spotify Android SDK's PlaybackState (not served by any registry), written from
// the app's calls: whether the player plays and where it is in the current track.
package com.spotify.sdk.android.player;

public class PlaybackState {

    public final boolean isPlaying;
    public final long positionMs;

    public PlaybackState(boolean isPlaying, long positionMs) {
        this.isPlaying = isPlaying;
        this.positionMs = positionMs;
    }
}
