/*
 * Lazily creates the app's one WifiConnector on the application context and fills its Wi-Fi
 * manager, application instance and scan helper on the first getInstance call. Later calls return
 * the same object, whatever context they pass.
 */
package holi.io.bonjour.data.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import holi.io.bonjour.presentation.BonjourApplication_;
import holi.io.bonjour.presentation.util.WifiHelperImpl;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WifiConnectorImpl extends WifiConnector {

  private static WifiConnectorImpl instance;
  private Context context;

  private WifiConnectorImpl(Context context) {
    this.context = context;
  }

  public static WifiConnectorImpl getInstance(Context context) {
    if (instance == null) {
      // view change notifications are suspended while the instance is set up
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance = new WifiConnectorImpl(context.getApplicationContext());
      instance.init();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return (instance);
  }

  private void init() {
    // WifiConnector methods read all three fields, so each is set here before the instance is
    // returned.
    wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    application = BonjourApplication_.getInstance();
    connectionNotifier = WifiHelperImpl
        .create(context);
  }
}
