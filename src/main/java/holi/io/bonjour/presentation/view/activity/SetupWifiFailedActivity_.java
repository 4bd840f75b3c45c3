/*
 * Binds the failed Wi-Fi screen. onCreate swaps in this instance's OnViewChangedNotifier and lets
 * init_ register this activity as its listener and create the navigator and stringResolver. It
 * then runs the parent onCreate, restores the earlier notifier and sets
 * activity_setup_wifi_failed. The content change calls onViewChanged, which binds the button and
 * three bars, wires the button and help to their handlers, and calls populate to set the button
 * label.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupWifiFailedActivity_ extends SetupWifiFailedActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_setup_wifi_failed);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    navigator = AppNavigator.getInstance(this);
    // stringResolver is set here, before any view binding, because populate reads it at the end of
    // onViewChanged.
    stringResolver = StringResolverFactory.create(this);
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
    button = ((Button) hasViews.internalFindViewById(R.id.button));
    progress1 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress1));
    progress2 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress2));
    progress3 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress3));
    View view_help = hasViews.internalFindViewById(R.id.help);
    // The button is stored in a field as well as wired, because populate sets its text; populate
    // needs this lookup to have found it.
    if (button!= null) {
      button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          SetupWifiFailedActivity_.this.button();
        }
      }
      );
    }
    // Help is optional: with no help view, no listener is attached and the rest of the binding
    // still runs.
    if (view_help!= null) {
      view_help.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          SetupWifiFailedActivity_.this.help();
        }
      }
      );
    }
    populate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

}
