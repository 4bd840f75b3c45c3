/*
 * Contract exposing the date currently selected on the hosting screen.
 */
package holi.io.bonjour.presentation.view.mvp;

import java.util.Calendar;

public interface CalendarView extends ActivityView {
    Calendar getSelectedDate();
}
