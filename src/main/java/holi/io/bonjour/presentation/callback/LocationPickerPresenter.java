/*
 * Confirms a typed address as the work location. The text is geocoded and turned back into an
 * address, which is shown in a yes/no dialog. On OK, the address is stored as coordinates in the
 * work preference before the rhythm setup screen opens. An address that cannot be resolved shows a
 * not-found dialog, and the subclass must set context before any geocoding.
 */
package holi.io.bonjour.presentation.callback;

import android.app.Activity;
import android.content.Context;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.util.DialogUtils;
import holi.io.bonjour.presentation.util.GeocoderUtils;
import holi.io.bonjour.presentation.view.mvp.TitleView;

public class LocationPickerPresenter {

    Context context;
    TitleView view;
    SetupPrefs storage;

    Navigator profileNavigator;

    StringResolver stringProvider;

    public void attachView(TitleView scanView) {
        this.view = scanView;

    }

    public void confirmLocation() {
        String address = view.getAddress();
        String checkAddress = resolveAddress(address);

        // Held in a final local so the dialog callback uses the activity captured here; the
        // lambda's view parameter also hides the field.
        final Activity activity = view.getActivity2();

        if (checkAddress != null && !checkAddress.isEmpty()) {
            DialogUtils.showYesNoDialogText(activity, stringProvider.getString(R.string.popup_confirmation), checkAddress,
                    stringProvider.getString(R.string.ok_button), view -> {
                        saveLocation();

                        profileNavigator.openRhythmSetup(activity);
                    },
                    stringProvider.getString(R.string.button_cancel), view -> {
                    });
        } else {
            DialogUtils.showYesNoDialog(activity, R.string.popup_error_title,
                    R.string.popup_not_found,
                    view -> {
                    });
        }
    }

    /**
     * Parse text input and saves value to storage
     */
    void saveLocation() {
        String address = view.getAddress();
        // Geocodes the text again at confirmation time; any result other than a two-element array
        // stores nothing.
        double[] location = GeocoderUtils.getLatLng(context, address);

        if (location != null && location.length == 2) {
            // Format is latitude;longitude, e.g. 40.7 and -74.0 become 40.7;-74.0.
            String content = String.format("%s;%s",
                    String.valueOf(location[0]), String.valueOf(location[1]));

            storage.edit().work().put(content).apply();
        }
    }

    /**
     * Geocodes the text and returns the resolved address, or null
     */
    String resolveAddress(String address) {
        // Returns null when geocoding fails; the address lookup may also yield null or empty,
        // which confirmLocation treats as not found.
        double[] location = GeocoderUtils.getLatLng(context, address);

        if (location != null && location.length == 2) {
            return GeocoderUtils.getAddressFromLocation(
                    context, location[0], location[1]);

        } else {
            return null;
        }
    }
}
