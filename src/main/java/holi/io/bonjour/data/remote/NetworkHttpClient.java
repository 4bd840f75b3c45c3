/*
 * Owns the OkHttpClient used for HTTP calls, and each build adds the request interceptor and
 * bypasses any proxy. Once watchNetwork is called and a Wi-Fi network appears, the client is
 * rebuilt to open its sockets on that network. It falls back to the plain build when that same
 * network is lost, and getHttpClient returns whichever client was built last.
 */
package holi.io.bonjour.data.remote;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.net.Proxy;

import okhttp3.OkHttpClient;

public class NetworkHttpClient {


  Context context;

  RequestInterceptor interceptor;

  Network network;

  OkHttpClient httpClient;

  /**
   * interceptor must be assigned before this runs.
   */
  void buildClient() {
      httpClient =  new OkHttpClient.Builder()
          .addInterceptor(interceptor)
          .proxy(Proxy.NO_PROXY)
          .build();
  }

  private void buildClientWithSocketFactory() {
      httpClient =  new OkHttpClient.Builder()
          .addInterceptor(interceptor)
          .proxy(Proxy.NO_PROXY)
          .socketFactory(network.getSocketFactory())
          .build();
  }

  public OkHttpClient getHttpClient() {
    return httpClient;
  }

  // Rebuilds the client on the Wi-Fi network's sockets once that network becomes available.
  public void watchNetwork() {
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkRequest networkRequest =  new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
    ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback(){
      @Override
      public void onAvailable(Network network) {
        super.onAvailable(network);
        // Stores the network so onLost can tell whether the lost one is the network the client is
        // bound to.
        NetworkHttpClient.this.network = network;
        buildClientWithSocketFactory();
      }

      @Override public void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
      }

      @Override public void onLost(Network network) {
        super.onLost(network);
        // Only losing the bound network triggers a rebuild; losing any other Wi-Fi network leaves
        // the client as it is.
        if (network.equals(NetworkHttpClient.this.network)) {
          NetworkHttpClient.this.network = null;
          buildClient();
        }
      }
    };

    // With no ConnectivityManager, no callback is registered and the client keeps its current
    // build.
    if(connectivityManager != null){
      connectivityManager.registerNetworkCallback(networkRequest, callback);
    }
  }
}
