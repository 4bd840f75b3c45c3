/*
 * Lazily creates the app's one RetrofitRemoteDataSource on the application context, filling its
 * storage, host provider, client factory and REST manager from other shared singletons before
 * Retrofit is built.
 */
package holi.io.bonjour.data.remote;

import android.content.Context;

import holi.io.bonjour.data.wifi.WifiConnectorImpl;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApiClientSingleton extends RetrofitRemoteDataSource {

  private static ApiClientSingleton instance;
  private Context context;

  private ApiClientSingleton (Context context) {
    this.context = context;
  }

  public static ApiClientSingleton getInstance(Context context) {
    if (instance == null) {
      // view change notifications are suspended while the instance is set up
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance = new ApiClientSingleton(context.getApplicationContext());
      instance.initComponents();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return (instance);
  }

  /**
   * All four fields are assigned before createRetrofit is called. SetupPrefs is built fresh here,
   * while the other three come from their own getInstance calls.
   */
  private void initComponents(){
    storage = new SetupPrefs(context);
    hostProvider = WifiConnectorImpl.getInstance(context);
    clientFactory = NetworkClientSingleton.getInstance(context);
    restManager = RestManager_.getInstance_(context);
    createRetrofit();
  }

}
