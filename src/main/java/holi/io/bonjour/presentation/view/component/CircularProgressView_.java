/*
 * Adds view-injection hooks to CircularProgressView. Each constructor calls the parent, whose own
 * init reads the attributes, then creates this view's notifier and calls the private init here.
 * That init makes the notifier current and restores the previous one with no work in between.
 * onFinishInflate calls notifyViewChanged only on its first call, then runs the parent version;
 * internalFindViewById delegates to findViewById.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CircularProgressView_ extends CircularProgressView implements HasViews {
    private boolean alreadyInflated;
    private final OnViewChangedNotifier onViewChangedNotifier;

    public CircularProgressView_(Context context) {
        super(context);
        this.alreadyInflated = false;
        this.onViewChangedNotifier = new OnViewChangedNotifier();
        this.init();
    }

    public CircularProgressView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.alreadyInflated = false;
        this.onViewChangedNotifier = new OnViewChangedNotifier();
        this.init();
    }

    public CircularProgressView_(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.alreadyInflated = false;
        this.onViewChangedNotifier = new OnViewChangedNotifier();
        this.init();
    }

    @Override
    public void onFinishInflate() {
        if(!this.alreadyInflated) {
            this.alreadyInflated = true;
            this.onViewChangedNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    /**
     * Private and without parameters, so it does not override the parent's init(AttributeSet,
     * int); only the names match.
     */
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}
