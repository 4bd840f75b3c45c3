/*
 * Creates one shared ReceiverGroup and, on first use, fills its three receiver fields from each
 * receiver's own shared instance.
 */
package holi.io.bonjour.presentation.receiver;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReceiverGroup_
    extends ReceiverGroup
{

    private Context context;

    private ReceiverGroup_(Context context) {
        this.context = context;
    }

    public static ReceiverGroup_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier contextSavedInstance = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ReceiverGroup_(context.getApplicationContext());
            instance_.injectReceivers();
            OnViewChangedNotifier.replaceNotifier(contextSavedInstance);
        }
        return instance_;
    }

    /**
     * Fetching the Wifi and Location receivers here registers them with the application if they
     * did not exist yet, so first creation of the group also starts their broadcast listening.
     */
    private void injectReceivers() {
        wifiReceiver = WifiReceiver_.getInstance_(context);
        locationReceiver = LocationReceiver_.getInstance_(context);
        connectionReceiver = ConnectionReceiver_.getInstance_(context);
    }

    private static ReceiverGroup_ instance_;

}
