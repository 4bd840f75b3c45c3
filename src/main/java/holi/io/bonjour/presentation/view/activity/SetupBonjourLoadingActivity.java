/*
 * Connection-waiting step. showQrCode shows the QR code image, hides the animation view, and sets
 * the button, title and waiting texts and the progress bars. It then asks the connection presenter
 * to connect with ssid, password and serial. Back moves the whole task to the background instead
 * of closing the screen, and destroy disposes the presenter.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.ConnectionPresenter;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.view.mvp.ActivityView;

public class SetupBonjourLoadingActivity extends SetupBaseActivity implements ActivityView {

    ConnectionPresenter presenter;

    StringResolver resourceProvider;

    Button button;

    ImageView iconView;

    TextView titleView;

    View lottieView;

    TextView connectionWaitingView;

    RoundCornerProgressBar progressBar1;

    RoundCornerProgressBar progressBar2;

    RoundCornerProgressBar progressBar3;

    TextView messageView;

    /**
     * Read from the intent extras; it stays null when the extra is absent and is passed as is to
     * connect.
     */
    String password;

    String serial;

    String ssid;

    Navigator navigator;

    void onHelp() {
        navigator.openSetupHelp(this);
    }

    void showQrCode() {
        // Views
        iconView.setImageResource(R.drawable.bonjour_qr_code);
        iconView.setVisibility(View.VISIBLE);
        lottieView.setVisibility(View.INVISIBLE);
        button.setText(resourceProvider.getString(R.string.ok_button));
        titleView.setText(resourceProvider.getString(R.string.profile_bonjour_title));
        connectionWaitingView.setText(resourceProvider.getString(R.string.profile_bonjour_connection_waiting));

        progressBar1.setProgress(100.0F);
        progressBar2.setProgress(100.0F);
        progressBar3.setProgress(66.0F);

        // Called after the views are filled in; the argument order is activity, ssid, password,
        // serial.
        presenter.connect(this, ssid, password, serial);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Keeps this activity and its task alive instead of finishing, so back does not lead to
        // onDestroy or dispose.
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    @Override
    public Activity getActivity2() {
        return this;
    }
}
