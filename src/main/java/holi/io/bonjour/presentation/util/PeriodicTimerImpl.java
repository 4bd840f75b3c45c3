package holi.io.bonjour.presentation.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * PeriodicTimer on a java.util.Timer: each start cancels the pending run and schedules a new one,
 * which calls the listener on the timer's thread.
 */
public class PeriodicTimerImpl implements PeriodicTimer {

    int delayMs;
    ElapsedListener listener;
    Timer timer;

    @Override
    public void setup(int delayMs, ElapsedListener listener) {
        this.delayMs = delayMs;
        this.listener = listener;
    }

    @Override
    public synchronized void start() {
        cancelTimers();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                listener.onElapsed();
            }
        }, delayMs);
    }

    @Override
    public synchronized void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
