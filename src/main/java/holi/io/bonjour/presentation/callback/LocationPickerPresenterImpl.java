/*
 * Creates a LocationPickerPresenter from a Context with prefs, a string resolver and the app
 * navigator.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;

public final class LocationPickerPresenterImpl extends LocationPickerPresenter {

    private Context context;

    private LocationPickerPresenterImpl(Context context) {
        this.context = context;

        initDependencies();
    }

    public static LocationPickerPresenterImpl create(Context context) {
        return new LocationPickerPresenterImpl(context);
    }

    private void initDependencies() {
        storage = new SetupPrefs(this.context);
        stringProvider = StringResolverFactory.create(this.context);
        profileNavigator = AppNavigator.getInstance(this.context);
        // The private context here hides the base field, so the base copy is assigned explicitly
        // for the geocoding calls in the base class.
        super.context = this.context;
    }

}
