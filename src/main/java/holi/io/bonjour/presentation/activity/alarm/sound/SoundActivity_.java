/*
 * Supplies SoundActivity's dependencies, views and listeners through the AndroidAnnotations
 * view-change API, and moves showResults and onElapsed onto the UI thread. onCreate installs a
 * private notifier while the fields are created, so this activity and the
 * ContextSoundSearchHandler both register on it, then restores the previous notifier.
 * setContentView then fires the notifier: onViewChanged binds the views, attaches click and text
 * listeners and calls initSearchView, after which the handler loads content. The type extra is
 * read at creation and again on every setIntent.
 */
package holi.io.bonjour.presentation.activity.alarm.sound;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.BonjourApplication_;
import holi.io.bonjour.presentation.activity.alarm.sound.choice.DefaultSoundAdapter;
import holi.io.bonjour.presentation.activity.alarm.sound.queue.SharedQueueAdapter;
import holi.io.bonjour.presentation.activity.alarm.sound.queue.Song;
import holi.io.bonjour.presentation.util.PeriodicTimerImpl_;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoundActivity_
    extends SoundActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must cover initFields, where listeners register with the current notifier;
        // restoring it afterwards leaves the previously current notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        this.initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the overridden setContentView fires this
        // instance's notifier explicitly.
        setContentView(R.layout.activity_sound);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void initFields(Bundle savedInstanceState) {
        // Registered before the search handler is created, so the view binding below, which gives
        // the handler its activity through initSearchView, comes ahead of the handler's refresh.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = BonjourApplication_.getInstance();
        resultAdapter = DefaultSoundAdapter.create(this);
        itemAdapter = SharedQueueAdapter.getInstance(this);
        searchHandler = ContextSoundSearchHandler.create(this);
        debouncer = PeriodicTimerImpl_.create(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
        listView = ((ListView) hasViews.internalFindViewById(R.id.list));
        search = ((EditText) hasViews.internalFindViewById(R.id.search));
        {
            View view = hasViews.internalFindViewById(R.id.back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SoundActivity_.this.goBack();
                    }

                }
                );
            }
        }
        {
            if (listView != null) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked adapter item is passed as-is to list, and the search handler
                        // decides how to cast it based on type.
                        SoundActivity_.this.list(((Object) parent.getAdapter().getItem(position)));
                    }

                }
                );
            }
        }
        {
            // Same search field as above, looked up again to attach the watcher; each text change
            // goes to onSearchTextChanged.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.search));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                        SoundActivity_.this.onSearchTextChanged();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }

                }
                );
            }
        }
        // Runs last because it uses the search and title views bound above.
        this.initSearchView();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // type changes only when the key is present; otherwise it keeps its current value, 0 on a
        // fresh instance.
        if (extras_!= null) {
            if (extras_.containsKey("type")) {
                type = ((int) extras_.getInt("type"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Posted to the UI thread because playlist callbacks call this, and it touches views.
     */
    @Override
    void showResults(final List<Song> results) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SoundActivity_.super.showResults(results);
            }

        }
        , 0L);
    }

    @Override
    public void onElapsed() {
        // The debouncer's callback is moved to the UI thread before it reads the search field.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SoundActivity_.super.onElapsed();
            }

        }
        , 0L);
    }

}
