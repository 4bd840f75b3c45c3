/*
 * Adds dependency setup to HButton. Each constructor calls the matching parent constructor and
 * then injectDependencies, which sets application. onFinishInflate notifies this view's
 * OnViewChangedNotifier once after inflation. application is still null while HButton's
 * initAttributes runs inside the parent constructor.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import holi.io.bonjour.presentation.BonjourApplication_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HButton_
        extends HButton
        implements HasViews
{

    /**
     * Set on the first onFinishInflate so later calls skip the notification.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public HButton_(Context context) {
        super(context);
        injectDependencies();
    }

    public HButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public HButton_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies();
    }

    public HButton_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        // Makes this view's notifier current only for the application lookup, then restores
        // whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        application = BonjourApplication_.getInstance();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // T comes from the call site, so the cast is unchecked and a mismatched type throws
        // ClassCastException when the result is used.
        return ((T) findViewById(id));
    }
}
