/*
 * Keeps the connection-setup screen in step with the location providers. With GPS or network
 * location on, it closes that screen; with both off, it opens it, but only while listening is
 * true.
 */
package holi.io.bonjour.presentation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.view.activity.SetupConnectionActivity_;

public class LocationReceiver extends BroadcastReceiver {

  LocationManager locationManager;

  BonjourApplication app;

  private boolean listening = false;

  /**
   * Registers on the application, so app must already be set when this runs.
   */
  void register() {
    app.registerReceiver(this, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    checkProviders();
  }

  private void checkProviders() {
    boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

    if (gps_enabled || network_enabled) {
      SetupConnectionActivity_.finishIfRunning();

    } else if (listening) {
      SetupConnectionActivity_.start();
    }
  }

  public void setListening(boolean listening) {
    this.listening = listening;
    // Turning listening on checks the providers at once, so the screen can appear without waiting
    // for a broadcast; turning it off only clears the flag and does not close the screen.
    if (listening) {
      checkProviders();
    }
  }
}
