/*
 * Shows a profile edit form: setupViews fills the spinners and fields from the profile, then binds
 * the presenter, which works with the form through the ProfileFormView getters and callbacks. Home
 * and work addresses are geocoded when they change, and the user confirms the resolved address
 * before it replaces the typed text; homeValue and workValue remember the last accepted text. The
 * photo, birthdate and preparation time come from a camera or gallery result, a date dialog and an
 * hour picker. A confirmed save finishes with the edited profile as the result.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.model.Profile;
import holi.io.bonjour.presentation.activity.alarm.AlarmDays;
import holi.io.bonjour.presentation.callback.ProfilePicturePresenter;
import holi.io.bonjour.presentation.mapper.ProfileMapper;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.location.TransportLabels;
import holi.io.bonjour.presentation.model.ProfileModel;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.util.DateUtils;
import holi.io.bonjour.presentation.util.DialogUtils;
import holi.io.bonjour.presentation.util.DimensionUtils;
import holi.io.bonjour.presentation.util.FontUtils;
import holi.io.bonjour.presentation.util.GeocoderUtils;
import holi.io.bonjour.presentation.util.KeyboardUtils;
import holi.io.bonjour.presentation.util.StringUtils2;
import holi.io.bonjour.presentation.view.component.CircularProgressView;
import holi.io.bonjour.presentation.view.component.MaterialSpinner;
import holi.io.bonjour.presentation.view.component.MultiSelectionSpinner;
import holi.io.bonjour.presentation.view.component.TypefaceArrayAdapter;
import holi.io.bonjour.presentation.view.mvp.ProfileFormView;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * Edits a profile passed in the intent and reports back to ProfilePicturePresenter through
 * ProfileFormView; the edited profile is returned as the "profile" result extra.
 */
public class ProfileModificationActivity extends AppCompatActivity implements ProfileFormView {

    TextView title;
    TextInputLayout emailLayout;

    ImageView photoView;

    EditText firstNameField;
    EditText lastNameField;
    EditText homeField;
    EditText workField;
    EditText ageField;
    EditText preparationField;
    EditText emailField;
    Button saveButton;
    CircularProgressView saveProgress;

    MaterialSpinner genderSpinner;
    MaterialSpinner transportSpinner;
    MultiSelectionSpinner daysSpinner;

    Profile profile;

    StringResolver stringResolver;
    Navigator navigator;

    TransportLabels transportLabels;
    ProfilePicturePresenter profilePresenter;

    /**
     * Colour ints resolved by the subclass before the layout is set. greyColor tints the transport
     * hint and blackColor the rows of the photo chooser.
     */
    int greyColor;
    int blackColor;

    /**
     * Last accepted address text for each field. It is compared case-insensitively with the
     * current text, so an unchanged address is not geocoded again.
     */
    String workValue;
    String homeValue;

    /**
     * Callbacks are left empty; the chosen days are read on demand through getSelectedDays.
     */
    MultiSelectionSpinner.SelectionListener spinnerListener = new MultiSelectionSpinner.SelectionListener() {
        @Override
        public void onIndicesSelected(List<Integer> indices) {
        }

        @Override
        public void onStringsSelected(List<String> strings) {
        }
    };

    /**
     * Expects every view field and the profile to be set already, since it dereferences them
     * directly. The presenter is bound last, so it sees fields already filled from the profile.
     */
    void setupViews() {
        title.setText(getLocalizedString(R.string.profile_mod_title));

        String[] genders = { getLocalizedString(R.string.gender_man), getLocalizedString(R.string.gender_woman) };
        genderSpinner.setAdapter(new TypefaceArrayAdapter(this, R.layout.item_spinner, genders));
        String[] labels = transportLabels.getTransportNames();
        transportSpinner.setAdapter(new TypefaceArrayAdapter(this, R.layout.item_spinner, labels));
        transportSpinner.setTypeface(FontUtils.loadFont(this, 4));
        transportSpinner.setHintColor(greyColor);

        // Indices run from Monday at 0 to Sunday at 6; the selection below and getSelectedDays
        // both use these positions.
        String[] days = {
                        getLocalizedString(R.string.day_monday),
                        getLocalizedString(R.string.day_tuesday),
                        getLocalizedString(R.string.day_wednesday),
                        getLocalizedString(R.string.day_thursday),
                        getLocalizedString(R.string.day_friday),
                        getLocalizedString(R.string.day_saturday),
                        getLocalizedString(R.string.day_sunday) };
        daysSpinner.setItems(days);
        daysSpinner.setListener(spinnerListener);

        ProfileModel profileModel = new ProfileMapper().toProfileModel(this, profile);
        int transport = profile.getTransport();
        String email = profileModel.getEmail();
        firstNameField.setText(profile.getFirstName());
        lastNameField.setText(profile.getLastName());
        homeField.setText(profileModel.getHouse());
        workField.setText(profileModel.getWork());
        ageField.setText(profileModel.getAge());
        emailField.setText(email);
        homeValue = StringUtils2.normalize(profileModel.getHouse());
        workValue = StringUtils2.normalize(profileModel.getWork());
        preparationField.setText(StringUtils2.normalize(profileModel.getPreparation()));
        // Stored transport values start at 1 while spinner positions start at 0, so 3 selects
        // position 2 and getTransportIndex adds the 1 back. A value of 0 or below falls to
        // position 0, which reads back as 1.
        transportSpinner.setSelection(transport > 0 ? transport - 1 : 0);
        daysSpinner.setSelection(AlarmDays.toZeroBasedDays(profile.getDays()));
        // Any gender other than "f" leaves the spinner on its first item, which getGender reports
        // as "m".
        if (profile.getGender().equals("f")) {
            genderSpinner.setSelection(1);
        }

        // Validation and geocoding run when a field loses focus. The false argument tells the
        // address checks that the change came from focus loss rather than a keyboard action.
        emailField.setOnFocusChangeListener((v, evt) -> { if (!evt) profilePresenter.validateEmail(); });
        homeField.setOnFocusChangeListener((v, evt) -> { if (!evt) checkHomeAddress(false); });
        workField.setOnFocusChangeListener((v, evt) -> { if (!evt) checkWorkAddress(false); });
        // onViewChanged binds an editor listener to this field before calling setupViews, and this
        // call replaces it. So SEND hides the keyboard, and other actions return false and are
        // left unconsumed.
        lastNameField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                KeyboardUtils.hideKeyboard(this, lastNameField);
                return true;
            }
            return false;
        });

        profilePresenter.bind(this, email);
    }

    @Override
    public void finish() {
        // The closing transition follows super.finish, so every path that finishes this screen,
        // including back() and finishWithProfile, goes through it.
        super.finish();
        ActivityTransitions.closeWithTransition(this);
    }

    void back() {
        finish();
    }

    public String getLocalizedString(int resId) {
        return stringResolver.getString(resId);
    }

    void showBirthdatePicker() {
        // The chosen date is written into this same Calendar, so its time-of-day fields survive
        // from the parsed birthdate. For example, picking year 1990, month 4, day 12 formats as
        // 1990-05-12 followed by the previous time, because Calendar months are zero-based.
        Calendar c = DateUtils.parseIsoCalendar(profile.getBirthdate());

        DatePickerDialog birthdateDialog = new DatePickerDialog(
                this,
                (v, y, m, d) -> {
                    c.set(y, m, d);
                    profile.setBirthdate(DateUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss", c));
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        // Caps the picker at the current moment, so no future birthdate can be chosen.
        birthdateDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        birthdateDialog.show();
    }

    void openHourPicker() {
        // Request code 130 routes the picked hour back to onActivityResult, which writes it into
        // the preparation field.
        navigator.openHourSetupAt(this, 130);
    }

    /**
     * Gaining focus shows the profile's raw preparation value for editing. Losing focus with
     * non-empty text stores the text back into the profile; empty text keeps the old value.
     */
    void onPreparationFocusChanged(TextView textView, boolean hasFocus) {
        if (hasFocus) {
            textView.setText(profile.getPreparation());
        } else if (textView.getText().toString().length() > 0) {
            profile.setPreparation(preparationField.getText().toString());
        }
    }

    // Keeps the preparation time at six characters at most while it is edited
    void limitPreparationText(TextView view) {
        String text = view.getText().toString();

        // The setText below re-enters this watcher; the second pass sees six characters and stops.
        // Typing "1234567" while focused leaves "123456" with the cursor at the end, while text
        // set without focus is never cut.
        if (text.length() > 6 && view.hasFocus()) {
            view.setText(text.substring(0, 6));
            preparationField.setSelection(6);
        }
    }

    void onSaveClicked() {
        // Delegates to the presenter; the progress view is hidden again by showSaveSuccess or
        // showError.
        profilePresenter.saveProfile();
    }

    @Override
    public void showSaveSuccess() {
        showLoading(false);
        // The callback passed here is finishWithProfile, which returns the profile and closes the
        // screen.
        DialogUtils.showYesNoDialog(this, R.string.popup_success_profile_title, R.string.popup_success_profile_message, this::finishWithProfile);
    }

    @Override
    public void startLoading() {
        showLoading(true);
    }

    @Override
    public void showPhoto(Bitmap photo) {
        photoView.setImageBitmap(photo);
    }

    @Override
    public String getGender() {
        // Position 0 maps to "m" and any other position to "f", mirroring the selection made in
        // setupViews.
        return (genderSpinner.getSelectedItemPosition() == 0) ? "m" : "f";
    }

    @Override
    public String getFirstName() {
        return firstNameField.getText().toString();
    }

    @Override
    public String getLastName() {
        return lastNameField.getText().toString();
    }

    @Override
    public String getHomeAddress() {
        return homeField.getText().toString();
    }

    @Override
    public String getWorkAddress() {
        return workField.getText().toString();
    }

    @Override
    public String getPreparationTime() {
        // Drops the " min" suffix, so "15 min" yields "15"; text without the suffix is returned
        // unchanged.
        return preparationField.getText().toString().replace(" min", "");
    }

    @Override
    public String getEmail() {
        return emailField.getText().toString();
    }

    @Override
    public void showEmailError() {
        emailLayout.setError(stringResolver.getString(R.string.login_email_error_detail));
        emailLayout.setErrorEnabled(true);
    }

    @Override
    public void hideEmailError() {
        emailLayout.setErrorEnabled(false);
    }

    @Override
    public int getTransportIndex() {
        // Adds 1 to turn the zero-based position back into the stored transport value, the inverse
        // of the selection in setupViews.
        return transportSpinner.getSelectedItemPosition() + 1;
    }

    @Override
    public List<Integer> getSelectedDays() {
        return daysSpinner.getSelectedIndices();
    }

    @Override
    public Profile getProfile() {
        return profile;
    }

    void finishWithProfile(View view) {
        Intent result = new Intent();
        // The result carries the profile object held here, including birthdate and preparation
        // changes made through the date dialog and the focus handler.
        result.putExtra("profile", profile);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void showError(String error) {
        showLoading(false);
        DialogUtils.showOkDialog(this, stringResolver.getString(R.string.popup_success_profile_title), error, v -> {});
    }

    public void onPhotoClick() {
        showPhotoChooser();
    }

    public void showLoading(boolean loading) {
        // Exactly one of the progress view and the save button is visible, so the save button
        // cannot be pressed again while loading.
        saveProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        saveButton.setVisibility(loading ? View.GONE : View.VISIBLE);

        if (loading) saveProgress.setIndeterminate(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled camera, gallery or hour picker leaves
        // everything unchanged. Code 1 reads a bitmap from the "data" extra, code 2 decodes the
        // picked content URI, and 130 comes from openHourPicker.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                profilePresenter.savePicture(photo);
            } else if (requestCode == 2) {
                Uri uri = data.getData();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                    profilePresenter.savePicture(bitmap);
                } catch (IOException e) {
                    // A failed decode is only logged, so no picture reaches the presenter.
                    e.printStackTrace();
                }
            } else if (requestCode == 130) {
                // Result of the hour picker opened for the preparation time
                String hour = data.getStringExtra("extra_hour");
                preparationField.setText(hour);
            }
        }
    }

    private void showPhotoChooser() {
        String takePictureStr = stringResolver.getString(R.string.profile_take_a_picture);
        String chooseStr = stringResolver.getString(R.string.alert_photo_message);
        String titleStr = stringResolver.getString(R.string.alert_photo_title);

        TextView titleView = new TextView(this);
        titleView.setText(titleStr);
        titleView.setTypeface(FontUtils.loadFont(this, 4));
        titleView.setTextSize(DimensionUtils.toPixels(this, 20.0F));

        String[] items = { takePictureStr, chooseStr };
        // Overrides each row to use the chooser font and blackColor on top of the platform's
        // simple list layout.
        ArrayAdapter adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, items) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setTypeface(FontUtils.loadFont(ProfileModificationActivity.this, 8));
                textView.setTextColor(blackColor);
                return view;
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleStr);

        builder.setAdapter(adapter, (DialogInterface dialog, int which) -> {
            dialog.dismiss();

            // Item 0 is the take-a-picture entry. The other entry starts a gallery chooser whose
            // result comes back under request code 2.
            if (which == 0) {
                profilePresenter.takePicture();
            } else {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Complete action using"), 2);
            }
        });
        builder.show();
    }

    /**
     * Moves focus to the given field only on the DONE action; any other action is ignored.
     */
    void moveFocusOnSix(int actionId, EditText editText) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            editText.requestFocus();
        }
    }

    void onFirstNameAction(EditText view, int actionId, KeyEvent event) {
        moveFocusOnSix(actionId, lastNameField);
    }

    void onLastNameAction(EditText view, int actionId, KeyEvent event) {
    }

    /**
     * Bound to the preparation field's editor action; NEXT moves focus to the home address.
     */
    void focusHomeOnNext(EditText view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            homeField.requestFocus();
        }
    }

    /**
     * true marks the keyboard path: on confirmation, focus then moves on to the work field, and
     * cancelling keeps the typed text.
     */
    void checkHomeOnSix(EditText editText, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            checkHomeAddress(true);
        }
    }

    void checkWorkOnSix(EditText edit, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            checkWorkAddress(true);
        }
    }

    /**
     * Geocodes the typed text to a coordinate pair and turns that pair back into an address line.
     * Returns null when the first step does not return exactly two values.
     */
    String lookupPostcode(String code) {
        double[] latlon = GeocoderUtils.getLatLng(this, code);

        if (latlon != null && latlon.length == 2) {
            return GeocoderUtils.getAddressFromLocation(this, latlon[0], latlon[1]);
        }
        return null;
    }

    private void checkHomeAddress(boolean focusNext) {
        String text = homeField.getText().toString();

        // An unchanged address, ignoring case, skips the lookup. Unlike the work field, empty text
        // still reaches the lookup.
        if (!homeValue.equalsIgnoreCase(text)) {
            String address = lookupPostcode(text);

            if (address != null && !address.isEmpty()) {
                DialogUtils.showYesNoDialogText(this,
                        stringResolver.getString(R.string.popup_confirmation),
                        address,
                        stringResolver.getString(R.string.ok_button),
                        v -> {
                            // Accepting writes the resolved address into the field and makes it
                            // the new reference value, so leaving the field again does not trigger
                            // another lookup.
                            if (focusNext) workField.requestFocus();

                            homeField.setText(address);
                            homeValue = address;
                        },
                        stringResolver.getString(R.string.button_cancel),
                        v -> {
                            // On the focus-loss path, cancelling restores the last accepted
                            // address; on the keyboard path, the typed text stays.
                            if (!focusNext) homeField.setText(homeValue);
                        });
            } else {
                DialogUtils.showYesNoDialog(this,
                        R.string.popup_error_title,
                        R.string.popup_not_found,
                        v -> {});
            }
        } else if (focusNext) {
            workField.requestFocus();
        }
    }

    private void checkWorkAddress(boolean focusNext) {
        String text = workField.getText().toString();

        // Empty text, or text equal to the last accepted value, skips the lookup; on the keyboard
        // path the keyboard is then simply hidden.
        if (!text.isEmpty() && !workValue.equalsIgnoreCase(text)) {
            String address = lookupPostcode(text);

            if (address != null && !address.isEmpty()) {
                DialogUtils.showYesNoDialogText(this,
                        stringResolver.getString(R.string.popup_confirmation),
                        address,
                        stringResolver.getString(R.string.ok_button),
                        v -> {
                            if (focusNext) {
                                KeyboardUtils.hideKeyboard(this, workField);
                            }
                            workField.setText(address);
                            workValue = address;
                        },
                        stringResolver.getString(R.string.button_cancel),
                        v -> {
                            if (!focusNext) workField.setText(workValue);
                        });
            } else {
                DialogUtils.showYesNoDialog(this,
                        R.string.popup_error_title,
                        R.string.popup_not_found,
                        v -> {
                            // After a failed lookup on the focus-loss path, the field is cleared
                            // and refocused with the keyboard shown so the user can retype. On the
                            // keyboard path, the text is kept.
                            if (!focusNext) {
                                workField.setText("");
                                workField.requestFocus();
                                KeyboardUtils.showKeyboard(this, workField);
                            }
                        });
            }
        } else if (focusNext) {
            KeyboardUtils.hideKeyboard(this, workField);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Gives the presenter its dispose call once the activity is destroyed.
        profilePresenter.dispose();
    }
}
