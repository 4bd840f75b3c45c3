/*
 * Work-address step of the profile setup: it fills in texts, images and progress bars, and lets
 * the user type an address. Pressing next with an empty field skips straight to the rhythm setup
 * screen. Otherwise the LocationPickerPresenter confirms the location and reads the typed text
 * back through getAddress. SetupConfigWorkActivity_ assigns the views and collaborators before
 * setupViews runs.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.LocationPickerPresenter;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.util.KeyboardUtils;
import holi.io.bonjour.presentation.view.mvp.TitleView;

public class SetupConfigWorkActivity extends AppCompatActivity
    implements TitleView {

  TextView titleView;
  TextView contentTitleView;
  TextView contentText;
  TextView labelView;
  ImageView imageView;
  ImageView iconView;
  EditText addressField;
  Button nextButton;
  RoundCornerProgressBar progressBar1;
  RoundCornerProgressBar progressBar2;
  RoundCornerProgressBar progressBar3;
  LocationPickerPresenter presenter;
  StringResolver strings;

  public static void start(Activity activity) {
    // Targets SetupConfigWorkActivity_, the subclass that sets the layout and wires the views.
    activity.startActivity(new Intent(activity, SetupConfigWorkActivity_.class));
  }

  void setupViews() {
    titleView.setText(strings.getString(R.string.profile_personnalisation_title));
    imageView.setImageResource(R.drawable.img_setup_work);
    contentTitleView.setText(strings.getString(R.string.profile_work_content_title));
    nextButton.setText(strings.getString(R.string.button_i_continue));
    contentText.setText(strings.getString(R.string.profile_work_content));

    labelView.setText(strings.getString(R.string.profile_work_where));

    iconView.setImageResource(R.drawable.img_work_icon);

    // First step full, second half done, third not started.
    progressBar1.setProgress(100.0f);
    progressBar2.setProgress(50.0f);
    progressBar3.setProgress(0.0f);

    // Attached last, once all views are filled in.
    presenter.attachView(this);
  }

  void onNextClicked() {
    // Only a truly empty string skips ahead. A field holding just a space is not empty, so it goes
    // to the presenter.
    if (addressField.getText().toString().isEmpty()) {
      ActivityTransitions.startActivity(this, SetupConfigRythmActivity_.class);
    } else {
      presenter.confirmLocation();
    }
  }

  void onImeDone() {
    // The keyboard is hidden before continuing, so it doesn't stay open over the next step.
    KeyboardUtils.hideKeyboard(this, addressField);
    onNextClicked();
  }

  @Override public void finish() {
    super.finish();
    // The exit animation runs after super.finish, so it applies to this closing screen.
    ActivityTransitions.animateExit(this);
  }

  @Override public String getAddress() {
    // Returns the raw field text, untrimmed. The presenter reads it during confirmLocation.
    return addressField.getText().toString();
  }

  @Override public Activity getActivity2() {
    return this;
  }
}
