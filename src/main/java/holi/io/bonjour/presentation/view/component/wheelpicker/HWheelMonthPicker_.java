/*
 * Subclass of the month wheel. Construction creates the string resolver and registers for the
 * view-changed notification through a temporary swap of the notifier. The first onFinishInflate
 * fires the notification, and onViewChanged then loads the months through setupPicker.
 */
package holi.io.bonjour.presentation.view.component.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import holi.io.bonjour.presentation.resource.StringResolverFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HWheelMonthPicker_
        extends HWheelMonthPicker
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HWheelMonthPicker_(Context context) {
        super(context);
        init_();
    }

    public HWheelMonthPicker_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes setupPicker run only on the first onFinishInflate call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The resolver has to exist before setupPicker reads month names, and construction
        // guarantees that order.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        resolver = StringResolverFactory.create(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's type must match the view found.
        return ((T) (findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupPicker();
    }

}
