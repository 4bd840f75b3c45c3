/*
 * Wheel of the twelve month names, read through the string resolver in calendar order. setupPicker
 * shows three cycling rows with all twelve months. updateMonths shortens the list when the given
 * year is the current year.
 */
package holi.io.bonjour.presentation.view.component.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class HWheelMonthPicker extends WheelPicker {
    StringResolver resolver;

    public HWheelMonthPicker(Context context) {
        super(context);
    }

    public HWheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setupPicker() {
        setVisibleItemCount(3);
        setData(getMonth());
        setCyclic(true);
    }

    void updateMonths(int year) {
        Calendar calendar = Calendar.getInstance();
        List<String> month = getMonth();
        // For the current year the list keeps the names before the current Calendar.MONTH index.
        // With the month index at 4 it keeps four names, and with index 0 the list is empty.
        if(calendar.get(Calendar.YEAR) == year) {
            setData(month.subList(0, calendar.get(Calendar.MONTH)));
        } else {
            setData(getMonth());
        }
    }

    List<String> getMonth() {
        // The names follow Calendar.MONTH order, so a wheel position can be used directly as a
        // month index.
        return Arrays.asList(
                getString(R.string.month_jan),
                getString(R.string.month_feb),
                getString(R.string.month_mar),
                getString(R.string.month_apr),
                getString(R.string.month_may),
                getString(R.string.month_jun),
                getString(R.string.month_jul),
                getString(R.string.month_aug),
                getString(R.string.month_sep),
                getString(R.string.month_oct),
                getString(R.string.month_nov),
                getString(R.string.month_dec)
        );
    }

    String getString(int id) {
        // resolver must be set before any month list is built. The subclass sets it in its
        // constructor.
        return resolver.getString(id);
    }
}
