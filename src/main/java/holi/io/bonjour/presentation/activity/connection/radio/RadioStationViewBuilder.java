/*
 * Creates station rows with their dependencies and moves their work between threads. The
 * constructor installs this view's notifier, injects MusicPrefs, RestManager, the shared adapter
 * and the string resolver, and registers for view changes. build then inflates item_radio and
 * binds img, name and progress. Update callbacks are posted to the main thread, and icon loading
 * runs on a background executor.
 */
package holi.io.bonjour.presentation.activity.connection.radio;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.view.component.CircularProgressView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RadioStationViewBuilder
        extends RadioStationView
        implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated a second time when onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RadioStationViewBuilder(Context context) {
        super(context);
        init_();
    }

    public static RadioStationView build(Context context) {
        RadioStationViewBuilder instance = new RadioStationViewBuilder(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_radio, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        storage = new MusicPrefs(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restManager = RestManager_.getInstance_(getContext());
        // The adapter is the process-wide singleton, so markDefault from any row acts on the list
        // the activity shows.
        adapter = RadioAdapterSingleton.getInstance(getContext());
        strings = StringResolverFactory.create(getContext());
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
        // The progress view may be absent from the layout. When present, tapping it also triggers
        // selectStation, alongside the whole-row click set in bind.
        progress = ((CircularProgressView) hasViews.internalFindViewById(R.id.progress));
        if (progress != null) {
            progress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RadioStationViewBuilder.this.selectStation();
                }

            }
            );
        }
    }

    /**
     * The update callbacks may arrive off the main thread, so each posts the base method to it
     * before any view is touched.
     */
    @Override
    public void onUpdateStarted() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RadioStationViewBuilder.super.onUpdateStarted();
            }

        }
        , 0L);
    }

    @Override
    public void onUpdateSuccess(final String response) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RadioStationViewBuilder.super.onUpdateSuccess(response);
            }

        }
        , 0L);
    }

    @Override
    public void onUpdateFailed() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RadioStationViewBuilder.super.onUpdateFailed();
            }

        }
        , 0L);
    }

    @Override
    void loadIcon(final String url) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    RadioStationViewBuilder.super.loadIcon(url);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
