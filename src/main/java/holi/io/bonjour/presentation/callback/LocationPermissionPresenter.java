/*
 * Fills a text field with the current address once coarse location permission has been checked,
 * and saves a typed address as home coordinates after the user confirms it in a dialog. The
 * presenter is its own Dexter listener, so requestPermission leads to onPermissionsChecked.
 * Confirming geocodes the text twice, once to show the resolved address and once to store latitude
 * and longitude, and then opens the work setup screen. The subclass must set context before any
 * geocoding happens.
 */
package holi.io.bonjour.presentation.callback;

import android.Manifest;
import android.location.Location;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.location.LocationTracker;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.util.DialogUtils;
import holi.io.bonjour.presentation.util.GeocoderUtils;
import holi.io.bonjour.presentation.view.activity.SetupConfigHomeActivity;
import holi.io.bonjour.presentation.view.mvp.TextInputView;

import android.content.Context;

public class LocationPermissionPresenter extends BaseMultiplePermissionsListener {

    Context context;
    TextInputView view;

    LocationTracker locationProvider;
    SetupPrefs storage;
    StringResolver stringProvider;

    Navigator profileNavigator;

    public void attachView(SetupConfigHomeActivity scanView) {
        this.view = scanView;
    }

    public void requestPermission() {
        // The presenter passes itself as the listener, so the result arrives in
        // onPermissionsChecked.
        Dexter.withActivity(view.getActivity2()).withPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION).withListener(this).check();
    }

    public void showConfirmDialog() {
        String address = view.getText();
        String checkAddress = resolveAddress(address);

        // An address that cannot be geocoded, or that resolves to null or empty, shows a not-found
        // dialog with no action instead.
        if (checkAddress != null && !checkAddress.isEmpty()) {
            DialogUtils.showYesNoDialogText(view.getActivity2(), stringProvider.getString(R.string.popup_confirmation), checkAddress,
                    stringProvider.getString(R.string.ok_button), view -> {
                        saveLocation();
                        // The lambda parameter named view hides the field, so the field is reached
                        // as this.view.
                        profileNavigator.openWorkSetup(this.view.getActivity2());
                    },
                    stringProvider.getString(R.string.button_cancel), view -> {
                    });
        } else {
            DialogUtils.showYesNoDialog(view.getActivity2(), R.string.popup_error_title,
                    R.string.popup_not_found,
                    view -> {
                    });
        }
    }

    /**
     * Parse text input and saves value to storage
     */
    void saveLocation() {
        String address = view.getText();
        // Geocodes again rather than reusing the coordinates from resolveAddress, so the stored
        // point comes from the text as it is when OK is pressed.
        double[] location = GeocoderUtils.getLatLng(context, address);

        // Any result other than a two-element array leaves the home preference untouched.
        if (location != null && location.length == 2) {
            // Stored as latitude;longitude using String.valueOf, e.g. 48.85 and 2.35 become
            // 48.85;2.35.
            String content = String.format("%s;%s",
                    String.valueOf(location[0]), String.valueOf(location[1]));

            storage.edit().home().put(content).apply();
        }
    }

    /**
     * Geocodes the text and returns the resolved address, or null
     */
    String resolveAddress(String address) {
        double[] location = GeocoderUtils.getLatLng(context, address);

        if (location != null && location.length == 2) {
            return GeocoderUtils.getAddressFromLocation(
                    context, location[0], location[1]);

        } else {
            return null;
        }
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // The report is not inspected: a location is fetched whatever the grant outcome, and a
        // null location or address leaves the text as it was.
        Location location = locationProvider.fetchLocation();

        if (location != null) {
            String address = GeocoderUtils.getAddressFromLocation(
                    view.getActivity2(), location.getLatitude(), location.getLongitude());

            if (address != null) {
                view.setText(address);
            }
        }
    }
}
