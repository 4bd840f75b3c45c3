/*
 * Builds a FetchContacts whose inherited repository is already set, using the Android Context
 * passed to create.
 */
package holi.io.bonjour.domain.usecase.usecase.contacts;

import android.content.Context;

public final class FetchContactsProvider extends FetchContacts {

  private Context context;

  private FetchContactsProvider(Context context) {
    // Set before injectRepository, which reads this field; reversing the two lines would pass a
    // null Context.
    this.context = context;
    injectRepository();
  }

  public static FetchContactsProvider create(Context context) {
    return new FetchContactsProvider(context);
  }

  private void injectRepository() {
    repository = holi.io.bonjour.data.repository.ExampleRepositoryProvider.create(context);
  }
}
