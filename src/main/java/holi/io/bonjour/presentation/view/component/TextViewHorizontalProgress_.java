/*
 * Subclass that wires TextViewHorizontalProgress into AndroidAnnotations' view-change
 * notification. It mirrors all four parent constructors, including the one taking a default style
 * resource, and each runs setupAnnotations afterwards. The first onFinishInflate hands this view
 * to the notifier and then continues with the parent's handling.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class TextViewHorizontalProgress_
    extends TextViewHorizontalProgress
    implements org.androidannotations.api.view.HasViews
{

    private boolean viewsInjected = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationsHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public TextViewHorizontalProgress_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupAnnotations();
    }

    public TextViewHorizontalProgress_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAnnotations();
    }

    public TextViewHorizontalProgress_(Context context) {
        super(context);
        setupAnnotations();
    }

    public TextViewHorizontalProgress_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupAnnotations();
    }

    @Override
    public void onFinishInflate() {
        // viewsInjected keeps the notification to a single time.
        if (!viewsInjected) {
            viewsInjected = true;
            annotationsHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupAnnotations() {
        // Makes this view's notifier current for a moment, then restores the previous one.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(annotationsHelper);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Child lookups for the annotations library go through findViewById.
        return findViewById(id);
    }

}
