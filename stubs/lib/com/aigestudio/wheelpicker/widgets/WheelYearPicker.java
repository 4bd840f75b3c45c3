// Stand-in for the AigeStudio WheelPicker library's WheelYearPicker, written from the app's calls:
// a WheelPicker whose items are the years from a start year to an end year.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelYearPicker extends WheelPicker {

    private int yearStart = 1000;
    private int yearEnd = 3000;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateYears(Calendar.getInstance().get(Calendar.YEAR));
    }

    public void setYearStart(int start) {
        int year = getCurrentYear();
        yearStart = start;
        updateYears(year);
    }

    public void setYearEnd(int end) {
        int year = getCurrentYear();
        yearEnd = end;
        updateYears(year);
    }

    /** Moves the wheel to year (clamped to the range) and tells the listeners. */
    public void setSelectedYear(int year) {
        setSelectedItemPosition(year - yearStart);
    }

    public int getCurrentYear() {
        return yearStart + getCurrentItemPosition();
    }

    /** Rebuilds the year list and shows year, or the nearest end of the range. */
    private void updateYears(int year) {
        List<Integer> years = new ArrayList<>();
        for (int y = yearStart; y <= yearEnd; y++) {
            years.add(y);
        }
        setData(years);
        setSelectedItemPosition(year - yearStart);
    }
}
