// Stand-in for the Deezer Android SDK's OnPlayerProgressListener (not served by any registry),
// written from the app's calls: the position, in milliseconds, of the track playing.
package com.deezer.sdk.player.event;

public interface OnPlayerProgressListener {

    void onPlayerProgress(long timePosition);
}
