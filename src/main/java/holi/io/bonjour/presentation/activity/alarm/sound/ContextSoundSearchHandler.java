/*
 * Runs the search handler's content loading on a background thread and hands search callbacks back
 * to the UI thread, using the AndroidAnnotations executors. Construction registers the instance
 * with the current view-change notifier. Once the activity's layout is set, onViewChanged calls
 * refresh, which reaches the background loadContent here.
 */
package holi.io.bonjour.presentation.activity.alarm.sound;

import android.content.Context;

import holi.io.library.SearchEngine;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContextSoundSearchHandler
    extends SoundSearchHandler
    implements OnViewChangedListener
{

    private Context context;

    private ContextSoundSearchHandler(Context context) {
        this.context = context;
        init();
    }

    public static ContextSoundSearchHandler create(Context context) {
        return new ContextSoundSearchHandler(context);
    }

    private void init() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.refresh();
    }

    @Override
    public void onSuccess(final List<SearchEngine.SearchResult> results) {
        // Posted with no delay so the base handler updates the adapter on the UI thread, whatever
        // thread delivered the results.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContextSoundSearchHandler.super.onSuccess(results);
            }

        }
        , 0L);
    }

    @Override
    public void onFailed() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ContextSoundSearchHandler.super.onFailed();
            }

        }
        , 0L);
    }

    @Override
    void loadContent() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ContextSoundSearchHandler.super.loadContent();
                } catch (Throwable e) {
                    // Any throwable from loading goes to the default uncaught exception handler
                    // instead of ending silently inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
