/*
 * HasViews subclass of the plain wheel. Its construction swaps in its own notifier and then
 * restores the previous one with no listener registered. onFinishInflate fires that notifier only
 * on its first call and then delegates to the superclass.
 */
package holi.io.bonjour.presentation.view.component.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HWheelPicker_
        extends HWheelPicker
        implements HasViews {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HWheelPicker_(Context context) {
        super(context);
        init_();
    }

    public HWheelPicker_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Nothing is registered between the replacement and the restore, so the notification
        // reaches no listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's type must match the view found.
        return ((T)(findViewById(id)));
    }

}
