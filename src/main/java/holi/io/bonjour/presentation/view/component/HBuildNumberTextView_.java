/*
 * Adds dependency setup to HBuildNumberTextView. Each constructor runs the parent constructor
 * first, and then injectDependencies fills the application field. onFinishInflate fires this
 * view's OnViewChangedNotifier once after XML inflation. Because injection follows the parent
 * constructor, application is still null while the parent's initAttributes runs.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import holi.io.bonjour.presentation.BonjourApplication_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HBuildNumberTextView_
    extends HBuildNumberTextView
    implements HasViews
{

    /**
     * Keeps onFinishInflate from notifying more than once for the same instance.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public HBuildNumberTextView_(Context context) {
        super(context);
        injectDependencies();
    }

    public HBuildNumberTextView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public HBuildNumberTextView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies();
    }

    public HBuildNumberTextView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        // This view's notifier is the current one only while the application instance is fetched.
        // The previous notifier is put back before returning, so the shared current notifier is
        // left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        application = BonjourApplication_.getInstance();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T is whatever the caller asks for, so asking for the wrong view type
        // fails with ClassCastException where the result is used.
        return ((T) findViewById(id));
    }
}
