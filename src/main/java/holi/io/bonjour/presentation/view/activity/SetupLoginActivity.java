/*
 * Email and password login screen that works with a RegistrationPresenter through ProfileView.
 * setupViews sets the title and logo, hides the progress layout and the unused text views,
 * attaches to the presenter and starts with submit disabled. A text change in either field clears
 * that field's error and asks presenter.canSubmit whether to enable submit. Leaving the mail field
 * asks the presenter to check the address.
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

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.RegistrationPresenter;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.util.DialogUtils;
import holi.io.bonjour.presentation.view.mvp.ProfileView;

public class SetupLoginActivity extends AppCompatActivity implements ProfileView{

    TextView titleView;

    TextView contentTitleView;

    TextView confidentialityView;

    TextInputLayout mailInput;

    TextInputLayout passwordInput;

    Button submitButton;

    EditText mailField;

    EditText passwordField;

    ImageView logoView;

    View progressLayout;

    View progressAction;

    RegistrationPresenter presenter;

    StringResolver stringResolver;

    /**
     * Mirrors the flag last passed to setMailError, the same flag that decides whether the mail
     * error is shown.
     */
    boolean emailValid = false;

    void setupViews(){
        // passwordField is looked up here because onViewChanged binds the other views but not this
        // one, and getPassword depends on it.
        passwordField =(EditText)findViewById(R.id.password);
        titleView.setText(stringResolver.getString(R.string.login_title));
        logoView.setImageResource(R.drawable.img_gender_logo);
        progressLayout.setVisibility(View.GONE);
        contentTitleView.setVisibility(View.GONE);
        confidentialityView.setVisibility(View.GONE);
        presenter.attachView(this);
        // Submit starts disabled and stays that way until a text change makes presenter.canSubmit
        // true.
        disableSubmit();
    }

    void submitLogin(){
        presenter.submit();
    }

    /**
     * Hides the mail error without changing emailValid, then sets submit from presenter.canSubmit.
     * It runs on every mail text change, before submitIfValid.
     */
    void validateMail(){
        mailInput.setErrorEnabled(false);
        if(presenter.canSubmit()){
            enableSubmit();
        }else{
            disableSubmit();
        }
    }

    /**
     * Same as validateMail but for the password field, and it does not touch emailValid.
     */
    void validatePassword(){
        passwordInput.setErrorEnabled(false);
        if(presenter.canSubmit()){
            enableSubmit();
        }else{
            disableSubmit();
        }
    }


    @Override
    public void finish() {
        super.finish();
        ActivityTransitions.finish(this);
    }

    /**
     * The error text is always set, and flag only decides whether it shows. Example:
     * setMailError(false) stores false and hides the message, so later submitIfValid calls skip
     * their check.
     */
    @Override
    public void setMailError(boolean flag) {
        emailValid = flag;
        mailInput.setError(stringResolver.getString(R.string.login_email_error_detail));
        mailInput.setErrorEnabled(flag);
    }

    /**
     * b is the new focus state. The check runs only when the mail field loses focus, and its
     * return value is not used here.
     */
    void onMailFocusChanged(View view, boolean b){
         if(!b){
             presenter.isEmailValid();
         }
    }

    /**
     * The presenter check runs only while emailValid was last set to true by setMailError.
     */
    void submitIfValid(TextView view){
        if(emailValid){
            presenter.isEmailValid();
        }
    }

    /**
     * On confirm, the text typed in the dialog goes to presenter.sendEmail. Cancel does nothing.
     */
    void showResetPasswordDialog(){
        DialogUtils.showInputDialog(this, R.string.login_email_password_reset,R.string.field_mail,
                R.string.send_button_forget_password, new DialogUtils.DialogInputListener() {
            @Override
            public void onConfirm(String text) {
                presenter.sendEmail(text);
            }

            @Override
            public void onCancel() {

            }
        });

    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress switch progressAction between VISIBLE and INVISIBLE.
        // INVISIBLE keeps its layout space.
        progressAction.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableSubmit() {
        // disableSubmit undoes this.
        submitButton.setEnabled(true);
    }

    @Override
    public void disableSubmit() {
        submitButton.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        progressAction.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showMessage(String title, String message) {
        // The dialog callback is empty, so closing the dialog triggers nothing further here.
        DialogUtils.showOkDialog(this, title, message, view -> {

        });
    }

    @Override
    public String getMail() {
        // Returns the mail field text. getPassword returns the password field text.
        return mailField.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordField.getText().toString();
    }

    @Override
    public Activity getActivity2() {
        return this;
    }
}
