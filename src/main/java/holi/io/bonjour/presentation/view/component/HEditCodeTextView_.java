/*
 * Adds dependency setup to HEditCodeTextView. Each constructor runs the parent constructor, then
 * injectDependencies sets application, and onFinishInflate notifies this view's
 * OnViewChangedNotifier once. application is null during the parent's initAttributes, which runs
 * first.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import holi.io.bonjour.presentation.BonjourApplication_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HEditCodeTextView_
        extends HEditCodeTextView
        implements HasViews
{

    /**
     * Prevents a second notification if onFinishInflate runs again.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public HEditCodeTextView_(Context context) {
        super(context);
        injectDependencies();
    }

    public HEditCodeTextView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public HEditCodeTextView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies();
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void injectDependencies() {
        // Swaps in this view's notifier for the application lookup and restores the previous one
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        application = BonjourApplication_.getInstance();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's T; a wrong type surfaces as ClassCastException at the
        // call site.
        return ((T) findViewById(id));
    }
}
