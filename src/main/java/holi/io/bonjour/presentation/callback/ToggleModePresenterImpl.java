/*
 * Creates a ToggleModePresenter from a Context and gives it SetupPrefs and the app navigator used
 * to open birthday setup.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;

public final class ToggleModePresenterImpl extends ToggleModePresenter {

    private Context context;

    private ToggleModePresenterImpl(Context context) {
        this.context = context;

        initDependencies();
    }

    public static ToggleModePresenterImpl create(Context context) {
        return new ToggleModePresenterImpl(context);
    }

    private void initDependencies() {
        storage = new SetupPrefs(context);
        // Both must be set before saveMode, which writes storage and then navigates.
        profileNavigator = AppNavigator.getInstance(this.context);
    }

}
