/*
 * Wires the welcome setup screen to its layout. onCreate installs this instance's
 * OnViewChangedNotifier, then init_ fills the parent's preferenceStorage and navigator and
 * registers this activity as a listener. The earlier notifier is then restored and the layout is
 * set. Each setContentView overload tells the notifier that the views changed, which calls
 * onViewChanged to bind logoView, hook the button to navigateOnStart and finally call showLogo.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupWelcomeActivity_ extends SetupWelcomeActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes this instance's notifier the current one, so the
    // registerOnViewChangedListener call inside init_ lands on it; the notifier it returns is put
    // back once super.onCreate has run.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ runs before super.onCreate, so these fields are already set when the parent's onCreate
    // executes.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_setup_welcome);
  }

  private void init_(Bundle savedInstanceState) {
    preferenceStorage = new SetupPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    navigator = AppNavigator.getInstance(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    logoView = ((ImageView) hasViews.internalFindViewById(R.id.image));
    View view_button = hasViews.internalFindViewById(R.id.button);
    if (view_button!= null) {
      view_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          SetupWelcomeActivity_.this.navigateOnStart();
        }
      }
      );
    }
    showLogo();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

}
