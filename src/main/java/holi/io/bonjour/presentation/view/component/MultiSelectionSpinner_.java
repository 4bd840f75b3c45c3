/*
 * Subclass that hooks MultiSelectionSpinner into AndroidAnnotations' view-change notification.
 * Each constructor runs setupAnnotations after the parent constructor, and the first
 * onFinishInflate notifies the notifier with this view before normal inflate handling.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class MultiSelectionSpinner_
    extends MultiSelectionSpinner
    implements org.androidannotations.api.view.HasViews
{

    private boolean viewsInjected = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationsHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public MultiSelectionSpinner_(Context context) {
        super(context);
        setupAnnotations();
    }

    public MultiSelectionSpinner_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAnnotations();
    }

    @Override
    public void onFinishInflate() {
        // viewsInjected makes the notification happen once, even if onFinishInflate runs again.
        if (!viewsInjected) {
            viewsInjected = true;
            annotationsHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupAnnotations() {
        // Installs this view's notifier as the current one, then puts the previous one back at
        // once.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationsHelper);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
