/*
 * Builds a SendMessageWithHeaders through create, whose private constructor stores the Context and
 * then assigns repository from NestRepositoryImpl_Factory.create.
 */
package holi.io.bonjour.domain.usecase.usecase.messages;

import android.content.Context;

public final class SendMessageWithHeadersProvider extends SendMessageWithHeaders {

  private Context context;

  private SendMessageWithHeadersProvider(Context context) {
    // The order matters: injectRepository reads context, so swapping the lines would hand it null.
    this.context = context;
    injectRepository();
  }

  public static SendMessageWithHeadersProvider create(Context context) {
    return new SendMessageWithHeadersProvider(context);
  }

  private void injectRepository() {
    repository = holi.io.bonjour.data.repository.NestRepositoryImpl_Factory.create(context);
  }
}
