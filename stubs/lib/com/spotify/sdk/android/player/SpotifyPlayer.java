// Plain stand-in for the Spotify Android SDK's SpotifyPlayer (not served by any registry), written
// from the app's calls. No sound is played: the player keeps its state (the current track URI,
// playing or paused, and the position, which runs on the clock while playing) and tells its
// notification callbacks of each change. Once Spotify.destroyPlayer has released it, every
// operation fails with kSpErrorUninitialized.
package com.spotify.sdk.android.player;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class SpotifyPlayer implements Player {

    public interface InitializationObserver {
        void onInitialized(SpotifyPlayer player);

        void onError(Throwable error);
    }

    private final List<NotificationCallback> callbacks = new ArrayList<>();
    private String currentUri;
    private boolean playing;
    private long positionMs;
    private long playingSince;
    private boolean released;

    SpotifyPlayer() {
    }

    @Override
    public synchronized void playUri(OperationCallback callback, String uri, int index, int positionMs) {
        if (released) {
            fail(callback);
            return;
        }
        // The index argument is ignored in this stub, unlike the Spotify SDK, where it picks which
        // item of a playlist or album URI playback starts from; here the URI is always taken as
        // the single track to play.
        boolean changed = currentUri == null || !currentUri.equals(uri);
        currentUri = uri;
        this.positionMs = positionMs;
        playingSince = SystemClock.elapsedRealtime();
        playing = true;
        if (changed) notifyEvent(PlayerEvent.kSpPlaybackNotifyTrackChanged);
        notifyEvent(PlayerEvent.kSpPlaybackNotifyPlay);
        callback.onSuccess();
    }

    @Override
    public synchronized void pause(OperationCallback callback) {
        if (released || currentUri == null) {
            fail(callback);
            return;
        }
        if (playing) {
            positionMs = currentPosition();
            playing = false;
            notifyEvent(PlayerEvent.kSpPlaybackNotifyPause);
        }
        callback.onSuccess();
    }

    @Override
    public synchronized void resume(OperationCallback callback) {
        if (released || currentUri == null) {
            fail(callback);
            return;
        }
        if (!playing) {
            playingSince = SystemClock.elapsedRealtime();
            playing = true;
            notifyEvent(PlayerEvent.kSpPlaybackNotifyPlay);
        }
        callback.onSuccess();
    }

    @Override
    public synchronized void seekToPosition(OperationCallback callback, int positionMs) {
        if (released || currentUri == null) {
            fail(callback);
            return;
        }
        this.positionMs = positionMs;
        playingSince = SystemClock.elapsedRealtime();
        callback.onSuccess();
    }

    @Override
    public synchronized PlaybackState getPlaybackState() {
        return new PlaybackState(playing, currentPosition());
    }

    @Override
    public synchronized void addNotificationCallback(NotificationCallback callback) {
        callbacks.add(callback);
    }

    synchronized void release() {
        if (playing) positionMs = currentPosition();
        playing = false;
        released = true;
        callbacks.clear();
    }

    private long currentPosition() {
        return playing ? positionMs + SystemClock.elapsedRealtime() - playingSince : positionMs;
    }

    private void fail(OperationCallback callback) {
        Error error = released ? Error.kSpErrorUninitialized : Error.kSpErrorFailed;
        for (NotificationCallback c : new ArrayList<>(callbacks)) c.onPlaybackError(error);
        callback.onError(error);
    }

    private void notifyEvent(PlayerEvent event) {
        for (NotificationCallback c : new ArrayList<>(callbacks)) c.onPlaybackEvent(event);
    }
}
