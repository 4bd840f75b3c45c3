/*
 * Builds a FetchProfile whose repository comes from ProfileRepositoryImpl_Factory.create with the
 * given Context; UpdateProfileProvider makes the same call.
 */
package holi.io.bonjour.domain.usecase.usecase.profiles;

import android.content.Context;

public final class FetchProfileProvider extends FetchProfile {

  private Context context;

  private FetchProfileProvider(Context context) {
    // Must come before injectRepository, which reads it.
    this.context = context;
    injectRepository();
  }

  public static FetchProfileProvider create(Context context) {
    return new FetchProfileProvider(context);
  }

  private void injectRepository() {
    repository = holi.io.bonjour.data.repository.ProfileRepositoryImpl_Factory.create(context);
  }
}
