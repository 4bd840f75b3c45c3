// Plain stand-in for the Deezer Android SDK's TrackPlayer (not served by any registry), written
// from the app's calls. No sound is played: the player keeps its state (the track, playing or
// paused, and the position, which runs on the clock while playing up to the catalogue's length of
// the track) and reports the position to its progress listeners every 500 ms on the main thread.
// Like the SDK it needs a signed-in connect, and only one player may live until it is released.
package com.deezer.sdk.player;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.deezer.sdk.model.Track;
import com.deezer.sdk.network.connect.DeezerConnect;
import com.deezer.sdk.network.request.StandInCatalogue;
import com.deezer.sdk.network.request.event.DeezerError;
import com.deezer.sdk.player.event.OnPlayerProgressListener;
import com.deezer.sdk.player.exception.TooManyPlayersExceptions;
import com.deezer.sdk.player.networkcheck.WifiAndMobileNetworkStateChecker;

import java.util.ArrayList;
import java.util.List;

public class TrackPlayer {

    private static final long TICK_MS = 500;
    private static TrackPlayer live;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnPlayerProgressListener> progressListeners = new ArrayList<>();
    private long trackId;
    private long lengthMs;
    private long positionMs;
    private long playingSince;
    private boolean playing;
    private boolean released;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            long position = position();
            if (position >= lengthMs) {
                positionMs = lengthMs;
                playing = false;
            }
            for (OnPlayerProgressListener listener : new ArrayList<>(progressListeners)) {
                listener.onPlayerProgress(Math.min(position, lengthMs));
            }
            if (playing) main.postDelayed(this, TICK_MS);
        }
    };

    public TrackPlayer(Application application, DeezerConnect connect, WifiAndMobileNetworkStateChecker checker)
            throws TooManyPlayersExceptions, DeezerError {
        if (connect == null || connect.getAccessToken() == null) {
            throw new DeezerError("A signed-in DeezerConnect is needed to play");
        }
        synchronized (TrackPlayer.class) {
            if (live != null) throw new TooManyPlayersExceptions("Release the other player first");
            live = this;
        }
    }

    public void addOnPlayerProgressListener(OnPlayerProgressListener listener) {
        progressListeners.add(listener);
    }

    /**
     * Plays a catalogue track from its start; an unknown track is not played.
     */
    public void playTrack(long id) {
        Track track = StandInCatalogue.track(id);
        if (released || track == null) return;
        trackId = id;
        lengthMs = track.getDuration() * 1000L;
        positionMs = 0;
        start();
    }

    public void play() {
        if (released || trackId == 0 || playing || positionMs >= lengthMs) return;
        start();
    }

    public void pause() {
        if (!playing) return;
        positionMs = position();
        playing = false;
        main.removeCallbacks(tick);
    }

    public void stop() {
        playing = false;
        positionMs = 0;
        main.removeCallbacks(tick);
    }

    public void release() {
        stop();
        released = true;
        progressListeners.clear();
        synchronized (TrackPlayer.class) {
            if (live == this) live = null;
        }
    }

    private void start() {
        playingSince = SystemClock.elapsedRealtime();
        playing = true;
        main.removeCallbacks(tick);
        main.post(tick);
    }

    private long position() {
        return playing ? positionMs + SystemClock.elapsedRealtime() - playingSince : positionMs;
    }
}
