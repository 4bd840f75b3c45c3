/*
 * Supplies SetupGenderActivity with its colors, presenter, storage navigator and string resolver,
 * and its views through AndroidAnnotations' OnViewChangedNotifier. onCreate installs this
 * instance's notifier while init_ registers the listener and fills those fields, restores the
 * previous notifier, and sets the gender layout. Each setContentView variant fires the notifier.
 * onViewChanged then finds every view, wires the man icon, woman icon and next button to their
 * handlers, and calls setupViews.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupGenderActivity_
    extends SetupGenderActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ registers this activity with whichever notifier is current, so the swap makes the
    // registration land on onViewChangedNotifier_.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Colors and collaborators exist before super.onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier leaves other registrations unaffected.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged, so setupViews and the first setToggles call see
    // colors already resolved.
    setContentView(R.layout.activity_setup_gender);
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
    // Resolved once here and reused by every setToggles call.
    selectedColor = ContextCompat.getColor(this, R.color.colorHoliRed);
    unselectedColor = ContextCompat.getColor(this, R.color.colorHoliGrey);
    presenter = holi.io.bonjour.presentation.callback.ToggleModePresenterImpl.create((Context) this);
    // Shares the preferences object used in setupViews to record this screen's class name.
    preferences = holi.io.bonjour.presentation.storage.Navigator_.getInstance_((Context) this);
    strings = StringResolverFactory.getInstance_(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    titleView = hasViews.internalFindViewById(R.id.title);
    contentTitleView = hasViews.internalFindViewById(R.id.content_title);
    manText = hasViews.internalFindViewById(R.id.txt_man);
    womanText = hasViews.internalFindViewById(R.id.txt_woman);
    imageView = hasViews.internalFindViewById(R.id.image);
    manIcon = hasViews.internalFindViewById(R.id.man);
    womanIcon = hasViews.internalFindViewById(R.id.woman);
    progressBar1 = hasViews.internalFindViewById(R.id.progress1);
    progressBar2 = hasViews.internalFindViewById(R.id.progress2);
    progressBar3 = hasViews.internalFindViewById(R.id.progress3);
    nextButton = hasViews.internalFindViewById(R.id.button);
    // Each listener is attached only when its view exists in the layout.
    if (manIcon != null) {
      manIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          onManClicked();
        }
      });
    }
    // The woman icon's taps go to onWomanClicked, which asks the presenter to select the second
    // mode.
    if (womanIcon != null) {
      womanIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          onWomanClicked();
        }
      });
    }
    // The next button is wired here, but setupViews and setToggles decide whether it is enabled.
    if (nextButton != null) {
      nextButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          onNextClicked();
        }
      });
    }
    // Runs after every view is assigned, because setupViews and setToggles dereference them.
    setupViews();
  }

}
