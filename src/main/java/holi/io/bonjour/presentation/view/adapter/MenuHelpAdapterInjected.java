/*
 * Concrete MenuHelpAdapter made through create(), which sets the navigator from AppNavigator and
 * copies the given context into the base field.
 */
package holi.io.bonjour.presentation.view.adapter;

import android.content.Context;

import holi.io.bonjour.presentation.navigation.AppNavigator;

public final class MenuHelpAdapterInjected extends MenuHelpAdapter {
  private Context context_;

  private MenuHelpAdapterInjected(Context context) {
    this.context_ = context;
    initialize();
  }

  public static MenuHelpAdapterInjected create(Context context) {
    return new MenuHelpAdapterInjected(context);
  }

  private void initialize() {
    this.navigator = AppNavigator.getInstance(context_);
    this.context = context_;
  }
}
