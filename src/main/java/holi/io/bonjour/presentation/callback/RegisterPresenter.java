/*
 * Validates a six-field registration form, submits a Device built from it, and on success stores
 * the form values and opens gender setup. The check methods both return validity and, when
 * required is true, set the matching field's error flag. validate chains them, and submit uses
 * that chain as its gate. inProgress together with resetState stops a second submission from
 * starting until the current one succeeds or fails.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.model.Device;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.device.update.UpdateSettingsUseCase;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.util.Md5Utils;
import holi.io.bonjour.presentation.view.mvp.SettingsToggleView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterPresenter {

    UpdateSettingsUseCase submitUseCase;
    StringResolver strings;
    Navigator navigator;
    SetupPrefs storage;
    RestManager restManager;
    /**
     * Used by SubmitObserver to resolve error text. It must be set before an error can arrive.
     */
    Context context;

    SettingsToggleView view;
    /**
     * Set when a submission starts and cleared by resetState on success or error. Repeat submits
     * are blocked while it is set.
     */
    private boolean inProgress = false;

    public void setView(SettingsToggleView v) {
        view = v;
    }

    public void submit() {
        // canSubmit runs first and always shows validation errors, even while a submission is in
        // progress.
        boolean canSubmit = canSubmit() && !inProgress;
        if (canSubmit) {
            inProgress = true;
            view.setSixth(true);
            String os = String.valueOf(Build.VERSION.SDK_INT);

            Device device = new Device();
            device.setFirmware(Build.MANUFACTURER);
            device.setModel(Build.MODEL);
            // The fourth field is hashed by Md5Utils before sending. The third field goes out as
            // the serial, and the SDK level goes out as text in mac.
            device.setName(Md5Utils.md5(view.getFourthValue()));
            device.setMac(os);
            device.setSerial(view.getThirdValue());
            device.setLocation(Locale.getDefault().getLanguage());
            device.setNote(String.valueOf(36));
            String first = view.getFirstValue();
            String second = view.getSecondValue();
            device.setStatus(first);
            device.setOwner(second);
            submitUseCase.execute(new SubmitObserver(), device);
        }
    }

    public boolean validate(boolean required) {
        // && stops at the first failing check, so only checks up to and including that one update
        // the view. For example, an empty surname calls only setFirst(true), and then
        // onResetSettings follows.
        boolean valid = checkSurname(required) && checkName(required) && checkEmail(required)
                && checkEmailMatch(required) && checkPassword(required)
                && checkPasswordMatch(required);
        if (valid) {
            view.onSaveSettings();
        } else {
            view.onResetSettings();
        }
        return valid;
    }

    boolean canSubmit() {
        return validate(true);
    }

    public boolean checkName(boolean required) {
        String name = view.getFirstValue();
        // filled is true when the field is empty. setAll then gets true to show the error, and the
        // method returns false.
        boolean filled = name.isEmpty();
        if (required) {
            view.setAll(filled);
        }
        return !filled;
    }

    public boolean checkSurname(boolean required) {
        String name = view.getSecondValue();
        boolean filled = name.isEmpty();
        if (required) {
            view.setFirst(filled);
        }
        return !filled;
    }

    public boolean checkEmail(boolean required) {
        String email = view.getThirdValue();
        boolean match = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        if (required) {
            view.setSecond(!match);
        }
        return match;
    }

    // Requires a digit, a lower-case and an upper-case letter, a special character and no whitespace.
    private boolean isValidPassword(String password) {
        // The {4,} tail sets a four-character minimum: Ab1@ matches, while ab1@ fails because it
        // has no upper-case letter.
        final String pwdpattern = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=\\-*_°)(!])(?=\\S+$).{4,}$";
        Pattern pattern = Pattern.compile(pwdpattern);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public boolean checkPassword(boolean required) {
        String password = view.getFourthValue();
        boolean errorEnabled = !isValidPassword(password);
        if (required) {
            view.setThird(errorEnabled);
        }
        return !errorEnabled;
    }

    public boolean checkPasswordMatch(boolean required) {
        String password = view.getFourthValue();
        String confirm = view.getSixthValue();
        int length = password.length();
        // This adds a six-character minimum on top of isValidPassword, so Ab1@ passes
        // checkPassword but fails here.
        boolean errorDisabled = length >= 6 && TextUtils.equals(password, confirm);
        if (required) {
            view.setFourth(!errorDisabled);
        }
        return errorDisabled;
    }

    public boolean checkEmailMatch(boolean required) {
        String email = view.getThirdValue().toLowerCase();
        String confirm = view.getFifthValue().toLowerCase();
        boolean errorDisabled = TextUtils.equals(email, confirm);
        if (required) {
            view.setFifth(!errorDisabled);
        }
        return errorDisabled;
    }

    private void showError(String text) {
        // resetState clears inProgress, so the user can submit again once the error entry is
        // shown.
        resetState();
        view.onSaveSettings();
        String title = strings.resolve(R.string.popup_error_title);
        view.setEntry(title, text);
    }

    private void resetState() {
        inProgress = false;
        view.setSixth(false);
        view.onSaveSettings();
    }

    class SubmitObserver extends DefaultObserver {

        @Override
        public void onNext(Object isValid) {
            onSuccess((Boolean) isValid);
        }

        public void onSuccess(Boolean isValid) {
            onSubmitSuccess();
        }

        @Override
        public void onError(Throwable e) {
            String message = ErrorMessages.getErrorMessage(context, e);
            showError(message);
        }
    }

    private void saveSession() {
        String firstName = view.getFirstValue();
        String lastName = view.getSecondValue();
        String email = view.getThirdValue();
        long millis = System.currentTimeMillis();
        // ProfilePresenter.saveProfile later reads these keys and the registered time.
        storage.edit().firstname().put(firstName).lastname().put(lastName).email().put(email)
                .registered().put(millis).apply();
    }

    private void onSubmitSuccess() {
        // The order is: clear progress, persist the form values, then open gender setup from the
        // view's activity.
        resetState();
        saveSession();
        navigator.openGenderSetup(view.getActivity2());
    }

}
