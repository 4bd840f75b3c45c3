/*
 * Failure screen of the setup flow. It sets the title and three progress bars (100, 100 and 70),
 * keeps back from closing it, and its button closes it and opens SetupBonjourActivity_. start
 * clears the existing task and shows the screen in a new one.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.ActivityTransitions;

public class SetupFailedActivity extends SetupBaseActivity {

  TextView titleView;
  RoundCornerProgressBar progressBar1;
  RoundCornerProgressBar progressBar2;
  RoundCornerProgressBar progressBar3;
  StringResolver strings;

  void setupViews() {
    titleView.setText(strings.getString(R.string.profile_bonjour_title));
    progressBar1.setProgress(100.0f);
    progressBar2.setProgress(100.0f);
    progressBar3.setProgress(70.0f);
  }

  @Override public void onBackPressed() {
    // Back hides the task instead of finishing, so the user can't step back into the setup.
    moveTaskToBack(true);
  }

  void goToBonjour() {
    // Closes this screen and applies the exit animation before starting the next screen.
    finish();
    ActivityTransitions.animateExit(this);
    startActivity(new Intent(this, SetupBonjourActivity_.class));
  }

  @Override public void finish() {
    super.finish();
  }

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, SetupFailedActivity_.class);
    intent
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
  }
}
