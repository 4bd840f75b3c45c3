/*
 * Creates folder rows ready to bind. build constructs the view and inflates item_radio_category
 * into it. The notifier registered in the constructor then looks up the name and image views.
 */
package holi.io.bonjour.presentation.activity.connection.radio;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RadioFolderViewBuilder
    extends RadioFolderView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice when the framework calls onFinishInflate after build already
     * has.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RadioFolderViewBuilder(Context context) {
        super(context);
        init_();
    }

    public static RadioFolderView build(Context context) {
        RadioFolderViewBuilder instance = new RadioFolderViewBuilder(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_radio_category, this);
            // Triggers onViewChanged, which assigns img and name; bindFolder needs this to have
            // run.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers with this view's own notifier, then restores the previous one so an enclosing
        // activity's setup is not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
    }

}
