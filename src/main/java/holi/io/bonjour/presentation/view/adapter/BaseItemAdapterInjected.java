/*
 * Concrete CarouselAdapter made through create(). It passes the context to the superclass, copies
 * it into the context field, then fills the items.
 */
package holi.io.bonjour.presentation.view.adapter;

import android.content.Context;

public final class BaseItemAdapterInjected extends CarouselAdapter {
  private Context context_;

  private BaseItemAdapterInjected(Context context) {
    super(context);
    this.context_ = context;
    initialize();
  }

  public static BaseItemAdapterInjected create(Context context) {
    return new BaseItemAdapterInjected(context);
  }

  /**
   * Context is assigned before populateItems().
   */
  private void initialize() {
    this.context = context_;
    populateItems();
  }
}
