/*
 * Screen for connecting a lighting service identified by a service id from the launching intent.
 * The presenter is attached early, reads the id through getSubject and is told to continue by
 * confirm when the next button is tapped. It reports back through the form callbacks, which this
 * screen uses for its own purposes: submit hides the loading view, reset shows the next button,
 * validate swaps the icon and shows a check mark, setEmail shows a message inline, and setName
 * shows an error popup that closes the screen.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.HueConnectionPresenter;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.view.dialog.ErrorPopup;
import holi.io.bonjour.presentation.view.mvp.FormView;

public class HueActivity extends AppCompatActivity implements FormView {

    /**
     * Returned by getSubject; null when the intent carries no service id.
     */
    String serviceId;

    TextView message;

    ImageView philipsIcon;
    ImageView checkIcon;

    View loadingView;
    View nextButton;

    HueConnectionPresenter presenter;
    StringResolver strings;

    /**
     * Called during dependency injection, before onCreate has set the layout.
     */
    void attachPresenter() {
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the attachment made in attachPresenter.
        presenter.detach();
    }

    /*
    * Listener
    * */

    void closeScreen() {
        finish();
    }

    void continueConnection() {
        presenter.confirm();
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    /*
    * Interface view
    * */

    @Override
    public void submit() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void reset() {
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * The message is shown in an error popup, and the popup's button closes the screen.
     */
    @Override
    public void setName(String messageError) {
        ErrorPopup.showError(this, messageError, view -> {
            finish();
        });
    }

    @Override
    public void validate() {
        // The success state: the icon switches to its off image and the check mark appears.
        philipsIcon.setImageResource(R.drawable.philips_off);
        checkIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the presenter's text inline, not in a popup.
     */
    @Override
    public void setEmail(String messageError) {
        message.setText(messageError);
    }

    /*
    * Presenter methods
    * */

    @Override
    public String getSubject() {
        return serviceId;
    }
}
