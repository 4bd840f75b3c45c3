/*
 * Builds an UpdateFlag whose repository comes from SimulatorRepositoryProvider.getInstance with
 * the given Context; create is the only way to get one.
 */
package holi.io.bonjour.domain.usecase.usecase.flags;

import android.content.Context;

public final class UpdateFlagProvider extends UpdateFlag {

  private Context context;

  private UpdateFlagProvider(Context context) {
    // Assigned first because injectRepository reads it.
    this.context = context;
    injectRepository();
  }

  public static UpdateFlagProvider create(Context context) {
    return new UpdateFlagProvider(context);
  }

  private void injectRepository() {
    repository = holi.io.bonjour.data.repository.SimulatorRepositoryProvider.getInstance(context);
  }
}
