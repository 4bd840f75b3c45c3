/*
 * Subclass that injects the selection screen's dependencies and views. During injection it creates
 * the preferences store, resolves both colours, builds the string resolver, REST manager and
 * presenter, and reads the intent extras, all before the superclass onCreate runs. The layout is
 * set after that, which triggers onViewChanged: it binds the views, attaches click handlers to the
 * button and both service rows, and ends with loadService. setIntent reads the extras again, and
 * showProgress is moved onto the UI thread before running the superclass version.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.MusicServicePresenterFactory;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.storage.MusicPrefs;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConnectionMusicSelectionActivity_ extends ConnectionMusicSelectionActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that calls onViewChanged each time the content view is set.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes injectionHelper current so that the listener registered during injection is added
        // to it; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Set after onCreate finishes, so every injected field already exists when onViewChanged
        // calls loadService.
        setContentView(R.layout.activity_connection_radio_selection);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        this.storage = new MusicPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // ContextCompat resolves colour resources on every API level the support library covers.
        this.greyColor = ContextCompat.getColor(this, R.color.colorHoliGrey);
        this.redColor = ContextCompat.getColor(this, R.color.colorHoliRed);
        this.strings = StringResolverFactory.create(this);
        this.restManager = RestManager_.getInstance_(this);
        this.presenter = MusicServicePresenterFactory.create(this);
        // Read during injection, before the layout is set, so type and titleText are ready when
        // loadService runs from onViewChanged.
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.connectButton = ((Button) finder.internalFindViewById(R.id.button));
        this.spotifyIcon = ((ImageView) finder.internalFindViewById(R.id.icon_spotify));
        this.deezerIcon = ((ImageView) finder.internalFindViewById(R.id.icon_deezer));
        this.spotifyText = ((TextView) finder.internalFindViewById(R.id.text_spotify));
        this.deezerText = ((TextView) finder.internalFindViewById(R.id.text_deezer));
        this.title = ((TextView) finder.internalFindViewById(R.id.title));
        this.progress = finder.internalFindViewById(R.id.progress);
        // The click targets are the whole service rows, not only their icons or labels.
        View view_deezer = finder.internalFindViewById(R.id.layout_deezer);
        View view_spotify = finder.internalFindViewById(R.id.layout_spotify);
        {
            if (connectButton != null) {
                connectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConnectionMusicSelectionActivity_.this.connect();
                    }
                });
            }
        }
        {
            if (view_deezer != null) {
                view_deezer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConnectionMusicSelectionActivity_.this.connectDeezer();
                    }
                });
            }
        }
        {
            if (view_spotify != null) {
                view_spotify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConnectionMusicSelectionActivity_.this.connectSpotify();
                    }
                });
            }
        }
        // Runs last because it needs both the title view and the presenter.
        loadService();
    }

    /**
     * A missing key leaves the field unchanged; on the first read that means type 0 and titleText
     * null. Without any extras, both fields stay as they were.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("extra_type")) {
                type = extras.getInt("extra_type");
            }
            if (extras.containsKey("extra_title")) {
                titleText = extras.getString("extra_title");
            }
        }
    }

    /**
     * Only type and titleText are updated from the new intent; the title already shown and the
     * presenter attachment stay as they were.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    // Runs the progress display on the UI thread
    @Override
    public void showProgress() {
        // The superclass call is passed to the UI thread executor with no added delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Calls the superclass implementation directly instead of this override, so the
                // runnable does not post itself again.
                ConnectionMusicSelectionActivity_.super.showProgress();
            }
        }, 0L);
    }
}
