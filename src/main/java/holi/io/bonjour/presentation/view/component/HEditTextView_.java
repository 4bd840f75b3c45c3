/*
 * Adds dependency setup to HEditTextView. Each constructor runs the parent constructor, then
 * injectDependencies sets application, and onFinishInflate notifies this view's
 * OnViewChangedNotifier a single time after inflation. application is still null while the
 * parent's initAttributes runs.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import holi.io.bonjour.presentation.BonjourApplication_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HEditTextView_
        extends HEditTextView
        implements HasViews
{

    /**
     * Becomes true on the first onFinishInflate, so the notifier fires once per instance.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public HEditTextView_(Context context) {
        super(context);
        injectDependencies();
    }

    public HEditTextView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public HEditTextView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies();
    }

    public HEditTextView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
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
        // This view's notifier is current only around the application lookup. The notifier that
        // was current before is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        application = BonjourApplication_.getInstance();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: the caller picks T, and a mismatched view type fails with
        // ClassCastException when used.
        return ((T) findViewById(id));
    }
}
