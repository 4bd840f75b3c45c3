/*
 * Creates a TimePickerPresenter through create and gives it a SetupPrefs built from the Context.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.presentation.storage.SetupPrefs;

public final class TimePickerPresenterImpl extends TimePickerPresenter {

    private Context context;

    private TimePickerPresenterImpl(Context context) {
        this.context = context;

        initDependencies();
    }

    public static TimePickerPresenterImpl create(Context context) {
        return new TimePickerPresenterImpl(context);
    }

    private void initDependencies() {
        // saveTime writes through this storage, so it must be set before the view is used.
        storage = new SetupPrefs(context);
    }

}
