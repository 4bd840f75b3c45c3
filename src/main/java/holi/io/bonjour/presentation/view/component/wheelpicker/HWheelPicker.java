/*
 * Plain WheelPicker subclass that adds only the two standard view constructors.
 */
package holi.io.bonjour.presentation.view.component.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

public class HWheelPicker extends WheelPicker {
    public HWheelPicker(Context context) {
        super(context);
    }

    public HWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
