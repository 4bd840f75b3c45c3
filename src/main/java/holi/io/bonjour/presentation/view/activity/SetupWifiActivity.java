/*
 * Drives the Wi-Fi credentials step. showInitialState fills the progress bars, asks the presenter
 * to check location permission and disables the connect button. onSave, part of AccountView, fills
 * the network spinner from scanned SSIDs or falls back to a typed network name. getEmail and
 * getPassword expose the chosen network name and password through AccountView, while
 * updateConnectButton enables connect only when the password is non-empty.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.WifiConnectPresenter;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.util.NetworkStatus;
import holi.io.bonjour.presentation.util.RangeUtils;
import holi.io.bonjour.presentation.util.WifiHelper;
import holi.io.bonjour.presentation.view.component.MaterialSpinner;
import holi.io.bonjour.presentation.view.component.TypefaceArrayAdapter;
import holi.io.bonjour.presentation.view.mvp.AccountView;

public class SetupWifiActivity extends SetupBaseActivity implements AccountView {

    MaterialSpinner wifi;
    EditText password;
    EditText wifiEdit;
    Button button;
    RoundCornerProgressBar progress1;
    RoundCornerProgressBar progress2;
    RoundCornerProgressBar progress3;

    WifiHelper wifiManager;
    WifiConnectPresenter presenter;
    NetworkStatus locationHelper;
    AppNavigator navigator;

    String[] networks;
    /**
     * Set once a scan yields no networks; from then on getEmail reads the typed field instead of
     * the spinner.
     */
    boolean manualEntry = false;

    void showInitialState() {
        progress1.setProgress(100);
        progress2.setProgress(100);
        progress3.setProgress(70);

        presenter.checkLocationPermission(this);

        setConnectEnabled(false);
    }

    void updateConnectButton() {
        // Example: typing "a" enables connect, and deleting it disables it again; a lone space
        // counts as non-empty.
        setConnectEnabled(!getPassword().isEmpty());
    }

    void button() {
        presenter.connect();
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing this step, so the setup
        // stays where it was.
        moveTaskToBack(true);
    }

    @Override
    public void onSave() {
        // list the SSIDs of the scanned networks; without any, let the user type one
        networks = RangeUtils.toStringArray(wifiManager.getScanResultSsids());

        // A null or empty scan switches to manual entry and returns before any adapter is set, so
        // the spinner is given no list.
        if (networks == null || networks.length <= 0) {
            manualEntry = true;
            wifiEdit.setVisibility(View.VISIBLE);
            wifi.setVisibility(View.GONE);
            return;
        }

        wifi.setAdapter(new TypefaceArrayAdapter(this, R.layout.item_spinner, networks));

        int position = wifi.getSelectedItemPosition();
        // If a BONJOUR network is selected, select the first other network instead
        if (position >= 0 && networks[position].startsWith("BONJOUR-")) {
            // Example: for [BONJOUR-A, Home, Office] with position 0, the loop selects index 1,
            // Home; if every entry from index 1 on has the prefix, the selection is left as it is.
            for (int i = 1 ; i < networks.length ; i++) {
                if (!networks[i].startsWith("BONJOUR-")) {
                    wifi.setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onCancel() {
        setConnectEnabled(false);
    }

    void onProviderChanged(Intent intent) {
        presenter.onLocationReady();
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public String getEmail() {
        if (manualEntry) {
            return wifiEdit.getText().toString();
        }

        // Reads the selected SSID from networks, so it relies on onSave having filled networks
        // first.
        int position = wifi.getSelectedItemPosition();
        return networks[position];
    }

    @Override
    public String getPassword() {
        return password.getText().toString();
    }

    void help() {
        navigator.openSetupHelp(this);
    }

    public void setConnectEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.disconnect();
    }
}
