/*
 * Adds dependency setup to HTextView. Each constructor calls the parent constructor, then
 * injectDependencies sets application. onFinishInflate notifies this view's OnViewChangedNotifier
 * once after inflation. application is null while HTextView's initAttributes runs inside the
 * parent constructor.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import holi.io.bonjour.presentation.BonjourApplication_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HTextView_
        extends HTextView
        implements HasViews
{

    /**
     * Makes later onFinishInflate calls skip the notification.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public HTextView_(Context context) {
        super(context);
        injectDependencies();
    }

    public HTextView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public HTextView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies();
    }

    public HTextView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        // Temporarily makes this view's notifier current for the application lookup, then puts
        // back the previously current one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        application = BonjourApplication_.getInstance();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // T is set by the caller and the cast is unchecked, so a wrong type throws
        // ClassCastException where the result is used.
        return ((T) findViewById(id));
    }
}
