/*
 * Builds a CalendarPresenter whose preference store and navigator come from the given Context. The
 * constructor is private and the class final, so create is the only way to get a ready instance.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;

public final class CalendarPresenterImpl extends CalendarPresenter {
    private Context context;

    private CalendarPresenterImpl(Context context) {

        this.context = context;
        initialize();
    }

    public static CalendarPresenterImpl create(Context context) {
        return new CalendarPresenterImpl(context);
    }

    private void initialize() {

        // A new SetupPrefs is made per presenter, while the navigator comes from getInstance.
        sessionStore = new SetupPrefs(context);
         alarmStore = AppNavigator.getInstance(context);
    }
}
