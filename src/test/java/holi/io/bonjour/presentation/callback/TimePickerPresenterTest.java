/*
 * Checks that TimePickerPresenterImpl saves the two wheel values as a padded hour string in
 * SetupPrefs. Here getMaxCount 7 gives the hours and getCount 5 the minutes, so the saved value is
 * "07:05".
 */
package holi.io.bonjour.presentation.callback;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.view.mvp.CounterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The preparation hour: the two wheel positions are saved as "HH:mm" in the setup preferences. */
@RunWith(RobolectricTestRunner.class)
public class TimePickerPresenterTest {

    @Test
    public void savesTheChosenHourPadded() {
        Context context = RuntimeEnvironment.getApplication();
        TimePickerPresenter presenter = TimePickerPresenterImpl.create(context);
        // The anonymous CounterView stands in for the wheels. getActivity2 returns null, so
        // saveTime works here without an activity.
        presenter.attachView(new CounterView() {
            @Override public int getCount() { return 5; }
            @Override public int getMaxCount() { return 7; }
            @Override public Activity getActivity2() { return null; }
        });

        presenter.saveTime();

        assertEquals("07:05", new SetupPrefs(context).hour().get());
    }
}
