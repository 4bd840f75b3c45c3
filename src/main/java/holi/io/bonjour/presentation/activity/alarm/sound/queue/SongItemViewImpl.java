/*
 * Concrete row that builds its own layout and wires views and clicks through the
 * AndroidAnnotations view-notifier pattern. create constructs the row, whose constructor sets up
 * resources, preferences, the shared adapter and player listeners, then calls onFinishInflate,
 * which inflates item_alarm_player once and notifies onViewChanged to look up the child views and
 * attach click handlers. The child view fields stay null until that inflation step, so rows are
 * expected to come from create.
 */
package holi.io.bonjour.presentation.activity.alarm.sound.queue;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.BonjourApplication_;
import holi.io.bonjour.presentation.storage.SpotifyPrefs;
import holi.io.bonjour.presentation.view.component.CircularProgressView;
import holi.io.bonjour.presentation.view.component.ImageHorizontalProgress;
import holi.io.bonjour.presentation.view.component.RelativeHorizontalLayoutProgress;
import holi.io.bonjour.presentation.view.component.TextViewHorizontalProgress;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SongItemViewImpl extends SongItemView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice if onFinishInflate is called again.
     */
    private boolean inflated = false;
    /**
     * Per-row notifier that collects this view's onViewChanged listener during initViews and fires
     * it after inflation.
     */
    private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();

    public SongItemViewImpl(Context context) {
        super(context);
        initViews();
    }

    public static SongItemView create(Context context) {
        SongItemViewImpl instance = new SongItemViewImpl(context);
        // The row is built in code, not from XML, so onFinishInflate is called by hand to inflate
        // and bind the children.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_alarm_player, this);
            inflateHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initViews() {
        // While inflateHelper is current, registerOnViewChangedListener adds this row to it; the
        // previous notifier is restored at the end. SharedQueueAdapter.getInstance does its own
        // swap and restore in between, leaving inflateHelper in place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(inflateHelper);
        songStorage = new SpotifyPrefs(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        playIcon = ContextCompat.getDrawable(getContext(), R.drawable.img_play);
        pauseIcon = ContextCompat.getDrawable(getContext(), R.drawable.img_pause);
        playingColor = ContextCompat.getColor(getContext(), R.color.colorHoliRed);
        idleColor = ContextCompat.getColor(getContext(), R.color.colorHoliBlack);
        app = BonjourApplication_.getInstance();
        // Every row shares the one adapter, so callbacks and clicks act on the same song list.
        queue = SharedQueueAdapter.getInstance(getContext());
        // register needs app, which is set just above.
        register();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout leave fields null; only the two click targets are
        // null-checked here.
        stateButton = (ImageHorizontalProgress) hasViews.internalFindViewById(R.id.state);
        coverView = (ImageView) hasViews.internalFindViewById(R.id.image);
        progressLayout = (RelativeHorizontalLayoutProgress) hasViews.internalFindViewById(R.id.layout);
        titleView = (TextViewHorizontalProgress) hasViews.internalFindViewById(R.id.text);
        progressView = (CircularProgressView) hasViews.internalFindViewById(R.id.progress);
        View view_parentLayout = hasViews.internalFindViewById(R.id.parentLayout);

        if (stateButton != null) {
            stateButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SongItemViewImpl.this.onStateClick();
                }
            });
        }

        if (view_parentLayout != null) {
            view_parentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SongItemViewImpl.this.onContainerClick();
                }
            });
        }
    }

}
