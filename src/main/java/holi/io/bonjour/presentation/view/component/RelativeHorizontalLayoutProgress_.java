/*
 * Subclass that connects RelativeHorizontalLayoutProgress to AndroidAnnotations' view-change
 * notification. All three constructors call the matching parent constructor first and then
 * setupAnnotations. On the first onFinishInflate the view notifies its notifier, so anything
 * registered with it can bind.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class RelativeHorizontalLayoutProgress_
    extends RelativeHorizontalLayoutProgress
    implements org.androidannotations.api.view.HasViews
{

    private boolean viewsInjected = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationsHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public RelativeHorizontalLayoutProgress_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupAnnotations();
    }

    public RelativeHorizontalLayoutProgress_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAnnotations();
    }

    public RelativeHorizontalLayoutProgress_(Context context) {
        super(context);
        setupAnnotations();
    }

    @Override
    public void onFinishInflate() {
        // The flag guards against a second notification if inflation finishes again.
        if (!viewsInjected) {
            viewsInjected = true;
            annotationsHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupAnnotations() {
        // Temporarily makes this view's notifier the current one, then restores the previous one.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationsHelper);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the annotations library look up child views through the ordinary findViewById.
        return findViewById(id);
    }

}
