/*
 * Concrete AlarmListAdapter made through create(), which copies the given context into the base
 * field and then calls setup.
 */
package holi.io.bonjour.presentation.view.adapter;

import android.content.Context;

public final class AlarmListAdapterInjected extends AlarmListAdapter {
  private Context context_;

  private AlarmListAdapterInjected(Context context) {
    this.context_ = context;
    initialize();
  }

  public static AlarmListAdapterInjected create(Context context) {
    return new AlarmListAdapterInjected(context);
  }

  /**
   * context is set before setup so that setup can already rely on it.
   */
  private void initialize() {
    this.context = context_;
    setup();
  }
}
