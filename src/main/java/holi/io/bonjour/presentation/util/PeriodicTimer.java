package holi.io.bonjour.presentation.util;

/**
 * A restartable delay: start runs the listener once the set time has passed since the last start,
 * and cancelTimers drops the pending run. The listener may be called off the UI thread.
 */
public interface PeriodicTimer {

    interface ElapsedListener {
        void onElapsed();
    }

    void setup(int delayMs, ElapsedListener listener);

    void start();

    void cancelTimers();
}
