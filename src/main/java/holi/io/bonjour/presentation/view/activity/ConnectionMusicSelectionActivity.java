/*
 * Lets the user pick one of two music services and confirm the connection. The presenter holds the
 * selection: a tap on a service row calls selectDeezer or selectSpotify, and the presenter answers
 * through the activate and deactivate callbacks that recolour the icons and labels. Confirming
 * calls presenter.confirm; showConnecting disables the button until resetSelection enables it
 * again, errors open a dialog, and setConnected closes the screen. type and titleText must be
 * filled from the launching intent before loadService attaches the presenter and builds the title.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.MusicServicePresenter;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.util.DialogUtils;
import holi.io.bonjour.presentation.view.mvp.ConnectionMusicView;

public class ConnectionMusicSelectionActivity extends AppCompatActivity implements ConnectionMusicView {

    /**
     * Passed to presenter.attach. It stays at the int default 0 when the intent carries no type.
     */
    int type;
    /**
     * Substituted into the instruction text; if it was never set, String.format writes "null" in
     * its place.
     */
    String titleText;

    Button connectButton;
    ImageView deezerIcon;
    ImageView spotifyIcon;
    TextView deezerText;
    TextView spotifyText;
    TextView title;
    View progress;

    /**
     * Resolved once from resources: red marks the active service and grey the inactive one.
     */
    int greyColor;
    int redColor;

    RestManager restManager;

    StringResolver strings;
    MusicPrefs storage;
    MusicServicePresenter presenter;

    int selectedIndex = -1;

    /**
     * Needs the title view to be bound already. The presenter is attached with the screen type
     * before the title is filled in.
     */
    void loadService() {
        String instruction = strings.resolve(R.string.instruction_selection_service_android);

        presenter.attach(this, type);
        // The resolved string acts as a format pattern, and titleText fills its placeholder.
        title.setText(String.format(instruction, titleText));
    }

    void connect() {
        presenter.confirm();
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // The presenter's message is shown when it has one; a bare refusal gives the general text.
        DialogUtils.showOkDialog(this, strings.resolve(R.string.popup_error_title),
                TextUtils.isEmpty(message) ? strings.resolve(R.string.popup_error_profile_message) : message, view -> {
        });
    }

    /**
     * Closes the screen whatever value is passed in.
     */
    @Override
    public void setConnected(Boolean success) {
        finish();
    }

    /**
     * Enables the confirm button again after a connection attempt, the opposite of showConnecting.
     */
    @Override
    public void resetSelection() {
        connectButton.setEnabled(true);
    }

    @Override
    public void showConnecting() {
        connectButton.setEnabled(false);
    }

    /*
    * Selectors
    * */

    @Override
    public void activateDeezer() {
        deezerIcon.setImageResource(R.drawable.deezer_rouge);
        deezerText.setTextColor(redColor);
    }

    @Override
    public void deactivateDeezer() {
        deezerIcon.setImageResource(R.drawable.deezer);
        deezerText.setTextColor(greyColor);
    }

    @Override
    public void activateSpotify() {
        spotifyIcon.setImageResource(R.drawable.spotify);
        spotifyText.setTextColor(redColor);
    }

    @Override
    public void deactivateSpotify() {
        spotifyIcon.setImageResource(R.drawable.spotify_gris);
        spotifyText.setTextColor(greyColor);
    }

    /*
    * Services connection
    * */

    public void connectDeezer() {
        presenter.selectDeezer();
    }

    public void connectSpotify() {
        presenter.selectSpotify();
    }

}
