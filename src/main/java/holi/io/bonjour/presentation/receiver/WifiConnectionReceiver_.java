/*
 * Does the broadcast work for WifiConnectionReceiver: each broadcast first loads wifiInfo, then
 * only the Wi-Fi network state-change action reaches handleStateChange, and other actions are
 * ignored.
 */
package holi.io.bonjour.presentation.receiver;

import android.content.Context;
import android.content.Intent;

import holi.io.bonjour.data.wifi.WifiConnectorImpl;

public final class WifiConnectionReceiver_
    extends WifiConnectionReceiver
{

    public WifiConnectionReceiver_() {
        super();
    }

    private void initWifiInfo(Context context) {
        wifiInfo = WifiConnectorImpl.getInstance(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run before handleStateChange, which reads wifiInfo.
        initWifiInfo(context);
        super.onReceive(context, intent);
        if ("android.net.wifi.STATE_CHANGE".equals(intent.getAction())) {
            handleStateChange(intent);
            return ;
        }
    }

}
