/*
 * Drives the home-address step of setup. setUpViews fills in the labels and progress bars,
 * disables the action button, attaches the LocationPermissionPresenter and then asks it to request
 * permission. updateButtonState keeps the button enabled only while the address field has text.
 * Both a button tap and the done path call presenter.showConfirmDialog; the done path hides the
 * keyboard first. getText and setText let the presenter read and fill the address field through
 * the TextInputView interface.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.LocationPermissionPresenter;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.util.KeyboardUtils;
import holi.io.bonjour.presentation.view.mvp.TextInputView;

public class SetupConfigHomeActivity extends AppCompatActivity implements TextInputView {

    TextView titleView;
    TextView contentTitleView;
    ImageView imageView;
    Button actionButton;
    EditText addressInput;
    RoundCornerProgressBar progressStep1;
    RoundCornerProgressBar progressStep2;
    RoundCornerProgressBar progressStep3;

    LocationPermissionPresenter presenter;
    StringResolver stringProvider;

    void setUpViews() {
        titleView.setText(stringProvider.getString(R.string.profile_personnalisation_title));
        imageView.setImageResource(R.drawable.img_setup_address);
        contentTitleView.setText(stringProvider.getString(R.string.profile_address_content_title));
        actionButton.setText(stringProvider.getString(R.string.profile_config_title_btn));
        progressStep1.setProgress(100.0f);
        progressStep2.setProgress(33.0f);
        progressStep3.setProgress(0.0f);
        // The button stays disabled until the text watcher sees a non-empty address.
        actionButton.setEnabled(false);
        presenter.attachView(this);
        // The permission request comes after attachView, so the presenter has a view to report to
        // when the request returns.
        presenter.requestPermission();
    }

    void updateButtonState() {
        // Only an empty string counts as invalid. An address of a single space still enables the
        // button.
        boolean valid = !addressInput.getText().toString().isEmpty();

        actionButton.setEnabled(valid);
    }

    void submitAddress() {
        presenter.showConfirmDialog();
    }

    void onDoneClicked() {
        // The keyboard is hidden before the confirm dialog opens, so the dialog isn't covered.
        KeyboardUtils.hideKeyboard(this, addressInput);
        submitAddress();
    }

    @Override
    public void finish() {
        super.finish();

        // The exit transition is applied after super.finish, so it replaces the default close
        // animation for this screen.
        ActivityTransitions.applyFinishTransition(this);
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public String getText() {
        return addressInput.getText().toString();
    }

    @Override
    public void setText(String value) {
        // Setting text this way also fires the field's text watcher, so the button state tracks
        // values filled in by the presenter.
        addressInput.setText(value);
    }
}
