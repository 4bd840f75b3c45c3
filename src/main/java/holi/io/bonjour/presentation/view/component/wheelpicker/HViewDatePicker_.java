/*
 * AndroidAnnotations subclass that builds the date picker. Construction sets textColor to the grey
 * color and registers this view for the view-changed notification. The first onFinishInflate
 * inflates item_view_datepicker into this layout and then fires the notification. onViewChanged
 * binds the day, month and year wheels by id and calls setupPickers, so the wheel fields stay null
 * until that first onFinishInflate.
 */
package holi.io.bonjour.presentation.view.component.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import holi.io.bonjour.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HViewDatePicker_
    extends HViewDatePicker
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HViewDatePicker_(Context context) {
        super(context);
        init_();
    }

    public HViewDatePicker_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HViewDatePicker_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public HViewDatePicker_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating has to happen before the notification, or the lookups by id in
            // onViewChanged would find nothing.
            inflate(getContext(), R.layout.item_view_datepicker, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this view's own notifier is
        // swapped in around it and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        textColor = android.support.v4.content.ContextCompat.getColor(getContext(), R.color.colorHoliGrey);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must contain views with ids day, month and year of these exact types, or the
        // casts fail.
        dayPicker = ((HWheelDayPicker) hasViews.internalFindViewById(R.id.day));
        monthPicker = ((HWheelMonthPicker) hasViews.internalFindViewById(R.id.month));
        yearPicker = ((HWheelYearPicker) hasViews.internalFindViewById(R.id.year));
        // setupPickers runs only after all three fields are assigned, because it uses every one of
        // them.
        setupPickers();
    }

}
