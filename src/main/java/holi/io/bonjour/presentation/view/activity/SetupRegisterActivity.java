/*
 * Account form screen whose views and presenter are set from outside before setupViews runs.
 * Typing clears a field's error and revalidates the form; leaving a field runs that field's own
 * check; submit hands off to the presenter. The presenter reports back through the view callbacks:
 * error setters that each drive one input's error text, setSixth for the busy spinner, and
 * onSaveSettings and onResetSettings for the submit button.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.RegisterPresenter;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.util.DialogUtils;
import holi.io.bonjour.presentation.view.mvp.SettingsToggleView;

/**
 * Account creation: first name, last name, email twice and password twice. The presenter reads
 * the six values in that order (first, second, third, fourth = password, fifth = email again,
 * sixth = password again) and flags each field's error through the matching setter.
 */
public class SetupRegisterActivity extends AppCompatActivity implements SettingsToggleView {

    TextView titleView;
    ImageView imageView;
    RoundCornerProgressBar progressBar1;
    RoundCornerProgressBar progressBar2;
    RoundCornerProgressBar progressBar3;

    TextInputLayout firstNameInput;
    TextInputLayout lastNameInput;
    TextInputLayout mailInput;
    TextInputLayout mailConfirmInput;
    TextInputLayout passwordInput;
    TextInputLayout passwordConfirmInput;

    EditText firstNameField;
    EditText lastNameField;
    EditText mailField;
    EditText mailConfirmField;
    EditText passwordField;
    EditText passwordConfirmField;

    Button submitButton;
    View progressAction;

    RegisterPresenter presenter;
    StringResolver stringResolver;

    void setupViews() {
        titleView.setText(stringResolver.getString(R.string.my_account_title));
        imageView.setImageResource(R.drawable.img_gender_logo);
        progressBar1.setProgress(50f);
        progressBar2.setProgress(0f);
        progressBar3.setProgress(0f);
        // Spinner stays hidden until setSixth(true).
        progressAction.setVisibility(View.INVISIBLE);
        // The view is attached before validate, which reports through this screen's callbacks.
        presenter.setView(this);
        // Submit starts disabled; the text watchers enable it once every field is valid.
        presenter.validate(false);
    }

    /**
     * On every change the field's error is cleared and submit follows the whole form.
     */
    void onFieldChanged(TextInputLayout input) {
        input.setErrorEnabled(false);
        presenter.validate(false);
    }

    /**
     * A field left shows its own error, if any.
     */
    void onFieldLeft(View field, boolean hasFocus) {
        // Only losing focus triggers a check; gaining focus does nothing.
        if (hasFocus) {
            return;
        }
        // Matched by identity against the bound fields; any other view is ignored. Each check runs
        // with true.
        if (field == firstNameField) {
            presenter.checkName(true);
        } else if (field == lastNameField) {
            presenter.checkSurname(true);
        } else if (field == mailField) {
            presenter.checkEmail(true);
        } else if (field == mailConfirmField) {
            presenter.checkEmailMatch(true);
        } else if (field == passwordField) {
            presenter.checkPassword(true);
        } else if (field == passwordConfirmField) {
            presenter.checkPasswordMatch(true);
        }
    }

    /**
     * Submit only delegates; the presenter reads the fields itself through the getters.
     */
    void submit() {
        presenter.submit();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityTransitions.finish(this);
    }

    /**
     * With error true the resolved message is shown and the error space kept; with false the text
     * is set to null and the error space removed, so the field looks untouched.
     */
    private void showError(TextInputLayout input, int message, boolean error) {
        input.setError(error ? stringResolver.getString(message) : null);
        input.setErrorEnabled(error);
    }

    @Override
    public void setEntry(String title, String message) {
        // The OK listener is empty, so no action follows the dialog.
        DialogUtils.showOkDialog(this, title, message, view -> {

        });
    }

    @Override
    public void setAll(boolean error) {
        // The error setters sit one field ahead of the getters: setAll covers first name, setFirst
        // last name, setSecond email, setThird password, setFourth password confirmation, setFifth
        // email confirmation.
        showError(firstNameInput, R.string.register_firstname_error, error);
    }

    @Override
    public String getFirstValue() {
        // Getters read the live text on each call, untrimmed; an empty field gives an empty
        // string.
        return firstNameField.getText().toString();
    }

    @Override
    public void setFirst(boolean error) {
        showError(lastNameInput, R.string.register_lastname_error, error);
    }

    @Override
    public String getSecondValue() {
        return lastNameField.getText().toString();
    }

    @Override
    public void setSecond(boolean error) {
        showError(mailInput, R.string.login_email_error_detail, error);
    }

    @Override
    public String getThirdValue() {
        return mailField.getText().toString();
    }

    @Override
    public void setThird(boolean error) {
        showError(passwordInput, R.string.register_password_error, error);
    }

    @Override
    public String getFourthValue() {
        return passwordField.getText().toString();
    }

    @Override
    public void setFourth(boolean error) {
        showError(passwordConfirmInput, R.string.register_password_confirm_error, error);
    }

    @Override
    public String getFifthValue() {
        return mailConfirmField.getText().toString();
    }

    @Override
    public void setFifth(boolean error) {
        showError(mailConfirmInput, R.string.register_email_confirm_error, error);
    }

    @Override
    public String getSixthValue() {
        return passwordConfirmField.getText().toString();
    }

    /**
     * Shows the progress while the account is being created.
     */
    @Override
    public void setSixth(boolean busy) {
        // INVISIBLE rather than GONE keeps the spinner's space so the layout does not shift.
        progressAction.setVisibility(busy ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onSaveSettings() {
        // Only this pair of callbacks touches the submit button's enabled state.
        submitButton.setEnabled(true);
    }

    @Override
    public void onResetSettings() {
        submitButton.setEnabled(false);
    }

    @Override
    public Activity getActivity2() {
        // Hands the presenter this activity as a plain Activity.
        return this;
    }
}
