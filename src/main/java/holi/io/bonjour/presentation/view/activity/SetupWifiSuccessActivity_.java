/*
 * Binds the Wi-Fi success screen. onCreate swaps in this instance's OnViewChangedNotifier, then
 * init_ creates the SetupPrefs storage, registers this activity as its listener and fetches the
 * navigator. It then runs the parent onCreate, restores the earlier notifier and sets
 * activity_setup_wifi_success. The content change calls onViewChanged, which binds the three bars,
 * wires the button and help, and then calls populate.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupWifiSuccessActivity_ extends SetupWifiSuccessActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_setup_wifi_success);
  }

  private void init_(Bundle savedInstanceState) {
    // preferenceStorage is built with this activity as its context; button() depends on it to read
    // changeWifi.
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
    progress1 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress1));
    progress2 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress2));
    progress3 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress3));
    // The button and help views are kept only as locals, since nothing else uses them once their
    // click handlers are set.
    View view_button = hasViews.internalFindViewById(R.id.button);
    View view_help = hasViews.internalFindViewById(R.id.help);
    // Each listener is set only when its view exists, so a layout without one leaves that action
    // unreachable but doesn't stop the binding.
    if (view_button!= null) {
      view_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          SetupWifiSuccessActivity_.this.button();
        }
      }
      );
    }
    if (view_help!= null) {
      view_help.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          SetupWifiSuccessActivity_.this.help();
        }
      }
      );
    }
    populate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // findViewById searches the content set by setContentView; called before any content is set,
    // it finds nothing.
    return ((T) findViewById(id));
  }

}
