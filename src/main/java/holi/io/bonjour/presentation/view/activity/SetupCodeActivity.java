/*
 * Drives the code-entry setup screen. setUpViews attaches the FormPresenter, fills in the labels
 * and progress bars, and registers two callbacks on the code input: a validation callback that
 * submits, and an availability callback that turns the confirm button on or off. submitCode passes
 * the typed code to the presenter only when it is exactly four characters long. The presenter is
 * attached in setUpViews and detached in onDestroy, so it refers to this view only while the
 * activity is alive.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.FormPresenter;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.view.component.HEditCodeTextView;
import holi.io.bonjour.presentation.view.mvp.ToggleView;

public class SetupCodeActivity extends AppCompatActivity implements ToggleView {

    HEditCodeTextView codeInput;
    Button confirmButton;
    TextView titleView;
    RoundCornerProgressBar progressStep1;
    RoundCornerProgressBar progressStep2;
    RoundCornerProgressBar progressStep3;

    FormPresenter presenter;
    StringResolver stringProvider;

    void setUpViews() {
        // Attach comes first, so the presenter already has its view if an input callback fires
        // during the setup below.
        presenter.attachView(this);

        confirmButton.setText(stringProvider.getString(R.string.ok_button));
        titleView.setText(stringProvider.getString(R.string.profile_title));
        progressStep1.setProgress(100.0f);
        progressStep2.setProgress(100.0f);
        progressStep3.setProgress(66.0f);

        codeInput.setValidationListener(pin -> submitCode());
        // The confirm button follows whatever availability the input reports, so a typing tap and
        // a button tap end up in the same submitCode.
        codeInput.setOnAvailableListener(result -> confirmButton.setEnabled(result));
        // Starts with the button disabled, until the input first reports that it is available.
        setChecked(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.detach();
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void setChecked(boolean isChecked) {
        confirmButton.setEnabled(isChecked);
    }

    void submitCode() {
        String code = codeInput.getCode();

        // Any other length, for example 3 or 5 characters, is dropped without a message, whether
        // the call came from the input callback or from the button.
        if (code.length() == 4) {
            presenter.submit(code);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this screen. The whole task goes to the background instead, so an
        // earlier setup step can't be reached this way.
        moveTaskToBack(true);
    }
}
