/*
 * Wraps CheckableImageView with view-injection hooks. Each of the four constructors runs the
 * matching parent constructor, then creates its own OnViewChangedNotifier and calls init. init
 * makes that notifier current and restores the previous one with no work in between.
 * onFinishInflate calls notifyViewChanged only on its first call, guarded by alreadyInflated, then
 * lets the parent run; internalFindViewById delegates to findViewById.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckableImageView_ extends CheckableImageView implements HasViews {
    private boolean alreadyInflated;
    private final OnViewChangedNotifier onViewChangedNotifier;

    public CheckableImageView_(Context context) {
        super(context);
        this.alreadyInflated = false;
        this.onViewChangedNotifier = new OnViewChangedNotifier();
        this.init();
    }

    public CheckableImageView_(Context context, AttributeSet attributeSet) {
        // The parent constructor, including loadAttributes, runs before these fields are assigned,
        // so during it onViewChangedNotifier is still null.
        super(context, attributeSet);
        this.alreadyInflated = false;
        this.onViewChangedNotifier = new OnViewChangedNotifier();
        this.init();
    }

    public CheckableImageView_(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.alreadyInflated = false;
        this.onViewChangedNotifier = new OnViewChangedNotifier();
        this.init();
    }

    public CheckableImageView_(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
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

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}
