/*
 * Builds a PeriodicTimerImpl through a factory that keeps the context; init_ is empty, so setup
 * must still precede start.
 */
package holi.io.bonjour.presentation.util;

import android.content.Context;

public final class PeriodicTimerImpl_ extends PeriodicTimerImpl {

    private Context context_;

    private PeriodicTimerImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static PeriodicTimerImpl_ create(Context context) {
        return new PeriodicTimerImpl_(context);
    }

    private void init_() {
    }
}
