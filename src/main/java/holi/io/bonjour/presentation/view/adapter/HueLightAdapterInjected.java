/*
 * Concrete HueLightAdapter made through create(), which copies the given context into the base
 * field.
 */
package holi.io.bonjour.presentation.view.adapter;

import android.content.Context;

public final class HueLightAdapterInjected extends HueLightAdapter {
  private Context context_;

  private HueLightAdapterInjected(Context context) {
    this.context_ = context;
    initialize();
  }

  public static HueLightAdapterInjected create(Context context) {
    return new HueLightAdapterInjected(context);
  }

  private void initialize() {
    this.context = context_;
  }
}
