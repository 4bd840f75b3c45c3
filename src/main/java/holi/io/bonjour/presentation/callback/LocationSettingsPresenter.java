/*
 * Turns Wi-Fi on if it is off, and sends the user to the system location settings screen if
 * location is disabled.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Intent;
import android.provider.Settings;

import holi.io.bonjour.presentation.util.LocationChecker;
import holi.io.bonjour.presentation.util.WifiHelper;
import holi.io.bonjour.presentation.view.mvp.BaseView;

public class LocationSettingsPresenter {

    LocationChecker locationState;
    WifiHelper permissionManager;

    BaseView view;

    public void attachView(BaseView scanView) {
        this.view = scanView;
    }

    public void checkLocationSettings() {
        // The two checks are independent: Wi-Fi is switched through the helper, while location
        // gets the settings screen for the user to act on.
        if (!permissionManager.isWifiEnabled()) {
            permissionManager.enableWifi();
        }

        if (!locationState.isLocationEnabled()) {
            Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            view.getActivity2().startActivity(settingsIntent);
        }
    }

}
