/*
 * Supplies SetupFailedActivity with its string resolver and views through AndroidAnnotations'
 * OnViewChangedNotifier. onCreate installs this instance's notifier while init_ registers the
 * listener, restores the previous notifier, and then sets the failed layout. Each setContentView
 * variant fires the notifier. onViewChanged finds the title and progress bars, wires the button to
 * goToBonjour, and calls setupViews.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupFailedActivity_
    extends SetupFailedActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ registers this activity with whichever notifier is current, so the swap makes the
    // registration land on onViewChangedNotifier_.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // The string resolver is created before super.onCreate.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier leaves other registrations unaffected.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged, so setupViews runs with strings already assigned.
    setContentView(R.layout.activity_setup_failed);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null when the id isn't in the current layout.
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies only after the layout is in place, so the view lookups succeed.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    strings = StringResolverFactory.getInstance_(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    titleView = hasViews.internalFindViewById(R.id.title);
    progressBar1 = hasViews.internalFindViewById(R.id.progress1);
    progressBar2 = hasViews.internalFindViewById(R.id.progress2);
    progressBar3 = hasViews.internalFindViewById(R.id.progress3);
    // Kept as a local, since only its click listener is needed.
    View btn_button = hasViews.internalFindViewById(R.id.button);
    // The click listener is attached only when R.id.button exists.
    if (btn_button != null) {
      btn_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          goToBonjour();
        }
      });
    }
    // Runs after the title and progress bars are assigned, because setupViews uses them.
    setupViews();
  }

}
