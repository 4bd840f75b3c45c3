/*
 * Builds a LoadSettings through create, storing the Context and then setting repository from
 * HueRepositoryProvider.getInstance.
 */
package holi.io.bonjour.domain.usecase.usecase.settings;

import android.content.Context;

public final class LoadSettingsProvider extends LoadSettings {

  private Context context;

  private LoadSettingsProvider(Context context) {
    // Set first, since injectRepository reads it.
    this.context = context;
    injectRepository();
  }

  public static LoadSettingsProvider create(Context context) {
    return new LoadSettingsProvider(context);
  }

  private void injectRepository() {
    repository = holi.io.bonjour.data.repository.HueRepositoryProvider.getInstance(context);
  }
}
