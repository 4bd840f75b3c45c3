/*
 * Process-wide single QueueAdapter, created lazily with the application context so every row and
 * screen shares one song list and scroll state. Its setPlaylist is posted to the UI thread.
 */
package holi.io.bonjour.presentation.activity.alarm.sound.queue;

import android.content.Context;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharedQueueAdapter extends QueueAdapter {

    private static SharedQueueAdapter instance;
    private Context appContext;

    private SharedQueueAdapter(Context context) {
        appContext = context;
    }

    public static SharedQueueAdapter getInstance(Context context) {
        if (instance == null) {
            // The current view-change notifier is set aside while the instance is built and init_
            // runs, then restored, so construction registers nothing on whichever notifier was
            // active.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new SharedQueueAdapter(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
        helper = DefaultQueueHelper.create(appContext);
        context = appContext;
    }

    @Override
    public void setPlaylist(final List<Song> songs) {
        // Posts the base setPlaylist with no delay and an empty id, so callers on any thread can
        // update the list and the ListView.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SharedQueueAdapter.super.setPlaylist(songs);
            }
        }, 0);
    }

}
