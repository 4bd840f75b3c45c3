/*
 * Builds a SendMessage whose repository comes from NestRepositoryImpl_Factory.create with the
 * given Context, the same call FetchOrdersProvider makes.
 */
package holi.io.bonjour.domain.usecase.usecase.messages;

import android.content.Context;

public final class SendMessageProvider extends SendMessage {

  private Context context;

  private SendMessageProvider(Context context) {
    // Needed before injectRepository, which reads it.
    this.context = context;
    injectRepository();
  }

  public static SendMessageProvider create(Context context) {
    return new SendMessageProvider(context);
  }

  private void injectRepository() {
    repository = holi.io.bonjour.data.repository.NestRepositoryImpl_Factory.create(context);
  }
}
