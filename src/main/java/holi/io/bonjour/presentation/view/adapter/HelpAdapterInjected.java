/*
 * Concrete HelpAdapter made through create(), which sets the shared image loader from
 * PicassoHolderSingleton and the context before the adapter is used.
 */
package holi.io.bonjour.presentation.view.adapter;

import android.content.Context;

import holi.io.bonjour.data.PicassoHolderSingleton;

public final class HelpAdapterInjected extends HelpAdapter {
  private Context context_;

  private HelpAdapterInjected(Context context) {
    this.context_ = context;
    initialize();
  }

  public static HelpAdapterInjected create(Context context) {
    return new HelpAdapterInjected(context);
  }

  private void initialize() {
    this.imageLoader = PicassoHolderSingleton.getInstance(context_);
    this.context = context_;
  }
}
