/*
 * Writes the layout id reported by the view into the days preference.
 */
package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.view.mvp.LayoutView;

public class ItemDeletePresenter {

    LayoutView view;
    SetupPrefs storage;

    public void attachView(LayoutView scanView) {
        this.view = scanView;
    }

    public void deleteItem() {
        // The id is read from the view at call time, so it reflects the layout currently shown.
        int layoutId = view.getLayoutId();

        storage
            .edit()
            .days().put(layoutId).apply();
    }

}
