/*
 * Lazily creates the app's one NetworkHttpClient, using the shared StorageSingleton as its request
 * interceptor and building the OkHttp client on the first getInstance call.
 */
package holi.io.bonjour.data.remote;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NetworkClientSingleton extends NetworkHttpClient {

  private static NetworkClientSingleton instance;
  private Context context2;

  private NetworkClientSingleton (Context context) {
    this.context2 = context;
  }

  public static NetworkClientSingleton getInstance(Context context) {
    if (instance == null) {
      // view change notifications are suspended while the instance is set up
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance = new NetworkClientSingleton(context.getApplicationContext());
      instance.initClient();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return (instance);
  }

  private void initClient(){
    // interceptor must be set before buildClient, which adds it to the client.
    interceptor = StorageSingleton.getInstance(context2);
    // The parent's watchNetwork reads its own context field, so the application context is copied
    // into it here.
    context = context2;

    buildClient();
  }
}
