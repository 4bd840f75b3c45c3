/*
 * Creates a LocationSettingsPresenter through create and supplies the location checker and a Wi-Fi
 * helper, both built from the Context.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.presentation.util.AppLocationChecker;
import holi.io.bonjour.presentation.util.WifiHelperImpl;

public final class LocationSettingsPresenterImpl extends LocationSettingsPresenter {

    private Context context;

    private LocationSettingsPresenterImpl(Context context) {
        this.context = context;

        initDependencies();
    }

    public static LocationSettingsPresenterImpl create(Context context) {
        return new LocationSettingsPresenterImpl(context);
    }

    private void initDependencies() {
        // Both helpers must be assigned here, because checkLocationSettings uses them without null
        // checks.
        locationState = AppLocationChecker.getInstance(context);
        permissionManager = WifiHelperImpl.create(context);
    }

}
