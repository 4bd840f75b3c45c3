/*
 * Adds view-injection hooks to CheckableButtonView. After the parent constructor finishes, init
 * makes this view's notifier current, sets the inherited application field from
 * BonjourApplication_.getInstance(), then restores the previous notifier. onFinishInflate calls
 * notifyViewChanged only on its first call, guarded by alreadyInflated, and then runs the parent
 * version; internalFindViewById delegates to findViewById.
 */
package holi.io.bonjour.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import holi.io.bonjour.presentation.BonjourApplication_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckableButtonView_ extends CheckableButtonView implements HasViews {
    private boolean alreadyInflated;
    private final OnViewChangedNotifier onViewChangedNotifier;

    public CheckableButtonView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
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
        this.application = BonjourApplication_.getInstance();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}
