/*
 * Builds a CheckFlag whose repository comes from HueRepositoryProvider.getInstance with the given
 * Context, as LoadSettingsProvider also does.
 */
package holi.io.bonjour.domain.usecase.usecase.settings;

import android.content.Context;

public final class CheckFlagProvider extends CheckFlag {

  private Context context;

  private CheckFlagProvider(Context context) {
    // Assigned before injectRepository, which reads it.
    this.context = context;
    injectRepository();
  }

  public static CheckFlagProvider create(Context context) {
    return new CheckFlagProvider(context);
  }

  private void injectRepository() {
    repository = holi.io.bonjour.data.repository.HueRepositoryProvider.getInstance(context);
  }
}
