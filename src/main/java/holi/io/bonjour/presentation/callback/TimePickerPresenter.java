/*
 * Stores the time chosen on a CounterView in the hour preference as a zero-padded HH:mm string.
 */
package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.view.mvp.CounterView;

public class TimePickerPresenter {

    CounterView view;
    SetupPrefs storage;

    public void attachView(CounterView scanView) {
        this.view = scanView;

    }

    public void saveTime() {
        String timeString = formatTime();

        storage
            .edit()
            .hour().put(timeString).apply();
    }

    public String formatTime() {
        // The hour comes from getMaxCount and the minute from getCount.
        int hourOfDay = view.getMaxCount();
        int minuteOfHour = view.getCount();

        // Zero-pads each part, e.g. hour 7 and minute 5 give 07:05.
        return String.format("%02d:%02d", hourOfDay, minuteOfHour);
    }

}
