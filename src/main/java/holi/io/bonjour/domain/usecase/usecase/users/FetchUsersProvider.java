/*
 * Builds a FetchUsers whose repository comes from GuideRepositoryProvider.getInstance, using the
 * Context passed to create.
 */
package holi.io.bonjour.domain.usecase.usecase.users;

import android.content.Context;

public final class FetchUsersProvider extends FetchUsers {

  private Context context;

  private FetchUsersProvider(Context context) {
    // Set before injectRepository, which reads it.
    this.context = context;
    injectRepository();
  }

  public static FetchUsersProvider create(Context context) {
    return new FetchUsersProvider(context);
  }

  private void injectRepository() {
    repository = holi.io.bonjour.data.repository.GuideRepositoryProvider.getInstance(context);
  }
}
