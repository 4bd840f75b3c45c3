/*
 * Turns Wi-Fi network state broadcasts into a stream of ConnectionState values. A change to
 * connected publishes the SSID and gateway address, and a change to disconnected publishes nulls;
 * repeated or intermediate states publish nothing. The base onReceive does nothing: a subclass
 * supplies wifiInfo and routes state-change intents into handleStateChange.
 */
package holi.io.bonjour.presentation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.WifiManager;
import android.util.Log;

import holi.io.bonjour.data.wifi.WifiConnector;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class WifiConnectionReceiver extends BroadcastReceiver {

    /**
     * Static, so the last published state is shared by every instance; starting at IDLE lets the
     * first connected or disconnected event pass the change check.
     */
    static NetworkInfo.DetailedState lastState = NetworkInfo.DetailedState.IDLE;

    WifiConnector wifiInfo;

    /**
     * A PublishSubject delivers only events sent after a subscriber attaches, so a late subscriber
     * gets no earlier state.
     */
    PublishSubject<ConnectionState> states = PublishSubject.create();

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    void handleStateChange(Intent intent) {

        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        NetworkInfo.DetailedState state = info.getDetailedState();

        // Only Wi-Fi state transitions are published
        if (lastState != state && info.getType() == ConnectivityManager.TYPE_WIFI) {

            // Any state other than a fully connected one lands here; only DISCONNECTED is stored
            // and published, while states such as CONNECTING return without touching lastState.
            if (state != NetworkInfo.DetailedState.CONNECTED || !info.isConnected()) {

                if (state == NetworkInfo.DetailedState.DISCONNECTED) {
                    Log.d("WIFI_STATE", "state: " + state);
                    lastState = state;
                    states.onNext(new ConnectionState(null, lastState, null));
                }
                return;
            }

            Log.d("WIFI_STATE", "state: " + state);
            lastState = state;

            // Removes every double quote, so an SSID reported as "Home" wrapped in quotes is
            // published as Home.
            String ssid = wifiInfo.getSsid().replace("\"", "");
            Log.d("WIFI_STATE", "BSSID " + wifiInfo.getBssid() + " ssid " + ssid + " " + wifiInfo.getGatewayAddress());
            states.onNext(new ConnectionState(ssid, lastState, wifiInfo.getGatewayAddress()));
        }
    }

    public Observable<ConnectionState> getStates() {
        return states;
    }

    /**
     * Disconnect events carry null in both ssid and ipAddress, the gateway address.
     */
    public static class ConnectionState {

        public String ssid;
        public DetailedState state;
        public String ipAddress = "";

        public ConnectionState(final String ssid, final DetailedState state, final String ipAddress) {
            this.ssid = ssid;
            this.state = state;
            this.ipAddress = ipAddress;
        }
    }

}
