/*
 * Subclass of CarouselView that implements the AndroidAnnotations HasViews interface. Its
 * construction swaps in its own notifier and then restores the previous one straight away, with no
 * listener registered. onFinishInflate fires that notifier one time and then delegates to the
 * superclass.
 */
package holi.io.bonjour.presentation.view.component.caroussel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CarouselView_
        extends CarouselView
        implements HasViews
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CarouselView_(Context context) {
        super(context);
        init_();
    }

    public CarouselView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes the notification run only on the first onFinishInflate call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Replacing the notifier and then restoring the previous one, with nothing registered in
        // between, leaves this view's notifier without listeners.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. If the caller's expected type does not match the view found, a
        // ClassCastException is thrown where the result is used.
        return ((T)(findViewById(id)));
    }

}
