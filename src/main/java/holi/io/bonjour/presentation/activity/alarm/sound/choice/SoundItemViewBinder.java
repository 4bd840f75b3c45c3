/*
 * Builds a SoundItemView in code and wires its child views. The constructor registers the view
 * with its own notifier. create then calls onFinishInflate, which inflates the row layout and
 * fires the notifier. That call lands in onViewChanged, which looks up the title, icon and
 * progress views by id. bind must not be called before this runs.
 */
package holi.io.bonjour.presentation.activity.alarm.sound.choice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.view.component.CircularProgressView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoundItemViewBinder extends SoundItemView implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SoundItemViewBinder(Context context) {
        super(context);
        init_();
    }

    public static SoundItemView create(Context context) {
        SoundItemViewBinder instance = new SoundItemViewBinder(context);
        // Views built in code do not get onFinishInflate from layout inflation, so create calls it
        // by hand to inflate the layout and fill the child fields.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag allows only one inflate, so a second onFinishInflate call does not add the
        // layout again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.item_alarm_radio, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only so the listener registers on this view's notifier, then
        // the previous one is put back for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.title);
        iconView = (ImageView) hasViews.internalFindViewById(R.id.icon);
        progressView = (CircularProgressView) hasViews.internalFindViewById(R.id.progress);
    }
}
