/*
 * Final BaseQueueHelper subclass built only through the static create factory, which stores the
 * given context and runs an empty init step.
 */
package holi.io.bonjour.presentation.activity.alarm.sound.queue;

import android.content.Context;

public final class DefaultQueueHelper extends BaseQueueHelper {

    private Context context;

    private DefaultQueueHelper(Context context) {
        this.context = context;
        init_();
    }

    public static DefaultQueueHelper create(Context context) {
        return new DefaultQueueHelper(context);
    }

    private void init_() {

    }

}
