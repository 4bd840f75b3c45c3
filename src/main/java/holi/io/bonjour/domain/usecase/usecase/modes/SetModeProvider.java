/*
 * Builds a SetMode whose repository comes from SettingsRepositoryImpl_Factory.create, using the
 * Context passed to create.
 */
package holi.io.bonjour.domain.usecase.usecase.modes;

import android.content.Context;

public final class SetModeProvider extends SetMode {

  private Context context;

  private SetModeProvider(Context context) {
    // Stored first because injectRepository reads it.
    this.context = context;
    injectRepository();
  }

  public static SetModeProvider create(Context context) {
    return new SetModeProvider(context);
  }

  private void injectRepository() {
    repository = holi.io.bonjour.data.repository.SettingsRepositoryImpl_Factory.create(context);
  }
}
