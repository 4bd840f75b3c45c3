/*
 * Year wheel built on the library's WheelYearPicker. setupPicker limits it to three visible rows.
 */
package holi.io.bonjour.presentation.view.component.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.widgets.WheelYearPicker;

public class HWheelYearPicker extends WheelYearPicker {
    public HWheelYearPicker(Context context) {
        super(context);
    }

    public HWheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setupPicker() {
        setVisibleItemCount(3);
    }
}
