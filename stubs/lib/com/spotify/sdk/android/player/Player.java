// Stand-in for the Spotify Android SDK's Player interface (not served by any registry), written
// from the app's calls: play a track by its URI, pause, resume, seek, and read the playback state.
package com.spotify.sdk.android.player;

public interface Player {

    void playUri(OperationCallback callback, String uri, int index, int positionMs);

    void pause(OperationCallback callback);

    void resume(OperationCallback callback);

    void seekToPosition(OperationCallback callback, int positionMs);

    PlaybackState getPlaybackState();

    void addNotificationCallback(NotificationCallback callback);

    interface OperationCallback {
        void onSuccess();

        void onError(Error error);
    }

    interface NotificationCallback {
        void onPlaybackEvent(PlayerEvent event);

        void onPlaybackError(Error error);
    }
}
