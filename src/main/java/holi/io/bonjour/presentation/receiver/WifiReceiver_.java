/*
 * Builds one shared WifiReceiver on first use, setting the Wi-Fi manager and the application
 * before registering it for Wi-Fi state broadcasts.
 */
package holi.io.bonjour.presentation.receiver;

import android.content.Context;
import android.net.wifi.WifiManager;

import holi.io.bonjour.presentation.BonjourApplication_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WifiReceiver_
    extends WifiReceiver
{

    private Context context;

    private WifiReceiver_(Context context) {
        this.context = context;
    }

    public static WifiReceiver_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier contextSavedInstance = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new WifiReceiver_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(contextSavedInstance);
        }
        return instance_;
    }

    /**
     * register() runs last because it needs app, and a delivered broadcast can lead to
     * refreshState, which reads wifiManager.
     */
    private void init_() {
        wifiManager = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        app = BonjourApplication_.getInstance();
        register();
    }

    private static WifiReceiver_ instance_;

}
