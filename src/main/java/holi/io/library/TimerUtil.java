package holi.io.library;

/**
 * Settings of a repeating trigger: the delay before the first trigger and the period between the
 * next ones, both in milliseconds, and the listener to trigger.
 */
public class TimerUtil {

    public interface TriggerListener {
        void triggered();
    }

    long delay;
    long period;
    TriggerListener listener;

    public TimerUtil(long delay, long period, TriggerListener listener) {
        this.delay = delay;
        this.period = period;
        this.listener = listener;
    }
}
