/*
 * Drives a single Deezer TrackPlayer and broadcasts playback changes to registered
 * PlaybackListeners. The player is created lazily on the first play or toggle using
 * DeezerManager's shared connect, so a session must exist by then. The paused, playing and
 * currentTrackId fields record the last command issued, and toggle reads them to choose between
 * resuming, pausing, restarting and switching tracks. SDK progress events are relayed together
 * with the current track id.
 */
package app.deezer;

import app.deezer.callback.PlaybackListener;

import android.app.Application;

import com.deezer.sdk.network.request.event.DeezerError;
import com.deezer.sdk.player.TrackPlayer;
import com.deezer.sdk.player.event.OnPlayerProgressListener;
import com.deezer.sdk.player.exception.TooManyPlayersExceptions;
import com.deezer.sdk.player.networkcheck.WifiAndMobileNetworkStateChecker;

import java.util.ArrayList;
import java.util.List;

public class PlayerManager {

    TrackPlayer player;
    /**
     * Created by the first getInstance call that passes a non-null application.
     */
    private static PlayerManager instance;
    Application application;
    boolean paused;
    boolean playing;
    long currentTrackId;

    /**
     * Notified in registration order; a listener added twice receives every event twice. release
     * clears the list.
     */
    List<PlaybackListener> listeners = new ArrayList<>();

    private PlayerManager(Application application)
    {
        this.application = application;
    }

    /**
     * If the constructor throws, the error is printed and player stays null, so play and toggle
     * then do nothing.
     */
    private void initPlayer()
    {
        final DeezerManager manager = DeezerManager.getInstance();

        try {
            player = new TrackPlayer(application, manager.connect, new WifiAndMobileNetworkStateChecker());
            player.addOnPlayerProgressListener(new OnPlayerProgressListener() {
                @Override
                public void onPlayerProgress(long l) {
                    // currentTrackId is read when the event fires, so progress is attributed to
                    // the track started last.
                    notifyProgress(currentTrackId, l);
                }
            });
        } catch (TooManyPlayersExceptions tooManyPlayersExceptions) {
            tooManyPlayersExceptions.printStackTrace();
        } catch (DeezerError deezerError) {
            deezerError.printStackTrace();
        }
    }

    public void addListener(PlaybackListener listener)
    {
        listeners.add(listener);
    }

    public void notifyPlaybackChanged(long id, boolean paused)
    {
        for(PlaybackListener listener : listeners) {
            listener.onPlaybackChanged(id, paused);
        }
    }

    public void notifyPlay(long id)
    {
        for(PlaybackListener listener : listeners) {
            listener.onPlay(id);
        }
    }

    public void notifyProgress(long id, long progress)
    {
        for(PlaybackListener listener : listeners) {
            listener.onProgress(id, progress);
        }
    }



    /**
     * A null application on the first call returns null; later calls ignore the argument and
     * return the existing instance.
     */
    public static PlayerManager getInstance(Application application)
    {
        if(instance == null && application != null) {
            instance = new PlayerManager(application);
        }

        return instance;
    }

    public void play(long id) {

        if(player == null) {
            initPlayer();
        }
        if(player != null) {
            player.playTrack(id);
            paused = false;
            playing = true;
            currentTrackId = id;

            notifyPlay(id);
        }
    }

    public void stop() {
        if(player != null) {
            player.stop();
            playing = false;
            paused = false;

            notifyPlaybackChanged(currentTrackId, false);
        }
    }

    public void pause() {
        if(player != null) {
            player.pause();
            paused = true;
            playing = false;

            notifyPlaybackChanged(currentTrackId, true);
        }
    }

    public void resume() {
        if(player != null) {
            player.play();
            paused = false;
            playing = true;

            notifyPlay(currentTrackId);
        }
    }

    /**
     * Listeners are cleared before stop runs, so its notification reaches no one; a later play or
     * toggle builds a new player.
     */
    public void release() {
        listeners.clear();
        if(player != null) {
            stop();
            player.release();
            player = null;
        }
    }

    /**
     * Worked cases: while playing 5, toggle(5) pauses; while paused on 5, toggle(5) resumes; while
     * playing or paused on 5, toggle(7) stops and then plays 7; while idle, toggle(7) plays 7.
     */
    public void toggle(long id)
    {
        if(player == null) {
            initPlayer();
        }

        if(player != null) {
            if (paused && currentTrackId == id) {
                resume();
            } else if (playing && currentTrackId != id) {
                stop();
                play(id);
            } else if (playing) {
                pause();
            } else if (!playing) {
                if (paused) {
                    stop();
                }
                play(id);
            }
        }
    }

}
