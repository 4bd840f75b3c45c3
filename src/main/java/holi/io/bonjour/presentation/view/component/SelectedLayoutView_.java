/*
 * Subclass that attaches SelectedLayoutView to AndroidAnnotations' view-change notification. Each
 * constructor runs the parent constructor and then setupAnnotations. The first onFinishInflate
 * sends this view to the notifier before the parent's inflate handling runs.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class SelectedLayoutView_
    extends SelectedLayoutView
    implements org.androidannotations.api.view.HasViews
{

    private boolean viewsInjected = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationsHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public SelectedLayoutView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupAnnotations();
    }

    public SelectedLayoutView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAnnotations();
    }

    public SelectedLayoutView_(Context context) {
        super(context);
        setupAnnotations();
    }

    @Override
    public void onFinishInflate() {
        // Notifies only on the first call, tracked by viewsInjected.
        if (!viewsInjected) {
            viewsInjected = true;
            annotationsHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupAnnotations() {
        // Swaps in this view's notifier and immediately swaps the previous one back.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationsHelper);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
