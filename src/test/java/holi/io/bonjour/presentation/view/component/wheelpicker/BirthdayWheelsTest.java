/*
 * Checks that the birthday setup screen pulls the day back to the last day of a shorter month when
 * the month is chosen after the day.
 */
package holi.io.bonjour.presentation.view.component.wheelpicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.aigestudio.wheelpicker.WheelPicker;

import holi.io.bonjour.R;
import holi.io.bonjour.StandInTest;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.view.activity.SetupBirthdayActivity_;

import java.text.SimpleDateFormat;

import org.junit.Test;

/** The birthday wheels keep the day within the month chosen after it. */
public class BirthdayWheelsTest extends StandInTest {

    @Test
    public void dayPastTheEndOfTheChosenMonthBecomesItsLastDay() {
        Activity birthday = open(SetupBirthdayActivity_.class);
        ((WheelPicker) birthday.findViewById(R.id.year)).setSelectedItemPosition(1985 - 1900);
        ((WheelPicker) birthday.findViewById(R.id.day)).setSelectedItemPosition(30);
        ((WheelPicker) birthday.findViewById(R.id.month)).setSelectedItemPosition(3);
        // With the year wheel starting at 1900, position 85 is 1985. Day position 30 is the 31st
        // and month position 3 is April. April has 30 days, so the day drops to 30 and the saved
        // date reads 1985-04-30.
        click(birthday, R.id.button);
        assertEquals("1985-04-30", new SimpleDateFormat("yyyy-MM-dd").format(new SetupPrefs(context).birthday().get()));
    }
}
