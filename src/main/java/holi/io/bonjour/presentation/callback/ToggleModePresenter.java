/*
 * Tracks which of two modes the user picked, updates the view toggles to match, and saves the
 * choice in the gender preference before opening birthday setup.
 */
package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.view.mvp.SwitchView;

public class ToggleModePresenter {

    SwitchView view;
    SetupPrefs storage;

    /**
     * Stays 0 until a mode is selected, so saving without a choice stores 0.
     */
    int mode = 0;

    Navigator profileNavigator;

    public void attachView(SwitchView scanView) {
        this.view = scanView;

    }

    public void selectFirstMode() {
        this.mode = 1;
        // The first two flags mark the chosen mode; the third is true in both cases.
        view.setToggles(true, false, true);
    }

    public void selectSecondMode() {
        this.mode = 2;
        view.setToggles(false, true, true);
    }

    public void saveMode() {
        storage
            .edit()
            .gender().put(mode).apply();

        profileNavigator.openBirthdaySetup(view.getActivity2());
    }
}
