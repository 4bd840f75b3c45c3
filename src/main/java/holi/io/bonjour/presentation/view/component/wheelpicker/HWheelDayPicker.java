/*
 * Wheel listing the days of a month, with items from RangeUtils sized to the month's length.
 * setupPicker shows three rows and makes the wheel cycle.
 */
package holi.io.bonjour.presentation.view.component.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.RangeUtils;

import java.util.Calendar;
import java.util.List;

public class HWheelDayPicker extends WheelPicker {
    StringResolver resolver;

    public HWheelDayPicker(Context context) {
        super(context);
    }

    public HWheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setupPicker() {
        setVisibleItemCount(3);
        setCyclic(true);
    }

    List<String> getDays(int size) {
        return RangeUtils.zeroPaddedRange(1, size);
    }

    public void updateDays(Calendar calendar) {
        // The item count follows the given calendar's month and year.
        int maxDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setData(getDays(maxDayOfMonth));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
