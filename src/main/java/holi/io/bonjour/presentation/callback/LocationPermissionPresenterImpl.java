/*
 * Creates a LocationPermissionPresenter from a Context and supplies prefs, a system location
 * tracker, a string resolver and the app navigator.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.presentation.location.SystemLocationTracker;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.storage.SetupPrefs;

public final class LocationPermissionPresenterImpl extends LocationPermissionPresenter {

    private Context context;

    private LocationPermissionPresenterImpl(Context context) {
        this.context = context;

        initDependencies();
    }

    public static LocationPermissionPresenterImpl create(Context context) {
        return new LocationPermissionPresenterImpl(context);
    }

    private void initDependencies() {
        storage = new SetupPrefs(this.context);
        locationProvider = SystemLocationTracker.create(this.context);
        stringProvider = StringResolverFactory.create(this.context);
        profileNavigator = AppNavigator.getInstance(this.context);
        // This class's private context field hides the base one, so the base field is set here
        // explicitly; without it, the geocoding in the base class would receive a null context.
        super.context = this.context;
    }

}
