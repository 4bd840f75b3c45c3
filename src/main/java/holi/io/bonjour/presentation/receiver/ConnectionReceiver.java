/*
 * Checks on each connectivity broadcast whether any network is active. When online it dismisses
 * the Wi-Fi screen. When offline it opens that screen only if enabled is false and
 * notifyOnDisconnect is true, so outside callers decide when a lost connection is shown.
 */
package holi.io.bonjour.presentation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import holi.io.bonjour.presentation.view.activity.WifiActivity_;

public class ConnectionReceiver extends BroadcastReceiver {

    /**
     * Package-visible and set through setEnabled; true stops the offline launch even when
     * notifyOnDisconnect is true.
     */
    boolean enabled = false;
    private boolean notifyOnDisconnect = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (isOnline(context)) {
            Log.d("ConnectionReceiver", "isOnline");

            WifiActivity_.dismiss();

        } else if (enabled == false && notifyOnDisconnect) {
            WifiActivity_.launchIfHidden();
        }
    }

    public boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    public void setNotifyOnDisconnect(boolean notifyOnDisconnect) {
        this.notifyOnDisconnect = notifyOnDisconnect;
    }
}
