/*
 * Supplies SetupConnectionActivity with the application, network status and presenter, and listens
 * for system status broadcasts. init_ runs from onCreate with this instance's
 * OnViewChangedNotifier swapped in. It creates the collaborators and registers a receiver for
 * Bluetooth state and location provider changes, and each broadcast calls onStateChanged. Setting
 * the layout fires onViewChanged, which finds the logo, wires the button to onRetryClicked and
 * calls setupViews. onDestroy unregisters the receiver.
 */
package holi.io.bonjour.presentation.view.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupConnectionActivity_
    extends SetupConnectionActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ registers this activity with whichever notifier is current, so the swap makes the
    // registration land on onViewChangedNotifier_.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // app is assigned here, before super.onCreate, because the base onCreate reads
    // app.isInForeground.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier leaves other registrations unaffected.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged, which calls setupViews with all collaborators in
    // place.
    setContentView(R.layout.activity_setup_connection);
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

  /**
   * Filled in init_ with the two actions this screen reacts to.
   */
  private final IntentFilter statusFilter = new IntentFilter();

  private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Every matching broadcast tries to close the screen. The close goes through only if
      // connectivity is ready.
      onStateChanged();
    }
  };

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = holi.io.bonjour.presentation.BonjourApplication_.getInstance();
    connectivity = holi.io.bonjour.presentation.util.NetworkStatusImpl.create(this);
    presenter = holi.io.bonjour.presentation.callback.LocationSettingsPresenterImpl.create((Context) this);
    // Bluetooth on/off changes and location provider changes are both watched, since either can
    // change readiness.
    statusFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    statusFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
    // Registered once per instance. Unregistered in onDestroy.
    registerReceiver(statusReceiver, statusFilter);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    logoView = hasViews.internalFindViewById(R.id.logo);
    // Kept as a local, since only its click listener is needed.
    View btn_button = hasViews.internalFindViewById(R.id.button);
    // The click listener is attached only when R.id.button exists.
    if (btn_button != null) {
      btn_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          onRetryClicked();
        }
      });
    }
    // Runs after the logo is assigned, because setupViews dereferences it.
    setupViews();
  }

  @Override
  public void onDestroy() {
    // Unregistered before the base onDestroy, which then clears the shared running state.
    unregisterReceiver(statusReceiver);
    super.onDestroy();
  }

}
