/*
 * Builds one shared LocationReceiver on first use, filling in the location manager and the
 * application before registering it for provider-change broadcasts.
 */
package holi.io.bonjour.presentation.receiver;

import android.content.Context;
import android.location.LocationManager;

import holi.io.bonjour.presentation.BonjourApplication_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LocationReceiver_
    extends LocationReceiver
{

    private Context context;

    private LocationReceiver_(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the same instance; their context argument is then ignored.
     */
    public static LocationReceiver_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier contextSavedInstance = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new LocationReceiver_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(contextSavedInstance);
        }
        return instance_;
    }

    /**
     * register() comes last because it uses app, and once registered onReceive may read
     * locationManager, so both must already be set.
     */
    private void init_() {
        locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        app = BonjourApplication_.getInstance();
        register();
    }

    private static LocationReceiver_ instance_;

}
