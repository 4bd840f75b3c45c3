/*
 * Joins a WPA-protected Wi-Fi network by SSID and passphrase, and reports the current connection's
 * SSID, BSSID and gateway address. connectWithRetry drives connectBySsid from the app's Wi-Fi
 * state stream. Each state that is not the expected connection becomes an error, which triggers a
 * new connect attempt and a pause before resubscribing. The wifiManager, application and
 * connectionNotifier fields must be set before any method runs.
 */
package holi.io.bonjour.data.wifi;

import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Log;

import holi.io.bonjour.data.exeception.ServerException;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.receiver.WifiConnectionReceiver;
import holi.io.bonjour.presentation.util.WifiHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WifiConnector {

  WifiManager wifiManager;

  BonjourApplication application;

  WifiHelper connectionNotifier;

  public boolean connectBySsid(String ssid, String shared) {
    Log.d("pASS", "connectBySSID " + ssid);
    WifiConfiguration wifiConfig = new WifiConfiguration();
    // Android expects the SSID and passphrase wrapped in double quotes; for example, MyNet becomes
    // "MyNet".
    wifiConfig.SSID = String.format("\"%s\"", ssid);
    wifiConfig.preSharedKey = String.format("\"%s\"", shared);
    wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
    wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
    wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
    wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
    wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
    wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
    wifiConfig.priority = 10;

    // The network is then located again by searching the configured list for the quoted SSID.
    wifiManager.addNetwork(wifiConfig);

    List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
    // A null configured list counts as failure.
    if (list == null) {
      return false;
    }
    for (WifiConfiguration i : list) {
      if (i.SSID != null && i.SSID.equals("\"" + ssid + "\"")) {
        // After disconnecting, enableNetwork with true disables the other configured networks so
        // the device moves to this one; only the first matching entry is used.
        wifiManager.disconnect();
        wifiManager.enableNetwork(i.networkId, true);
        return true;
      }
    }

    return false;
  }

  // Reconnects every 5 seconds until the expected network is reached, giving up after 45 seconds.
  public Observable<Boolean> connectWithRetry(final String ssid, final String shared) {

    return application.getWifiConnectionReceiver().getStates().flatMap(new Function<WifiConnectionReceiver.ConnectionState, ObservableSource<Boolean>>() {
      @Override public ObservableSource<Boolean> apply(WifiConnectionReceiver.ConnectionState info) throws Exception {

        // A state passes only when it is CONNECTED and either its SSID equals the requested one or
        // its IP address equals the fixed literal; any other state becomes a ServerException.
        if(info.state == NetworkInfo.DetailedState.CONNECTED && (info.ssid.equals(ssid) || info.ipAddress.equals("192.168.43.1"))){
          return Observable.just(true);
        }
        return Observable.error(new ServerException("Not connected on the correct API"));
      }
    }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
      @Override public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
          @Override public ObservableSource<?> apply(Throwable throwable) throws Exception {
            // Only ServerException causes another connect attempt and a 5-second timer before
            // resubscribing; any other error ends the stream.
            if(throwable instanceof ServerException){
              connectBySsid(ssid, shared);
              return Observable.timer(5, TimeUnit.SECONDS);
            }
            return Observable.error(throwable);
          }
        });
      }
    }).timeout(45, TimeUnit.SECONDS).doOnNext(new Consumer<Boolean>() {
      @Override public void accept(Boolean aBoolean) throws Exception {
        connectionNotifier.startScan();
      }
    });


  }

  public String getGatewayAddress() {
    DhcpInfo info = wifiManager.getDhcpInfo();
    if (info != null) {
      // formatIpAddress turns the integer gateway into dotted text.
      return Formatter.formatIpAddress(info.gateway);
    }

    // An empty string means no DHCP info was available.
    return "";
  }

  public String getBssid() {
    return wifiManager.getConnectionInfo().getBSSID();
  }

  public String getSsid(){
    return wifiManager.getConnectionInfo().getSSID();
  }
}
