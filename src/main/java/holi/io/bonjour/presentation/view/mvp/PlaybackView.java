/*
 * Playback contract: show a track, reflect playing state, handle play, pause and stop.
 */
package holi.io.bonjour.presentation.view.mvp;

public interface PlaybackView extends ActivityView {

    void showTrack(String uri, String image, int color);

    void setPlaying(boolean playing);

    void onPlay();

    void onPause2();

    void onStop2();
}
