/*
 * Builds a FetchOrders whose repository comes from NestRepositoryImpl_Factory.create, using the
 * Context handed to create.
 */
package holi.io.bonjour.domain.usecase.usecase.messages;

import android.content.Context;

public final class FetchOrdersProvider extends FetchOrders {

  private Context context;

  private FetchOrdersProvider(Context context) {
    // Stored before injectRepository runs, since that call reads it.
    this.context = context;
    injectRepository();
  }

  public static FetchOrdersProvider create(Context context) {
    return new FetchOrdersProvider(context);
  }

  private void injectRepository() {
    repository = holi.io.bonjour.data.repository.NestRepositoryImpl_Factory.create(context);
  }
}
