/*
 * Supplies SetupConfigWorkActivity with its presenter, string resolver and views through
 * AndroidAnnotations' OnViewChangedNotifier. onCreate installs this instance's notifier while
 * init_ registers the listener and creates collaborators, restores the previous notifier, and then
 * sets the address layout. Every setContentView variant fires the notifier. Its callback
 * onViewChanged looks up each view, wires the button to onNextClicked, and calls setupViews.
 * onKeyUp also routes the Enter key to onImeDone.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupConfigWorkActivity_
    extends SetupConfigWorkActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ registers this activity with whichever notifier is current, so the swap makes the
    // registration land on onViewChangedNotifier_.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Presenter and strings exist before super.onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier leaves other registrations unaffected.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged, which calls setupViews only after init_ has filled
    // every collaborator.
    setContentView(R.layout.activity_setup_address);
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
    // The presenter gets this activity as its context. It later calls getAddress through the
    // attached view.
    presenter = holi.io.bonjour.presentation.callback.LocationPickerPresenterImpl.create((Context) this);
    strings = StringResolverFactory.getInstance_(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    titleView = hasViews.internalFindViewById(R.id.title);
    contentTitleView = hasViews.internalFindViewById(R.id.content_title);
    contentText = hasViews.internalFindViewById(R.id.txt_content);
    labelView = hasViews.internalFindViewById(R.id.label);
    imageView = hasViews.internalFindViewById(R.id.image);
    iconView = hasViews.internalFindViewById(R.id.icon);
    addressField = hasViews.internalFindViewById(R.id.address);
    nextButton = hasViews.internalFindViewById(R.id.button);
    progressBar1 = hasViews.internalFindViewById(R.id.progress1);
    progressBar2 = hasViews.internalFindViewById(R.id.progress2);
    progressBar3 = hasViews.internalFindViewById(R.id.progress3);
    // The click listener is attached only when R.id.button exists in the layout.
    if (nextButton != null) {
      nextButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          onNextClicked();
        }
      });
    }
    // Runs after all views are assigned, because setupViews dereferences them.
    setupViews();
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // An activity's onKeyUp receives key releases that no view handled.
    switch (keyCode) {
      case KeyEvent.KEYCODE_ENTER:
        // Releasing Enter acts like pressing next and consumes the event by returning true. Every
        // other key goes to the base handling.
        onImeDone();
        return true;
      default:
        return super.onKeyUp(keyCode, event);
    }
  }
}
