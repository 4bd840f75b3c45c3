/*
 * Builds a ValidatePassword whose repository comes from TokenRepositoryImpl_Factory.create with
 * the Context given to create, which is the only public entry point.
 */
package holi.io.bonjour.domain.usecase.usecase.passwords;

import android.content.Context;

public final class ValidatePasswordProvider extends ValidatePassword {

  private Context context;

  private ValidatePasswordProvider(Context context) {
    // Set before injectRepository, which reads it.
    this.context = context;
    injectRepository();
  }

  public static ValidatePasswordProvider create(Context context) {
    return new ValidatePasswordProvider(context);
  }

  private void injectRepository() {
    repository = holi.io.bonjour.data.repository.TokenRepositoryImpl_Factory.create(context);
  }
}
