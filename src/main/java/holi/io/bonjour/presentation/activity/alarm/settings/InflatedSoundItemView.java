/*
 * Builds a carousel item view that inflates its child layout in code and gets its icon field
 * through an OnViewChangedNotifier. The constructor registers the view as a listener and loads the
 * two tint colors. create then runs onFinishInflate, which inflates item_alarm and fires the
 * notifier, so onViewChanged sets icon before the view is returned.
 */
package holi.io.bonjour.presentation.activity.alarm.settings;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.view.component.ImageProgressView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InflatedSoundItemView extends SoundItemView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public InflatedSoundItemView(Context context) {
        super(context);
        initColors();
    }

    /**
     * Use this instead of the constructor: without the onFinishInflate call, icon stays null and
     * SoundItemView.bind would fail.
     */
    public static SoundItemView create(Context context) {
        InflatedSoundItemView inflater = new InflatedSoundItemView(context);
        inflater.onFinishInflate();
        return inflater;
    }

    @Override
    public void onFinishInflate() {
        // inflate the item layout only once
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.item_alarm, this);
            onViewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initColors() {
        // The listener goes onto this view's own notifier, and the previous global notifier is
        // restored afterwards so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        selectedColor = ContextCompat.getColor(getContext(), R.color.colorHoliRed);
        normalColor = ContextCompat.getColor(getContext(), R.color.colorHoliGrey);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        icon = (ImageProgressView) hasViews.internalFindViewById(R.id.image);
    }
}
