/*
 * Toggles three receivers together; true also makes ConnectionReceiver stop opening the Wi-Fi
 * screen when offline.
 */
package holi.io.bonjour.presentation.receiver;

public class ReceiverGroup {

  WifiReceiver wifiReceiver;

  LocationReceiver locationReceiver;

  ConnectionReceiver connectionReceiver;

  public void setAllListening(boolean listening) {

    wifiReceiver.setChecking(listening);
    locationReceiver.setListening(listening);
    connectionReceiver.setEnabled(listening);
  }
}
