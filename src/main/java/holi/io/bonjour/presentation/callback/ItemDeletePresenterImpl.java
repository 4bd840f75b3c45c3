/*
 * Creates an ItemDeletePresenter through its static create method and gives it a SetupPrefs built
 * from the supplied Context.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.presentation.storage.SetupPrefs;

public final class ItemDeletePresenterImpl extends ItemDeletePresenter {

    private Context context;

    private ItemDeletePresenterImpl(Context context) {
        this.context = context;

        initDependencies();
    }

    public static ItemDeletePresenterImpl create(Context context) {
        return new ItemDeletePresenterImpl(context);
    }

    private void initDependencies() {
        // Without this, the base deleteItem would have no storage to write to.
        storage = new SetupPrefs(context);
    }
}
