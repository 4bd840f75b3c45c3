/*
 * Registers an account from the email and password on a ProfileView, and also sends an email
 * change request. submit validates the input, marks the presenter busy, saves email and language
 * to preferences, and sends a Contact that holds the hashed password and device details. Each
 * subscriber ends in a handler that clears busy. onRegistered opens the main screen and finishes
 * the activity, while onEmailSent and onError hide progress, re-enable submit and show a message.
 */
package holi.io.bonjour.presentation.callback;

import android.os.Build;
import android.util.Patterns;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.usecase.device.update.RenameUseCase;
import holi.io.bonjour.domain.model.Contact;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.device.update.UpdateUseCase;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.util.Md5Utils;
import holi.io.bonjour.presentation.view.mvp.ProfileView;

import java.util.Locale;

public class RegistrationPresenter {

    ProfileView view;

    SetupPrefs storage;
    UpdateUseCase registerUseCase;
    RenameUseCase sendEmailUseCase;

    StringResolver stringProvider;
    Navigator navigator;

    boolean busy = false;

    public void attachView(ProfileView scanView) {
        this.view = scanView;

    }

    public void submit() {
        // Submit is disabled up front and stays disabled on the early return; in this class only
        // onEmailSent and onError re-enable it.
        this.view.disableSubmit();

        String email = view.getMail();
        String password = view.getPassword();

        // canSubmit also updates the mail error state on the view, as a side effect of
        // isEmailValid.
        if (!this.canSubmit() || busy) {
            this.view.disableSubmit();
            return;
        }

        this.busy = true;
        this.view.showProgress();

        Contact contact = new Contact();
        contact.setName(email);
        // Only the MD5 hash of the password is sent, placed in the phone field; device maker,
        // model, SDK level and language fill the other fields.
        contact.setPhone(Md5Utils.md5(password));
        contact.setCompany(Build.MANUFACTURER);
        contact.setEmail(Build.MODEL);
        contact.setTitle(String.valueOf(Build.VERSION.SDK_INT));
        contact.setNote(Locale.getDefault().getLanguage());
        contact.setPhoto(String.valueOf(36));

        // Email and language are saved before the request, so they persist even if registration
        // fails.
        storage.edit().email().put(email).lang().put(contact.getNote()).apply();

        registerUseCase.execute(new RegisterSubscriber(), contact);
    }

    public boolean isEmailValid() {
        String value = view.getMail();
        boolean valid = Patterns.EMAIL_ADDRESS.matcher(value).matches();

        view.setMailError(!valid);
        return valid;
    }

    public boolean canSubmit() {
        String password = view.getPassword();

        // Email is checked first, so the error flag updates even when the password is empty.
        return this.isEmailValid()
                && !password.isEmpty();
    }

    public void sendEmail(String newEmail) {
        this.view.disableSubmit();
        this.view.showProgress();
        this.busy = true;

        // Success shows a confirmation message; failure goes through the shared onError.
        sendEmailUseCase.execute(new EmailVerifySubscriber(), newEmail);
    }

    public void onEmailSent() {
        String title = stringProvider.getString(R.string.popup_success_title);
        String subject = stringProvider.getString(R.string.profile_popup_email_send);

        this.view.hideProgress();
        this.view.enableSubmit();
        this.view.showMessage(title, subject);

        this.busy = false;
    }

    private void onError(String errorMessage) {
        String title = stringProvider.getString(R.string.popup_error_title);

        this.view.hideProgress();
        this.view.enableSubmit();
        this.view.showMessage(title, errorMessage);

        this.busy = false;
    }

    /**
     * Does not hide progress or re-enable submit; the activity is finished right after main opens.
     */
    private void onRegistered(){
        this.busy = false;

        navigator.openMain(this.view.getActivity2());
        this.view.getActivity2().finish();
    }

    class RegisterSubscriber extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean success) {
            onRegistered();
        }

        @Override
        public void onError(Throwable cause) {
            // The error text is built with the view's activity and shown under the error title.
            String message = ErrorMessages.getErrorMessage(view.getActivity2(), cause);
            RegistrationPresenter.this.onError(message);
        }
    }

    class EmailVerifySubscriber extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean success) {
            onEmailSent();
        }

        @Override
        public void onError(Throwable cause) {
            String message = ErrorMessages.getErrorMessage(view.getActivity2(), cause);
            RegistrationPresenter.this.onError(message);
        }
    }
}
