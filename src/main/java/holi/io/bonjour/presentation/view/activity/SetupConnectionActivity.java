/*
 * Blocking screen shown while connectivity isn't ready. Static fields track whether an instance is
 * running and which one it is. start launches it in a new task from the application context unless
 * it is already running. finishIfRunning, a status change or onResume all call finish, which
 * closes the screen only once NetworkStatus.isReady reports true. While disconnected, back sends
 * the task to the background instead of closing. The retry button asks the
 * LocationSettingsPresenter to check location settings.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.BonjourApplication_;
import holi.io.bonjour.presentation.callback.LocationSettingsPresenter;
import holi.io.bonjour.presentation.util.NetworkStatus;
import holi.io.bonjour.presentation.view.mvp.BaseView;

public class SetupConnectionActivity
    extends AppCompatActivity implements BaseView {

  ImageView logoView;
  LocationSettingsPresenter presenter;
  NetworkStatus connectivity;
  BonjourApplication app;
  /**
   * Shared by all instances. They are set in onCreate and cleared in onDestroy.
   */
  private static boolean isRunning;
  private static Activity currentActivity;

  void setupViews() {
    logoView.setColorFilter(Color.WHITE);
    presenter.attachView(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    isRunning = true;
    currentActivity = this;
    // If the application isn't in the foreground, the new task goes straight to the background
    // instead of surfacing.
    if (!app.isInForeground() && currentActivity != null) {
      currentActivity.moveTaskToBack(true);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Tries to close on every resume, for example after returning from a settings screen. It
    // actually closes only when connected.
    finish();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    isRunning = false;
    currentActivity = null;
  }

  public static void start() {
    if (!isRunning) {
      // Set before launching, so a second start call before onCreate runs does not open another
      // copy.
      isRunning = true;
      Context context = BonjourApplication_.getInstance();
      Intent intent = new Intent(context, SetupConnectionActivity_.class);
      // NEW_TASK is needed because the context is the application, not an Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  public static void finishIfRunning() {
    if (isRunning && currentActivity != null) {
      currentActivity.finish();
    }
  }

  @Override public void finish() {
    // finish calls are ignored while not connected, so the screen stays up.
    if (isConnected()) {
      super.finish();
    }
  }

  @Override public void onBackPressed() {
    if (isConnected()) {
      super.onBackPressed();
    } else {
      // While disconnected, back leaves the screen in place and only hides the task.
      moveTaskToBack(true);
    }
  }

  public boolean isConnected() {
    return connectivity.isReady();
  }

  protected void onStateChanged() {
    // Called by the subclass's broadcast receiver on Bluetooth or location provider changes. It
    // goes through the connected check in finish.
    finish();
  }

  void onRetryClicked() {
    presenter.checkLocationSettings();
  }

  @Override public Activity getActivity2() {
    return this;
  }
}
