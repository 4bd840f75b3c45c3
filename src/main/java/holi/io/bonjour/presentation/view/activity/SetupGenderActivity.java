/*
 * Gender step of the account setup. The user taps the man or woman icon, the ToggleModePresenter
 * decides the selection, and it calls setToggles back to color each option and enable the next
 * button. Next asks the presenter to save the chosen mode. start opens the screen in a fresh task.
 * finish only moves the task to the background, so calling finish never closes this screen.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.ToggleModePresenter;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.storage.Navigator;
import holi.io.bonjour.presentation.view.mvp.SwitchView;

/**
 * Setup screen where the user picks a gender.
 */
public class SetupGenderActivity extends AppCompatActivity implements SwitchView {

  TextView titleView;
  TextView contentTitleView;
  TextView manText;
  TextView womanText;
  ImageView imageView;
  ImageView manIcon;
  ImageView womanIcon;
  RoundCornerProgressBar progressBar1;
  RoundCornerProgressBar progressBar2;
  RoundCornerProgressBar progressBar3;
  Button nextButton;

  /**
   * Assigned by the subclass from the color resources before setupViews runs.
   */
  int selectedColor;
  int unselectedColor;
  ToggleModePresenter presenter;
  /**
   * A storage-package Navigator, distinct from the navigation Navigator used elsewhere.
   */
  Navigator preferences;
  StringResolver strings;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, SetupGenderActivity_.class);
    // Removes the existing task's activities, so back can't return to earlier screens.
    intent.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
  }

  void setupViews() {
    titleView.setText(strings.getString(R.string.my_account_title));
    imageView.setImageResource(R.drawable.img_gender_logo);

    // Uses the runtime class name. When opened through start, the instance is
    // SetupGenderActivity_, so "SetupGenderActivity_" is saved.
    preferences.saveLastName(getClass().getSimpleName());

    progressBar1.setProgress(66f);
    progressBar2.setProgress(0f);
    progressBar3.setProgress(0f);

    contentTitleView.setText(strings.getString(R.string.my_account_who));

    presenter.attachView(this);
    // The screen starts with neither option highlighted and the next button disabled, until the
    // presenter reports a choice.
    setToggles(false, false, false);
  }

  void onManClicked() {
    presenter.selectFirstMode();
  }

  void onWomanClicked() {
    presenter.selectSecondMode();
  }

  @Override
  public void setToggles(boolean isManSelected, boolean isWomanSelected, boolean enable) {
    // Each icon and its label get the selected color when their flag is true and the unselected
    // color otherwise. For example, (true, false, true) highlights man, greys woman and enables
    // next.
    manIcon.setColorFilter(isManSelected ? selectedColor : unselectedColor);
    manText.setTextColor(isManSelected ? selectedColor : unselectedColor);
    womanIcon.setColorFilter(isWomanSelected ? selectedColor : unselectedColor);
    womanText.setTextColor(isWomanSelected ? selectedColor : unselectedColor);
    nextButton.setEnabled(enable);
  }

  void onNextClicked() {
    presenter.saveMode();
  }

  @Override public void finish() {
    // Does not call super.finish, so finish only hides the task and the activity stays alive.
    moveTaskToBack(true);
  }

  @Override public Activity getActivity2() {
    return this;
  }
}
