/*
 * Binds the Wi-Fi step. onCreate swaps in this instance's OnViewChangedNotifier and runs init_,
 * which registers this activity as its listener, builds the Wi-Fi helper, presenter,
 * network-status helper and navigator, and registers a receiver for location provider changes. It
 * then calls the parent onCreate, restores the earlier notifier and sets the layout. Setting
 * content triggers onViewChanged, which binds the spinner, fields, button and bars, wires the
 * button to button(), help to help() and password edits to updateConnectButton, then calls
 * showInitialState. onDestroy unregisters the receiver before the parent teardown disconnects the
 * presenter.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.WifiConnectPresenterImpl;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.util.NetworkStatusImpl;
import holi.io.bonjour.presentation.util.WifiHelperImpl;
import holi.io.bonjour.presentation.view.component.MaterialSpinner;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupWifiActivity_ extends SetupWifiActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * The filter and receiver are kept as fields so the same receiver instance registered in init_
   * can be unregistered in onDestroy.
   */
  private final IntentFilter locationFilter = new IntentFilter();

  private final BroadcastReceiver providerReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      // The intent's content is ignored; any provider change leads to presenter.onLocationReady
      // through onProviderChanged.
      SetupWifiActivity_.this.onProviderChanged(intent);
    }
  }
  ;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_setup_wifi);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    wifiManager = WifiHelperImpl.create(this);
    presenter = WifiConnectPresenterImpl.create(this);
    locationHelper = NetworkStatusImpl.create(this);
    navigator = AppNavigator.getInstance(this);
    // This action string is the platform broadcast sent when the set of enabled location providers
    // changes.
    locationFilter.addAction("android.location.PROVIDERS_CHANGED");
    // The receiver is registered during onCreate, before the views exist, but after presenter has
    // been created two lines above, so an early broadcast still finds a presenter to call.
    registerReceiver(providerReceiver, locationFilter);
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
    wifi = ((MaterialSpinner) hasViews.internalFindViewById(R.id.wifi));
    password = ((EditText) hasViews.internalFindViewById(R.id.password));
    wifiEdit = ((EditText) hasViews.internalFindViewById(R.id.wifiEdit));
    button = ((Button) hasViews.internalFindViewById(R.id.button));
    progress1 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress1));
    progress2 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress2));
    progress3 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress3));
    View view_help = hasViews.internalFindViewById(R.id.help);
    if (button!= null) {
      button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          SetupWifiActivity_.this.button();
        }
      }
      );
    }
    if (view_help!= null) {
      view_help.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          SetupWifiActivity_.this.help();
        }
      }
      );
    }
    {
      // Looks up the same password view a second time as a TextView; only onTextChanged acts,
      // rechecking the connect button on every edit.
      TextView view_password = ((TextView) hasViews.internalFindViewById(R.id.password));
      if (view_password!= null) {
        view_password.addTextChangedListener(new TextWatcher() {
          @Override
          public void afterTextChanged(Editable s) {
          }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            SetupWifiActivity_.this.updateConnectButton();
          }
        }
        );
      }
    }
    // Runs last so that the bars and button it touches are already bound.
    showInitialState();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  public void onDestroy() {
    // Unregisters before super.onDestroy, which in turn disconnects the presenter.
    unregisterReceiver(providerReceiver);
    super.onDestroy();
  }

}
