/*
 * Lazily creates one shared PicassoHolder on the application context and wires in the shared
 * network client before building Picasso; later getInstance calls ignore their context argument.
 */
package holi.io.bonjour.data;

import android.content.Context;

import holi.io.bonjour.data.remote.NetworkClientSingleton;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PicassoHolderSingleton extends PicassoHolder {

  private static PicassoHolderSingleton instance;
  private Context context;

  private PicassoHolderSingleton(Context context) {
    this.context = context;
  }

  public static PicassoHolderSingleton getInstance(Context context) {
    if (instance == null) {
      // view change notifications are suspended while the instance is set up
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance = new PicassoHolderSingleton(context.getApplicationContext());
      instance.init();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return (instance);
  }

  private void init() {
    networkClient = NetworkClientSingleton.getInstance(context);
    // The private context field hides the inherited one, so the parent's copy is set before
    // buildPicasso reads it.
    super.context = context;
    buildPicasso();
  }
}
