/*
 * Supplies SetupConfigTransportActivity with its collaborators and view references through
 * AndroidAnnotations' OnViewChangedNotifier. onCreate installs this instance's notifier, runs
 * init_ to create the adapter, presenter, string resolver and navigator, restores the previous
 * notifier, and then sets the layout. Every setContentView variant fires the notifier, whose
 * callback onViewChanged finds each view, wires the OK button to goNext, and calls setupViews
 * last.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.view.adapter.BaseItemAdapterInjected;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupConfigTransportActivity_
    extends SetupConfigTransportActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ registers this activity with whichever notifier is current, so swapping in
    // onViewChangedNotifier_ first makes the registration land on this instance's notifier.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Collaborators are created before super.onCreate, so they already exist when the base
    // lifecycle runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier keeps later registrations elsewhere off this instance's
    // notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged, so views are found and setupViews runs only after
    // init_ has filled every collaborator.
    setContentView(R.layout.activity_setup_transport);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null when the id isn't in the current layout.
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies only after the layout is in place, so view lookups in onViewChanged can find the
    // views.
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
    // Adapter and presenter get this activity as their context.
    carouselAdapter = BaseItemAdapterInjected.create(this);
    presenter = holi.io.bonjour.presentation.callback.ValuePresenterImpl.create((Context) this);
    strings = StringResolverFactory.getInstance_(this);
    navigator = holi.io.bonjour.presentation.navigation.AppNavigator.getInstance(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    titleView = hasViews.internalFindViewById(R.id.title);
    contentTitleView = hasViews.internalFindViewById(R.id.content_title);
    imageView = hasViews.internalFindViewById(R.id.image);
    okButton = hasViews.internalFindViewById(R.id.button);
    carousel = hasViews.internalFindViewById(R.id.carousel);
    progressBar1 = hasViews.internalFindViewById(R.id.progress1);
    progressBar2 = hasViews.internalFindViewById(R.id.progress2);
    progressBar3 = hasViews.internalFindViewById(R.id.progress3);
    // The click listener is attached only when the layout contains R.id.button.
    if (okButton != null) {
      okButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          goNext();
        }
      });
    }
    // Runs after every field above is assigned, because setupViews dereferences all of them.
    setupViews();
  }

}
