/*
 * Receives PlayerManager's broadcasts for pause or stop, track start, and progress.
 */
package app.deezer.callback;

public interface PlaybackListener
{
    void onPlaybackChanged(long id, boolean paused);

    void onPlay(long id);

    void onProgress(long id, long progress);
}
