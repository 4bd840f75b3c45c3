/*
 * Tracks whether the Wi-Fi radio is on. When it is disabled and checking is on, it opens the
 * connection-setup screen; when it is enabled, it closes that screen and dismisses the Wi-Fi
 * screen. An unknown state is read again one second later on the main thread, repeating until a
 * known state arrives.
 */
package holi.io.bonjour.presentation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.view.activity.SetupConnectionActivity_;
import holi.io.bonjour.presentation.view.activity.WifiActivity_;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class WifiReceiver extends BroadcastReceiver {

  WifiManager wifiManager;

  BonjourApplication app;

  private boolean checking = false;
  private boolean active = true;

  void register() {
    app.registerReceiver(this, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // A missing extra counts as unknown, which triggers the delayed re-read.
    int extra = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
    handleWifiState(extra);
  }

  private void handleWifiState(int extra) {
    switch (extra) {
      case WifiManager.WIFI_STATE_UNKNOWN:
        // State not known yet: read it again after a second
        Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
          refreshState();
        });
        break;
      // ENABLING and DISABLING match no case and are ignored until a final state arrives.
      case WifiManager.WIFI_STATE_DISABLED:
        if (active) {
          if (this.isChecking()) {
            SetupConnectionActivity_.start();
          }
        }
        break;
      case WifiManager.WIFI_STATE_ENABLED:
        SetupConnectionActivity_.finishIfRunning();
        WifiActivity_.dismiss();
        break;
    }
  }

  private void refreshState() {
    handleWifiState(wifiManager.getWifiState());
  }

  public boolean isChecking() {
    return checking;
  }

  /**
   * Re-reads the state at once, so turning checking on with Wi-Fi already off opens the setup
   * screen straight away; with Wi-Fi on, either value closes both screens.
   */
  public void setChecking(boolean checking) {
    this.checking = checking;
    refreshState();
  }
}
