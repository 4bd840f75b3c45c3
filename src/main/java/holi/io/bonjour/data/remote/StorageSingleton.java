/*
 * Lazily creates the app's one RequestInterceptor on the application context and gives it a
 * SetupPrefs store. NetworkClientSingleton adds this instance to every OkHttp client it builds.
 */
package holi.io.bonjour.data.remote;

import android.content.Context;

import holi.io.bonjour.presentation.storage.SetupPrefs;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StorageSingleton extends RequestInterceptor {

  private static StorageSingleton instance;
  private Context context;

  private StorageSingleton (Context context) {
    this.context = context;
  }

  public static StorageSingleton getInstance(Context context) {
    if (instance == null) {
      // view change notifications are suspended while the instance is set up
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance = new StorageSingleton(context.getApplicationContext());
      instance.initStorage();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return (instance);
  }

  private void initStorage(){
    // prefs is the only state set here, and it is created once, on the first getInstance call.
    prefs = new SetupPrefs(context);
  }
}
