/*
 * Drives an alarm editing screen: hour and minute wheels, seven day toggles with a repeat switch,
 * an editable name, a sunny toggle and a carousel of sound cards whose bundled samples can be
 * previewed. setupViews fills the widgets from the alarm model and binds the presenter, and each
 * page change runs showCard, which keeps the fields serviceType, soundUri, soundSource and soundId
 * in step with the centred card. Those fields, the pickers and the day toggles are what the
 * presenter reads back through the view getters once saveAlarm has run any premium check and
 * submitAlarm calls it. Cards with a Spotify or Hue action connect first and then open a sound
 * picker, whose result reaches the card on the next showCard.
 */
package holi.io.bonjour.presentation.activity.alarm.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.spotify.sdk.android.authentication.AuthenticationResponse;
import com.suke.widget.SwitchButton;

import app.deezer.DeezerManager;
import holi.io.bonjour.R;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.search.SearchUseCase;
import holi.io.bonjour.domain.usecase.usecase.passwords.ValidatePassword;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.activity.alarm.AlarmDays;
import holi.io.bonjour.presentation.activity.alarm.sound.SoundActivity_;
import holi.io.bonjour.presentation.callback.AlarmEditPresenter;
import holi.io.bonjour.presentation.connection.ConnectionStrategy;
import holi.io.bonjour.presentation.connection.HueConnection;
import holi.io.bonjour.presentation.connection.SpotifyConnection;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.model.AlarmModel;
import holi.io.bonjour.presentation.model.ServiceModel;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.storage.SpotifyPrefs;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.util.BaseActivity;
import holi.io.bonjour.presentation.util.DateUtils;
import holi.io.bonjour.presentation.util.DialogUtils;
import holi.io.bonjour.presentation.util.DimensionUtils;
import holi.io.bonjour.presentation.util.FontUtils;
import holi.io.bonjour.presentation.util.RangeUtils;
import holi.io.bonjour.presentation.view.dialog.ErrorPopup;
import holi.io.bonjour.presentation.view.dialog.InfoPopup;
import holi.io.bonjour.presentation.view.component.CheckableButtonView;
import holi.io.bonjour.presentation.view.component.CheckableImageView;
import holi.io.bonjour.presentation.view.component.CircularProgressView;
import holi.io.bonjour.presentation.view.component.caroussel.CarouselView;
import holi.io.bonjour.presentation.view.mvp.AlarmSettingsView;
import holi.io.library.SpotifyConnectionManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import java8.util.J8Arrays;
import java8.util.stream.StreamSupport;

import org.springframework.util.StringUtils;

public class SettingsAlarmActivity extends BaseActivity implements AlarmSettingsView {

  /**
   * Model being edited; setupViews reads its time, days, repeat, title and sound index, and
   * saveAlarm writes the pickers and toggles back into it before submission.
   */
  AlarmModel alarm = new AlarmModel();
  ServiceModel[] services = new ServiceModel[] {};
  RestManager restManager;
  StringResolver stringProvider;
  Navigator appSettings;
  SpotifyPrefs soundStorage;
  MusicPrefs sessionStorage;
  /**
   * These four are rewritten by showCard for the centred card and returned as they stand by the
   * view getters, so the presenter saves whatever card was last shown.
   */
  String serviceType = "";
  String soundUri = "";
  String soundSource = "";
  String soundId = "";

  MediaPlayer mediaPlayer;
  /**
   * currentCard is the card whose sample last started or toggled; previousCard is the one before
   * it, whose progress bar stopPlayback resets.
   */
  SoundItem currentCard, previousCard;
  Timer progressTimer;
  /**
   * True while the current card's sample is paused by a repeated tap; selectCard flips it on each
   * tap of the same card.
   */
  boolean playToggled = false;
  /**
   * Set when the sound picker returns RESULT_OK and cleared by showCard once it copies the stored
   * title onto the card's subtitle.
   */
  boolean soundChosen = false;

  AlarmEditPresenter presenter;
  ValidatePassword tokenUseCase;
  SearchUseCase repository;
  BonjourApplication application;

  CarouselView carousel;
  SoundCarouselAdapter adapter;
  WheelPicker hourPicker;
  WheelPicker minutePicker;
  TextView soundNameView;
  TextView sunnyLabel;
  TextView subtitleView;
  EditText nameEditText;
  CheckableButtonView sundayButton;
  CheckableButtonView mondayButton;
  CheckableButtonView tuesdayButton;
  CheckableButtonView wednesdayButton;
  CheckableButtonView thursdayButton;
  CheckableButtonView fridayButton;
  CheckableButtonView saturdayButton;
  /**
   * Ordered Sunday to Saturday, matching the flags 1 up to 64, so an array index is the bit
   * position of that day's flag: index 0 is 1, index 6 is 64.
   */
  CheckableButtonView[] dayButtons;
  Button actionButton;
  Button saveButton;
  ImageView sunnyIcon;
  CheckableImageView sunnyToggle;
  ViewGroup subtitleContainer;
  ViewGroup rootLayout;
  CircularProgressView progressView;
  SwitchButton alarmSwitch;

  AlarmDays alarmDays;
  SpotifyConnectionManager spotifyConnection;
  SpotifyConnection spotifyItem;

  /**
   * Dereferences the view fields, adapter, storage and presenter, so all must be assigned first;
   * presenter.bind is the last step, after every widget holds its value.
   */
  void setupViews() {

    // Add days
    dayButtons = new CheckableButtonView[] {
        sundayButton,
        mondayButton,
        tuesdayButton,
        wednesdayButton,
        thursdayButton,
        fridayButton,
        saturdayButton
    };

    // Both ranges start at 0, so a wheel position equals its value: hour position 8 is "08", and
    // 23 is followed by 00 because the wheels are cyclic.
    setupPicker(hourPicker, RangeUtils.zeroPaddedRange(0, 23), 8);
    setupPicker(minutePicker, RangeUtils.zeroPaddedRange(0, 59), 0);

    // Default sound selection
    String serviceType = "";
    // Sound index 9 marks a Spotify sound and 8 a Deezer one; for Spotify the saved id is put back
    // into storage so showCard finds it for the Spotify card. This local serviceType only feeds
    // loadItems; the field of the same name is set later by showCard.
    if (alarm.getSoundIndex() == 9) {
      serviceType = "spotify";
      soundStorage.edit()
          .spotifyId().put(alarm.getSoundId())
          .apply();
    } else if (alarm.getSoundIndex() == 8) serviceType = "deezer";
    adapter.loadItems(services, this, alarm.getSoundUri(), serviceType);
    // Adapter indices run two ahead of carousel pages (page p is item p + 2 everywhere in this
    // class), so item 2 is the card on page 0.
    soundNameView.setText(stringProvider.getString(adapter.items.get(2).getTitleRes()));

    // Set item click listener
    adapter.setListener(SettingsAlarmActivity.this::selectCard);

    // Update cards proportion
    carousel.setRatioIndex(RangeUtils.intRangeArray(0, adapter.getCount() - 1));
    carousel.addOnPageChangeListener(pageListener);

    // Reset views
    TransitionSet transition = new TransitionSet();
    // Fades the sound name out one second after start; showCard makes it visible again on each
    // page change.
    transition.setStartDelay(1000);
    transition.addTransition(new Fade(Fade.OUT)).addTarget(soundNameView);
    TransitionManager.beginDelayedTransition(rootLayout, transition);

    // Setup
    hourPicker.setSelectedItemPosition(DateUtils.hourPart(alarm.getTime()));
    minutePicker.setSelectedItemPosition(DateUtils.minutePart(alarm.getTime()));
    alarmDays = new AlarmDays(alarm, this);
    // Days are bit flags, Sunday = 1 up to Saturday = 64 (AlarmDays). The sun view also lights up
    // for flag 128.
    mondayButton.setChecked(alarmDays.isDaySet(2));
    tuesdayButton.setChecked(alarmDays.isDaySet(4));
    wednesdayButton.setChecked(alarmDays.isDaySet(8));
    thursdayButton.setChecked(alarmDays.isDaySet(16));
    fridayButton.setChecked(alarmDays.isDaySet(32));
    saturdayButton.setChecked(alarmDays.isDaySet(64));
    // Sunday's button is checked for flag 1 or 128, but saveAlarm writes back only flag 1.
    sundayButton.setChecked(alarmDays.isDaySet(1) | alarmDays.isDaySet(128));

    // If no days selected => select tomorrow day
    if (J8Arrays.stream(dayButtons).filter(CheckableButtonView::isChecked).count() == 0) {
      // dayButtons holds the views sun to sat (see the bits above), so tomorrow's index counts
      // from Sunday; getTomorrowDayOfWeek counts from Monday.
      dayButtons[(DateUtils.getTomorrowDayOfWeek() + 1) % 7].setChecked(true);
    }

    // Repeat enabled
    alarmSwitch.setChecked(alarm.getRepeat() == 1);

    // Set listeners
    mondayButton.setOnCheckedListener(dayListener);
    tuesdayButton.setOnCheckedListener(dayListener);
    wednesdayButton.setOnCheckedListener(dayListener);
    thursdayButton.setOnCheckedListener(dayListener);
    fridayButton.setOnCheckedListener(dayListener);
    saturdayButton.setOnCheckedListener(dayListener);
    sundayButton.setOnCheckedListener(dayListener);
    sunnyToggle.setCheckListener(this::setNameEditing);

    // Setup name view
    nameEditText.setText(alarm.getTitle());

    // Sunny views
    updateSunnyViews();

    // Default selected is custom
    if (alarm.getSoundIndex() == -1) {
      // Index -1 means a custom sound, the third-from-last item; with 12 items that is item 9, and
      // the scroll below goes to page 12 - 5 = 7, which is that same item minus the two-index
      // offset.
      adapter.items.get(adapter.items.size() - 3).selected = true;
    }

    // Set adapter
    carousel.setAdapter(adapter);

    // Scroll to selected item
    if (alarm.getSoundIndex() == -1) {
      carousel.setCurrentItem(adapter.items.size() - 5);
    } else {
      // Only indices whose item exists get selected: index 3 needs at least 6 items, since item 3
      // + 2 = 5 must be in range.
      if (adapter.items.size() > alarm.getSoundIndex() + 2) {

        int itemNb = alarm.getSoundIndex();
        int start = (itemNb >= adapter.items.size() - 2 && itemNb > 0) ? itemNb - 1 : itemNb;

        SoundItem soundItem = adapter.items.get(alarm.getSoundIndex() + 2);
        soundItem.setSelected(true);

        // Rebinds an already created card view so the selection shows at once.
        if (soundItem.view != null) ((SoundItemView) soundItem.view).bind(soundItem);
      }
    }

    // Safety - check item with matching order
    StreamSupport.stream(adapter.items)
        .filter(item -> item.order == alarm.getSoundIndex())
        .findFirst()
        .ifPresent(item -> {
          // This selection goes by the item's order field rather than its list position, and
          // scrolls to its page, list index minus 2.
          item.setSelected(true);
          carousel.setCurrentItem(adapter.items.indexOf(item) - 2);
        });

    // Add switch listener
    alarmSwitch.setOnCheckedChangeListener(repeatListener);

    presenter.bind(this);
  }

  @Override protected void onResume() {
    super.onResume();

    // Kept in a field so onActivityResult can forward every result to the Spotify manager.
    spotifyConnection = SpotifyConnectionManager.getInstance(application);

    // Re-running showCard on resume lets a sound chosen in the picker (soundChosen, set in
    // onActivityResult, which Android runs before onResume) reach the card subtitle and the sound
    // fields.
    showCard(carousel.getCurrentItem());
  }

  // Watcher
  SwitchButton.OnCheckedChangeListener repeatListener = (view, isChecked) -> {
    // When repeat is turned off, only the first checked day in Sunday-to-Saturday order stays
    // checked; Monday, Wednesday and Friday checked leaves Monday.
    if (!isChecked)
      J8Arrays.stream(dayButtons)
          .filter(CheckableButtonView::isChecked)
          .skip(1)
          .forEach(dayButton -> dayButton.setChecked(false));
  };

  CheckableButtonView.OnCheckedListener dayListener = new CheckableButtonView.OnCheckedListener() {
    @Override public void onCheckedChanged(View checkableButtonView, boolean isChecked) {
      CheckableButtonView checkedButtonView = (CheckableButtonView) checkableButtonView;

      // Prevent no days to be selected
      if (!isChecked && J8Arrays.stream(dayButtons)
          .filter(CheckableButtonView::isChecked)
          .count() == 0) {
        checkedButtonView.setChecked(true);
      }

      // If repeat is disabled only day at time
      if (isChecked && !alarmSwitch.isChecked()) {
        // Without repeat the alarm fires on one day, so checking a day unchecks every other
        // checked one.
        J8Arrays.stream(dayButtons)
            .filter(dayButton -> dayButton.isChecked() && !dayButton.equals(checkedButtonView))
            .forEach(dayButton -> dayButton.setChecked(false));
      }
    }
  };

  ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
    @Override public void onPageSelected(int position) {
      showCard(position);
    }

    @Override public void onPageScrollStateChanged(int state) {
      if (state == 1) {
        carousel.getVisibility();
      }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
  };

  /**
   * Data is set before the position so the position indexes the new list.
   */
  private void setupPicker(WheelPicker picker, List<String> data, int selectedPos) {
    picker.setData(data);
    picker.setVisibleItemCount(3);
    picker.setCyclic(true);
    picker.setSelectedItemPosition(selectedPos);
    picker.setItemTextColor(Color.WHITE);
    picker.setItemTextSize(DimensionUtils.toPx(this, 50.0f));
    picker.setTypeface(FontUtils.loadFont(this, 10));
  }

  @Override public void finish() {
    super.finish();
    // Every finish, including the one from the success dialog, plays ActivityTransitions.exit.
    ActivityTransitions.exit(this);
  }

  void close() {
    finish();
  }

  // Layout management

  @SuppressWarnings({ "ReturnValueIgnored", "ConstantConditions" }) private void selectCard(int currentPosition) {
    // currentPosition is an adapter index, two ahead of the page; nothing scrolls or plays when
    // selectItem returns false.
    if (adapter.selectItem(currentPosition)) {

      // Scroll to item
      carousel.setCurrentItem(currentPosition - 2, true);
      showCard(currentPosition - 2);

      SoundItem selectedItem = adapter.items.get(currentPosition);
      // rawRes 0 means the card has no bundled sample, so only selection and scrolling happen.
      if (selectedItem.rawRes != 0) {
        // if selected
        boolean alreadySelected = currentCard == selectedItem;

        // Toggle playing status
        previousCard = currentCard;
        currentCard = selectedItem;

        // Tapping the same card alternates: the first tap plays from the start, the second pauses
        // (playToggled true), the third resumes. A different card resets playToggled and starts
        // its own sample.
        if (alreadySelected) {
          playToggled = !playToggled;
          if (playToggled) pausePlayback();
          else startPlayback();
        } else {
          playToggled = false;
          playSound(selectedItem.rawRes);
        }
      }
    }
  }

  private void showCard(int position) {

    // Last element not available
    if (position >= adapter.getCount() - 4) position = adapter.getCount() - 5;

    // Update name
    SoundItem currentItem = adapter.items.get(position + 2);
    // Items without a title resource are skipped, leaving the sound fields as the previous card
    // set them.
    if (currentItem.getTitleRes() == 0) return;

    // Select current item
    adapter.selectItem(position + 2);
    soundNameView.setText(stringProvider.getString(currentItem.getTitleRes()));
    soundNameView.setTextColor(
        getResources().getColor(currentItem.isSelected() ? R.color.colorHoliRed : R.color.colorHoliGrey));

    soundNameView.setVisibility(View.VISIBLE);

    // Shows an empty action button for enabled cards; the next block fills in its text for cards
    // with a connection action.
    updateBottomBar(currentItem.isEnabled(), "", false, "");

    // Set button text
    if (currentItem.action != null) {
      // Connected services offer to pick a sound, others to connect.
      String text = stringProvider.getString(
          currentItem.action.isConnected() ? R.string.alarm_button_select_sound : R.string.button_connect);
      updateBottomBar(currentItem.isEnabled(), text, false, "");
    }

    // Selected item
    serviceType = currentItem.getName();

    // Change uri if local item
    if (currentItem.getName().contains("sound")) {
      soundUri = serviceType;
      serviceType = "default";
      soundSource = "music";
      soundId = "";
    } else if (currentItem.getName().equals("radio")) {
      soundUri = "music radio";
      serviceType = "";
      soundSource = "webradio";
      soundId = "";
    } else if (currentItem.getName().equals("radio news")) {
      soundUri = "news radio";
      serviceType = "";
      soundSource = "webradio";
      soundId = "";
    } else soundSource = "music";

    // Change title
    if (currentItem.action != null) {
      // The two branches read Spotify and Deezer storage for types 1 and 3. A subtitle already on
      // the card wins over the stored title unless a sound was just chosen, in which case the
      // stored title is copied onto the card.
      if (currentItem.action.getType() == 1) {
        String title = soundStorage.spotifyTitle().get();
        if (!TextUtils.isEmpty(currentItem.getSubtitle()) && !soundChosen) {
          title = currentItem.getSubtitle();
        } else if (soundChosen) {
          currentItem.setSubtitle(title);
          soundChosen = false;
        }
        // Spotify ID
        String id = soundStorage.spotifyId().get();
        // Only when both an id and a title are stored does the bottom bar switch to the title
        // subtitle and the fields take them: soundUri gets the id and soundId the title.
        if (!id.isEmpty() && !title.isEmpty()) {
          updateBottomBar(false, "", true, title);
          soundUri = id;
          soundId = title;
        }
      } else if (currentItem.action.getType() == 3) {
        String title = soundStorage.deezerTitle().get();
        if (!TextUtils.isEmpty(currentItem.getSubtitle()) && !soundChosen) {
          title = currentItem.getSubtitle();
        } else if (soundChosen) {
          currentItem.setSubtitle(title);
          soundChosen = false;
        }
        // Deezer ID
        long id = soundStorage.deezerId().get();
        // A Deezer id of 0 counts as none stored.
        if (id != 0 && !title.isEmpty()) {
          updateBottomBar(false, "", true, title);
          soundUri = String.valueOf(id);
          soundId = title;
        }
      }
    }
  }

  void toggleSunny() {
    // Flips the flag on the model itself, which isSunny then returns to the presenter.
    alarm.setSunny(!alarm.isSunny());
    updateSunnyViews();
  }

  void updateSunnyViews() {
    sunnyIcon.setImageResource(
        alarm.isSunny() ? R.drawable.img_sound_sunny_active : R.drawable.img_sound_sunny_inactive);
    sunnyLabel.setTextColor(getResources().getColor(alarm.isSunny() ? R.color.colorHoliRed : R.color.colorHoliGrey));
  }

  // Action - login or open service

  void onActionClicked() {

    // Get current model and strategy
    SoundItem soundItem = adapter.items.get(carousel.getCurrentItem() + 2);
    // Uses the centred card through the same two-index offset; a card without an action does
    // nothing.
    ConnectionStrategy strategy = soundItem.getAction();

    // if Spotify => refresh account (token) first
    if (strategy != null) {
      if (strategy instanceof SpotifyConnection) {

        // Fetch refresh token
        String refreshToken = sessionStorage.spotifyRefreshToken().get();

        // Make API call to get a new access token, then pass it as argument to obtain session through login popup
        restManager.postRefreshToken(SpotifyConnectionManager.getAuthentification(), refreshToken)
            .subscribe(spotifyAccessToken -> {

              sessionStorage.edit()
                  .spotifyToken().put(spotifyAccessToken.getAccessToken())
                  .spotifyExpired().put(spotifyAccessToken.getExpiresIn())
                  .spotifyScope().put(spotifyAccessToken.getScope())
                  .apply();

              strategy.connect(this, connected -> {
                if (connected) openSoundPicker(strategy);
              });

            }, e -> ErrorPopup.showError(this, R.string.popup_error_occurred));

      } else if (strategy instanceof HueConnection) {
        // Hue connects without a token refresh; other strategy types do nothing.
        strategy.connect(this, connected -> {
          if (connected) openSoundPicker(strategy);
        });
      }
    }
  }

  private void openSoundPicker(ConnectionStrategy strategy) {
    // Stops any preview before leaving; request code 20 is what onActivityResult checks to set
    // soundChosen, and the extra carries the strategy type.
    stopPlayback();
    Intent soundIntent = new Intent(this, SoundActivity_.class);
    soundIntent.putExtra("type", strategy.getType());
    startActivityForResult(soundIntent, 20);
    ActivityTransitions.enter(this);
  }

  // Alarm management

  @SuppressLint("DefaultLocale") void saveAlarm() {

    // Fetch data
    alarm.setTime(String.format("%02d:%02d",
        hourPicker.getCurrentItemPosition(),
        minutePicker.getCurrentItemPosition()));
    alarm.setName(this.nameEditText.getText().toString());

    // Apply values
    alarmDays.setDay(2, mondayButton.isChecked());
    alarmDays.setDay(4, tuesdayButton.isChecked());
    alarmDays.setDay(8, wednesdayButton.isChecked());
    alarmDays.setDay(16, thursdayButton.isChecked());
    alarmDays.setDay(32, fridayButton.isChecked());
    alarmDays.setDay(64, saturdayButton.isChecked());
    alarmDays.setDay(1, sundayButton.isChecked());
    alarm.setRepeat(this.alarmSwitch.isChecked() ? 1 : 0);

    // Streaming sounds need a chosen track (soundId holds its title) and an account check before
    // saving; other sounds submit straight away.
    if (serviceType.equals("spotify") || serviceType.equals("deezer")) {
      if (TextUtils.isEmpty(soundId)) {
        ErrorPopup.showError(this, R.string.popup_error_alarm_creation_no_song);
      } else {
        startServiceLogin(serviceType);
      }
    } else {
      submitAlarm();
    }
  }

  private void submitAlarm() {

    if (!soundSource.equalsIgnoreCase("spotify") || soundUri.startsWith("spotify://")) {
      // The save button morphs into the spinner while the presenter works; showError and
      // showSuccess end that state.
      saveButton.startAnimation(new ButtonMorphAnimation(saveButton));

      if (StringUtils.isEmpty(alarm.getId())) presenter.updateAlarm();
      else presenter.createAlarm();

    } else {
      showError(stringProvider.getString(R.string.popup_error_occurred));
    }
  }

  // View for button state error/retry and progress
  @Override public void showError(String errorMessage) {

    // Closing the error dialog undoes the morph: spinner hidden, save button shown again so saving
    // can be retried.
    DialogUtils.showOkDialog(this,
        stringProvider.getString(R.string.popup_error_title),
        errorMessage,
        v -> {
          progressView.stopAnimations();
          progressView.setVisibility(View.GONE);
          saveButton.setVisibility(View.VISIBLE);
          saveButton.clearAnimation();
        });
  }

  @Override public void showSuccess(String successMessage) {
    String title = stringProvider.getString(R.string.popup_success_title);
    // The success text is a format pattern filled with the alarm time and followed by a day
    // summary; confirming the dialog closes the screen.
    String message = buildConfirmMessage(successMessage);
    progressView.startLoading(700, 4, false);

    // Dialog success
    DialogUtils.showOkDialog(this, title, message, l -> finish());
  }

  @Override public String getTimeText() {
    // Positions equal values, so positions 7 and 5 give "07:05", the same string saveAlarm stores
    // in the model.
    return String.format("%02d:%02d", hourPicker.getCurrentItemPosition(), minutePicker.getCurrentItemPosition());
  }

  @Override public int getRepeatDays() {
    // Returns the model's flags, which saveAlarm updated from the toggles just before submission.
    return alarm.getDays();
  }

  @Override public String getAlarmId() {
    return alarm.getId();
  }

  @Override public String getSoundSource() {
    return soundSource;
  }

  @Override public String getSoundUri() {
    return soundUri;
  }

  @Override public boolean isRecurring() {
    // Read live from the switch rather than the model; the name below is read live from the field
    // too.
    return alarmSwitch.isChecked();
  }

  @Override public String getAlarmName() {
    return nameEditText.getText().toString();
  }

  @Override public String getSoundId() {
    return soundId;
  }

  @Override public String getServiceType() {
    return serviceType;
  }

  @Override public boolean isSunny() {
    return alarm.isSunny();
  }

  private String buildConfirmMessage(String message) {
    message = String.format(message, alarm.getTime()) + " ";
    // Days are summed flags: 127 is all seven, 65 is Sunday 1 plus Saturday 64, and 62 is Monday
    // to Friday, 2 + 4 + 8 + 16 + 32. Other repeating sets list their days after "every", and a
    // non-repeating alarm names its single day.
    if (alarm.getDays() == 127) {
      message += stringProvider.getString(R.string.all_days);
    } else if (alarm.getDays() == 65) {
      message += stringProvider.getString(R.string.day_every)
          + "\n"
          + stringProvider.getString(R.string.weekend);
    } else if (alarm.getDays() == 62) {
      message += stringProvider.getString(R.string.day_every)
          + "\n"
          + stringProvider.getString(R.string.weekdays);
    } else if (alarm.getRepeat() == 1) {
      message += stringProvider.getString(R.string.day_every) + "\n" + new AlarmDays(alarm, this).getDaysLabel(true, true);
    } else {
      message +=
          stringProvider.getString(R.string.popup_day_single) + " " + new AlarmDays(alarm, this).getDaysLabel(true, false);
    }
    return message;
  }

  // Name

  void setNameEditing(View view, boolean isEditing) {

    // Enabling follows the toggle, so the name can only be typed while editing is on.
    nameEditText.setEnabled(isEditing);
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    if (isEditing) {
      // Puts the cursor after the existing text before focusing and asking for the keyboard.
      nameEditText.setSelection(nameEditText.getText().length());
      nameEditText.requestFocus();
      if (imm != null) {
        imm.showSoftInput(nameEditText, InputMethodManager.SHOW_IMPLICIT);
      }
    } else {
      if (imm != null) {
        imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
      }
    }
  }

  void stopNameEditing() {
    nameEditText.setEnabled(false);
    setNameEditing(nameEditText, false);
  }

  // Callbacks

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // Update with spotify
    Uri uri = intent.getData();

    // Intents without a data uri are ignored; a uri is parsed as a Spotify authentication
    // response.
    if (uri != null) {
      AuthenticationResponse response = AuthenticationResponse.fromUri(uri);

      switch (response.getType()) {

        case TOKEN:
          // Obtained token
          Log.d("DEXOUS", "TOKEN received");
          // A token redirect stores the token and expiry (not the scope, unlike the refresh path
          // in onActionClicked) and then connects the Spotify strategy held in spotifyItem.
          sessionStorage.edit()
              .spotifyToken().put(response.getAccessToken())
              .spotifyExpired().put(response.getExpiresIn())
              .apply();
          spotifyItem.connect(this, connected -> {
            if (connected) openSoundPicker(spotifyItem);
          });
          break;
        case ERROR:
          Log.d("onNewIntent", "ERROR");
          break;
        default:
          Log.d("onNewIntent", "DEFAULT");
      }
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Spotify result -> handle token
    if (spotifyConnection != null) spotifyConnection.manageResult(resultCode, data);
    // Request code 20 is the sound picker; a successful return sets soundChosen for the showCard
    // call in onResume.
    if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
      soundChosen = true;
    }
    // Spotify's request code opens the picker for Spotify regardless of the result code.
    if (requestCode == SpotifyConnectionManager.REQUEST_CODE) {
      // Open picker
      openSoundPicker(new SpotifyConnection());
    }
  }

  // Media

  void stopPlayback() {
    // The timer is cancelled before the player is released, so polling stops first.
    if (progressTimer != null) {
      progressTimer.cancel();
      progressTimer = null;
    }
    if (mediaPlayer != null) {
      // Resets the previous card's bar rather than the current one.
      if (previousCard != null) {
        // The view is cast unchecked. previousCard is expected to be a bound SoundItemView.
        previousCard.progress = 0;
        ((SoundItemView) previousCard.view).setProgress(0);
      }
      mediaPlayer.stop();
      mediaPlayer.release();
      // Nulling the field makes the timer task's snapshot check return early.
      mediaPlayer = null;
    }
  }

  void playSound(int soundId) {
    stopPlayback();

    // Created from a raw resource id, such as a card's rawRes.
    mediaPlayer = MediaPlayer.create(this, soundId);
    startPlayback();
  }

  void updateProgress(float progress) {
    Log.d("PASS", "PROGRESS " + progress);
    if (currentCard != null && currentCard.view != null) {
      // Progress arrives as a fraction; position 1500 ms of 3000 ms gives 0.5, stored as 50.
      currentCard.progress = (int) (progress * 100);
      ((SoundItemView) currentCard.view).setProgress(currentCard.progress);
    }
  }

  void startPlayback() {
    if (mediaPlayer != null) mediaPlayer.start();

    // A new timer polls every 20 ms on its own thread; it copies the player into a local so a
    // field nulled mid-tick is caught by the null check.
    progressTimer = new Timer();
    progressTimer.schedule(new TimerTask() {
      @Override public void run() {
        MediaPlayer player = mediaPlayer;
        if (player == null) return;
        try {
          updateProgress((float) player.getCurrentPosition() / (float) player.getDuration());
        } catch (IllegalStateException e) {
          // The player was released on the main thread during this tick.
        }
      }
    }, 0, 20);
  }

  void pausePlayback() {
    // Pausing cancels polling but keeps the player, so startPlayback resumes from the same
    // position.
    if (progressTimer != null) {
      progressTimer.cancel();
      progressTimer = null;
    }

    if (mediaPlayer != null) mediaPlayer.pause();
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    // Disposes the presenter and premium-check subscriptions, then stops any preview so the player
    // is released.
    presenter.dispose();
    tokenUseCase.dispose();

    stopPlayback();
  }

  /**
   * Animates the button to a progress bar
   */
  class ButtonMorphAnimation extends Animation {

    /**
     * The button shrinks from its width to its height; from 600 to 120 px it is 360 px wide
     * halfway through.
     */
    int startWidth, endWidth;
    Button button;
    String buttonText;

    public ButtonMorphAnimation(Button button) {
      this.startWidth = button.getWidth();
      this.endWidth = button.getHeight();
      this.button = button;
      // The label is saved and cleared so it is not squeezed during the shrink.
      this.buttonText = button.getText().toString();

      button.setText("");

      setDuration(200);
      setInterpolator(new LinearInterpolator());
    }

    @Override protected void applyTransformation(float interpolatedTime, Transformation transformation) {
      super.applyTransformation(interpolatedTime, transformation);

      int width = (int) ((endWidth - startWidth) * interpolatedTime + startWidth);
      // The cast requires the button to sit in a RelativeLayout.
      RelativeLayout.LayoutParams layoutParams =
          (RelativeLayout.LayoutParams) button.getLayoutParams();
      layoutParams.width = width;

      button.setLayoutParams(layoutParams);
      button.invalidate();

      // At the end the button is hidden and the spinner shown; 50 ms later its width and label are
      // restored while it is still invisible, ready for showError to reveal it.
      if (interpolatedTime == 1.0f) {
        final RelativeLayout.LayoutParams params = layoutParams;

        button.postDelayed(() -> {
          params.width = startWidth;
          button.setLayoutParams(params);
          button.setText(buttonText);
        }, 50);

        button.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
        progressView.setIndeterminate(true);
      }
    }
  }

  /**
   * Tap and retry both rerun the same connect-then-pick flow.
   */
  void onActionTap() {
    onActionClicked();
  }

  void onActionRetry() {
    onActionClicked();
  }

  public void updateBottomBar(boolean visible, String text, boolean subtitleVisible, String subtitle) {
    // Progress button
    actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    // Text is only set when visible, so a hidden button keeps its old label.
    if (visible) actionButton.setText(text);

    // Subtitle
    subtitleContainer.setVisibility(subtitleVisible ? View.VISIBLE : View.GONE);
    if (subtitleVisible) {
      // Subtitles over 30 characters are cut to 27 plus "...", 30 in all; a 40-character title
      // shows its first 27.
      subtitle = subtitle.length() > 30 ? subtitle.substring(0, 27) + "..." : subtitle;
      subtitleView.setText(subtitle);
    }
  }

  // Auth
  private void startServiceLogin(String serviceName) {
    if (TextUtils.equals(serviceName, "spotify")) {

      String accessToken = SpotifyConnectionManager.getInstance().getToken();
      String tokenTts = this.sessionStorage.spotifyToken().get();
      // Prefers the SDK's token and falls back to the stored one only when the SDK has none.
      String token = TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(tokenTts) ? tokenTts : accessToken;

      tokenUseCase.execute(new PremiumCheckObserver(), token);

    } else if (TextUtils.equals(serviceName, "deezer")) {

      String accessToken = sessionStorage.deezerToken().get();

      // Deezer's premium status comes back in a callback: premium submits, otherwise the warning
      // dialog shows.
      DeezerManager.getInstance().checkUserStatus(premium -> {
        if (premium) submitAlarm();
        else showPremiumDialog();
      });
    }
  }

  // Handles interaction from the observer
  private void showPremiumDialog() {
    // Confirming the warning still submits the alarm, so an account without premium can save too.
    InfoPopup.showInformation(this,
        R.string.popup_change_music_default_title,
        R.string.popup_notpremium_account,
        R.string.button_i_understand,
        v -> submitAlarm());
  }

  @Override public Activity getActivity2() {
    // Returns this activity itself.
    return this;
  }

  class PremiumCheckObserver extends DefaultObserver<Boolean> {

    @Override public void onNext(Boolean premium) {
      handlePremium(premium);
    }

    public void handlePremium(Boolean premium) {
      if (!premium) showPremiumDialog();
      else submitAlarm();
    }

    /**
     * A failed check is logged and the alarm submitted anyway.
     */
    @Override public void onError(Throwable e) {
      BonjourApplication.logObservableError(ErrorMessages.getMessageText(e), getClass());
      submitAlarm();
    }
  }
}
