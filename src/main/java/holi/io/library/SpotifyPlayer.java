/*
 * Wraps the Spotify SDK player as a singleton that plays one track uri at a time and sends stop,
 * play and progress events to registered listeners. The SDK player comes from
 * SpotifyConnectionManager, fetched on getInstance and fetched again on later calls while still
 * null. uri, isPlaying and isPause hold the current track's state: play starts or resumes it,
 * pause and stop halt it, and a repeating timer reports the position while it plays.
 */
package holi.io.library;

import android.os.Handler;
import android.os.Looper;

import com.spotify.sdk.android.player.PlaybackState;
import com.spotify.sdk.android.player.Player;
import com.spotify.sdk.android.player.PlayerEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SpotifyPlayer  implements TimerUtil.TriggerListener{

    public interface PlayerProgressListener{
        void onStop(String uri, boolean pause);
        void onPlay(String uri);
        void onProgress(String uri, float progress);
    }

    static SpotifyPlayer INSTANCE;

    Player player;

    /**
     * Starts empty, so the first play sends listeners onStop with an empty uri.
     */
    String uri = "";
    boolean isPlaying;
    /**
     * Set by pause; stop and a resume clear it, so play after stop restarts the uri instead of
     * resuming.
     */
    boolean isPause;

    TimerUtil timerProgress;
    Timer timer;
    /**
     * Notified in registration order; adding or removing a listener inside a callback makes the
     * for-each loop throw ConcurrentModificationException.
     */
    List<PlayerProgressListener> listeners;

    private SpotifyPlayer(){
        timerProgress = new TimerUtil(0, 1000, this);
        listeners = new ArrayList<>();
    }

    public void addListener(PlayerProgressListener listener){
        this.listeners.add(listener);
    }

    public void removeListener(PlayerProgressListener listener){
        this.listeners.remove(listener);
    }

    void notifyProgress(float position){
        for(PlayerProgressListener listener : this.listeners){
            listener.onProgress(this.uri, position);
        }
    }

    void notifyStop(String uri, boolean pause){
        for(PlayerProgressListener listener : this.listeners){
            listener.onStop(uri, pause);
        }
    }

    void notifyPlay(String uri){
        for(PlayerProgressListener listener : this.listeners){
            listener.onPlay(uri);
        }
    }

    public static SpotifyPlayer getInstance(){
        if(INSTANCE == null){
            INSTANCE = new SpotifyPlayer();
            if(SpotifyConnectionManager.mInstance != null){
                initPlayer();
            }
        }else{
            if(INSTANCE.player == null && SpotifyConnectionManager.mInstance != null) initPlayer();
        }
        return INSTANCE;
    }

    static void initPlayer(){
        // If the connection manager has no player yet, this stays null and the next getInstance
        // call tries again.
        INSTANCE.player = SpotifyConnectionManager.getInstance().getPlayer();
        if(INSTANCE.player != null) {
            INSTANCE.player.addNotificationCallback(new Player.NotificationCallback() {
                @Override
                public void onPlaybackEvent(PlayerEvent playerEvent) {
                }

                @Override
                public void onPlaybackError(com.spotify.sdk.android.player.Error error) {
                }
            });
        }
    }

    /**
     * Empty; position updates come from the Timer in startListenProgress.
     */
    @Override
    public void triggered() {
    }

    void startListenProgress(){
        // Cancelling first keeps a single progress loop; the new one fires at once and then every
        // 200 ms.
        this.stopListenProgress();

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer thread, so the position read and the listener calls
                // are posted to the main thread.
                android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                handler.post( new Runnable() {
                    @Override
                    public void run() {
                        if(INSTANCE.player != null) {
                            PlaybackState state = INSTANCE.player.getPlaybackState();
                            notifyProgress(state.positionMs);
                        }
                    }
                });

            }
        }, 0, 200);
    }

    void stopListenProgress(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    public void destroy(){
        listeners.clear();
        this.stopListenProgress();
    }

    public void toggle(String uri){
        // Pauses only when this uri is playing; a paused or different uri goes to play.
        if(isPlaying && this.uri.equals(uri)) this.pause();
        else play(uri);
    }

    public void play(final String uri){
        if(player != null){
            // A paused same uri resumes where it stopped; otherwise the previous uri gets onStop
            // and the new one starts at index 0, position 0.
            if(this.isPause && this.uri.equals(uri)){
                this.isPause = false;
                this.player.resume(new Player.OperationCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(com.spotify.sdk.android.player.Error error) {
                        onPlayFailed(uri);
                    }
                });
                startListenProgress();
            }else{
                this.notifyStop(this.uri, false);
                this.player.playUri(new Player.OperationCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(com.spotify.sdk.android.player.Error error) {
                        onPlayFailed(uri);
                    }
                }, uri, 0, 0);
                startListenProgress();
            }
            // State and onPlay change before the SDK confirms; an SDK error undoes them through
            // onPlayFailed.
            isPlaying = true;
            this.uri = uri;
            this.notifyPlay(uri);
        }
    }

    /**
     * Posted, as the SDK may report the error before play has marked the uri as playing.
     */
    void onPlayFailed(final String uri){
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only the uri still playing is stopped, so an error from an earlier track cannot stop
            // a newer one.
            if(isPlaying && this.uri.equals(uri)){
                isPlaying = false;
                stopListenProgress();
                notifyStop(uri, false);
            }
        });
    }

    public void pause(){
        if(player != null){
            this.player.pause(new Player.OperationCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(com.spotify.sdk.android.player.Error error) {
                }
            });
            // Listeners get pause true here, while stop sends false.
            this.notifyStop(this.uri, true);
            this.isPause = true;
            this.isPlaying = false;
            stopListenProgress();
        }
    }

    public void stop(){
        if(player != null){
            this.player.pause(new Player.OperationCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(com.spotify.sdk.android.player.Error error) {
                }
            });
            this.notifyStop(this.uri, false);
            // Clearing isPause makes the next play of this uri start over; unlike the connection
            // manager's stop, no seek is done.
            this.isPause = false;
            this.isPlaying = false;
            stopListenProgress();
        }
    }

    public  Player getPlayer(){return this.player;}

}
