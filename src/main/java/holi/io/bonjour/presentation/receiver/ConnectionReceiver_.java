/*
 * Gives ConnectionReceiver one shared instance, built lazily on the first getInstance_ call and
 * holding the application context rather than the caller's.
 */
package holi.io.bonjour.presentation.receiver;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConnectionReceiver_
    extends ConnectionReceiver
{

    private Context context;

    private ConnectionReceiver_(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the existing instance and ignore their context argument; the current
     * view-change notifier is swapped out while the instance is built and the saved one is put
     * back afterwards.
     */
    public static ConnectionReceiver_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier contextSavedInstance = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ConnectionReceiver_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(contextSavedInstance);
        }
        return instance_;
    }

    private void init_() {
    }

    private static ConnectionReceiver_ instance_;

}
