/*
 * Hooks ImageHorizontalProgress into the OnViewChangedNotifier mechanism. It has no fields to
 * fill, but each constructor still swaps notifiers. onFinishInflate fires this view's notifier
 * once after inflation.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageHorizontalProgress_
        extends ImageHorizontalProgress
        implements HasViews
{

    /**
     * Set on the first onFinishInflate so the notification happens once per instance.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ImageHorizontalProgress_(Context context) {
        super(context);
        injectDependencies();
    }

    public ImageHorizontalProgress_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public ImageHorizontalProgress_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies();
    }

    private void injectDependencies() {
        // The inner call makes this view's notifier current and returns the previous one, which
        // the outer call puts straight back. Nothing runs while this view's notifier is current.
        OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(notifier));
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's T; asking for the wrong view type fails with
        // ClassCastException when the result is used.
        return ((T) findViewById(id));
    }
}
