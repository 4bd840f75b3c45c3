/*
 * Callbacks for progress: start, update, seek, and finish, with an interrupted flag.
 */
package holi.io.bonjour.presentation.view.component;

public interface ProgressListener {

    void onStart();
    void onProgress(float percent);
    void onFinished(boolean interrupted);
    void onSeek(float newPercent);
}
