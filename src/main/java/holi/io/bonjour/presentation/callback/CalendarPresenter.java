/*
 * Stores the date picked in the bound view as epoch milliseconds under the birthday preference,
 * then opens the profile setup screen. bind must run before saveSchedule, which reads the view.
 */
package holi.io.bonjour.presentation.callback;

import java.util.Calendar;

import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.view.mvp.CalendarView;

public class CalendarPresenter {

    SetupPrefs sessionStore;
    Navigator alarmStore;

    CalendarView view;

    public void bind(CalendarView view) {
        this.view = view;
    }

    public void saveSchedule() {
        Calendar calendar = view.getSelectedDate();
        sessionStore.edit()
                .birthday()
                .put(calendar.getTimeInMillis())
                .apply();
        alarmStore.openProfileSetup(view.getActivity2());
    }
}
