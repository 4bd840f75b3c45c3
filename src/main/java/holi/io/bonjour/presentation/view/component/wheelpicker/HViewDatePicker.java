/*
 * Combines day, month and year wheels into one birthday held in a shared Calendar. Each wheel
 * selection writes its field into that calendar and then calls updateDate. updateDate refits the
 * month list to the year and the day list to the month, reads both back from the wheels and sends
 * a copy to the listener. Two red bars drawn under the children frame the middle row. The three
 * wheel fields and textColor must be set before setupPickers runs.
 */
package holi.io.bonjour.presentation.view.component.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.util.DimensionUtils;
import holi.io.bonjour.presentation.util.FontUtils;

import java.util.Calendar;

public class HViewDatePicker extends LinearLayout {
    // Views and color are bound by the generated HViewDatePicker_.
    HWheelDayPicker dayPicker;
    HWheelMonthPicker monthPicker;
    HWheelYearPicker yearPicker;

    /**
     * Item text color that setupPickers applies to all three wheels.
     */
    int textColor;

    /**
     * The one calendar written by every wheel callback and by updateDate. It starts at the current
     * date and time.
     */
    Calendar calendar = Calendar.getInstance();
    BirthdayListener birthdayListener;

    public HViewDatePicker(Context context) {
        super(context);
    }

    public HViewDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HViewDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HViewDatePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setBirthdayListener(BirthdayListener birthdayListener) {
        this.birthdayListener = birthdayListener;
    }

    public void notifyListener() {
        if(birthdayListener != null) {
            // A clone is sent, so the listener cannot change the picker's own calendar.
            birthdayListener.onBirthdayChanged((Calendar)calendar.clone());
        }
    }

    void setupPickers() {
        dayPicker.setTypeface(FontUtils.loadFont(getContext(), 8));
        monthPicker.setTypeface(FontUtils.loadFont(getContext(), 8));
        yearPicker.setTypeface(FontUtils.loadFont(getContext(), 8));

        dayPicker.setItemTextColor(textColor);
        monthPicker.setItemTextColor(textColor);
        yearPicker.setItemTextColor(textColor);

        // The year wheel runs from 1900 to the current year, with 1980 preselected.
        yearPicker.setYearEnd(Calendar.getInstance().get(Calendar.YEAR));
        yearPicker.setYearStart(1900);
        yearPicker.setSelectedYear(1980);

        dayPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // Wheel positions start at 0 and days start at 1, so position 4 sets day 5.
                calendar.set(Calendar.DAY_OF_MONTH, position + 1);
                updateDate();
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        monthPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // Calendar.MONTH is zero-based like the wheel position, so position 0 is January.
                calendar.set(Calendar.MONTH, position);
                updateDate();
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        yearPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                // For years the position is an index into the range that starts at 1900, so the
                // picker's year value is read instead.
                calendar.set(Calendar.YEAR, yearPicker.getCurrentYear());
                updateDate();
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        // The day is set to 1 first, which keeps the date valid whatever month is set next.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, 1);
        calendar.set(Calendar.YEAR, yearPicker.getCurrentYear());

        // updateDate then replaces month and day with the wheels' current positions and notifies
        // the listener.
        updateDate();
    }


    // Draws the two selection lines above and below the middle row.
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int width = getWidth();
        int height = getHeight();
        // Bar thickness is 2 dp and each bar sits 25 dp from the vertical middle. Example with
        // height 200 px and a 1:1 density: the bottom bar covers y 123 to 125 and the top bar
        // covers 75 to 77.
        int threshold = DimensionUtils.toPixels(getContext(), 2.0f);
        int offset = DimensionUtils.toPixels(getContext(), 25.0f);

        int mid = height/2;
        RectF bottom = new RectF(0, mid+offset-threshold, width, mid+offset);
        RectF top = new RectF(0, mid-offset, width, mid-offset+threshold);

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.colorHoliRed));
        canvas.drawRect(bottom, paint);
        canvas.drawRect(top, paint);

        // The bars are painted before the child, so the wheels draw over them.
        boolean flag = super.drawChild(canvas, child, drawingTime);

        return flag;
    }

    void updateDate() {

        // The order matters: the months are refit for the year before the month is read, and the
        // day list is sized from that month before the day is read.
        monthPicker.updateMonths(calendar.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, monthPicker.getCurrentItemPosition());

        // getActualMaximum accounts for month and leap year, so February gives 28 items or 29 in a
        // leap year.
        dayPicker.updateDays(calendar);
        // The day is read back from the wheel so the calendar matches the row shown.
        calendar.set(Calendar.DAY_OF_MONTH, dayPicker.getCurrentItemPosition()+1);

        notifyListener();
    }

    public Calendar getCalendarBirthday() {
        // Returns a copy, so callers cannot change the picker's state.
        return (Calendar)calendar.clone();
    }

    public interface BirthdayListener {
        void onBirthdayChanged(Calendar calendar);
    }
}
