/*
 * Factory subclass that fills ConnectionListAdapter's preference store, its two use cases and its
 * context from the context passed to create.
 */
package holi.io.bonjour.presentation.activity.connection;

import android.content.Context;

import holi.io.bonjour.domain.search.SearchUseCaseImpl;
import holi.io.bonjour.domain.usecase.usecase.passwords.ValidatePasswordProvider;
import holi.io.bonjour.presentation.storage.MusicPrefs;

public final class ConnectionListAdapterImpl extends ConnectionListAdapter {

  private Context rootContext;

  private ConnectionListAdapterImpl(Context rootContext) {
    this.rootContext = rootContext;
    injectBeans();
  }

  public static ConnectionListAdapterImpl create(Context context) {
    return new ConnectionListAdapterImpl(context);
  }

  /**
   * Runs in the constructor, so every adapter returned by create is ready before setItems; context
   * is the same object as rootContext.
   */
  private void injectBeans() {
    tokenStorage  = new MusicPrefs(rootContext);
    spotifyUseCase = ValidatePasswordProvider.create(rootContext);
    deezerUseCase = SearchUseCaseImpl.create(rootContext);
    context = rootContext;
  }

}
