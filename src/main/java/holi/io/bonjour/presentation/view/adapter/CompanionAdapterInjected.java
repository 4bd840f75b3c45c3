/*
 * Builds a CompanionAdapter with its string resolver and context filled in, and registers itself
 * as a view-change listener. The inflater is created only when onViewChanged fires, so rows cannot
 * be inflated before then.
 */
package holi.io.bonjour.presentation.view.adapter;

import android.content.Context;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import holi.io.bonjour.presentation.resource.StringResolverFactory;

public final class CompanionAdapterInjected extends CompanionAdapter
    implements OnViewChangedListener {
  private Context context_;

  private CompanionAdapterInjected(Context context) {
    this.context_ = context;
    initialize();
  }

  public static CompanionAdapterInjected create(Context context) {
    return new CompanionAdapterInjected(context);
  }

  private void initialize() {
    strings = StringResolverFactory.getInstance(context_);
    this.context = context_;
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Creates the inflater from the context set in initialize.
    initInflater();
  }
}
