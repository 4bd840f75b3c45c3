/*
 * Builds an UpdateProfile through create; the private constructor stores the Context and then
 * fills repository from ProfileRepositoryImpl_Factory.create.
 */
package holi.io.bonjour.domain.usecase.usecase.profiles;

import android.content.Context;

public final class UpdateProfileProvider extends UpdateProfile {

  private Context context;

  private UpdateProfileProvider(Context context) {
    // Kept ahead of injectRepository, which reads this field.
    this.context = context;
    injectRepository();
  }

  public static UpdateProfileProvider create(Context context) {
    return new UpdateProfileProvider(context);
  }

  private void injectRepository() {
    repository = holi.io.bonjour.data.repository.ProfileRepositoryImpl_Factory.create(context);
  }
}
