/*
 * Activity subclass that wires ConnectionWebViewActivity. onCreate sets up the preferences, REST
 * manager, API client and launch extras, then sets the layout. Setting the layout fires
 * onViewChanged, which finds the WebView and loads the auth page. The auth callbacks are posted to
 * the main thread before the parent handlers run.
 */
package holi.io.bonjour.presentation.activity.connection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import holi.io.bonjour.R;
import holi.io.bonjour.data.remote.ApiClientSingleton;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.http.entity.service.Token;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConnectionWebViewActivity_ extends ConnectionWebViewActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is active only during setup, so the listener registers on it;
        // the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after init_, so serviceId is already read when onViewChanged starts
        // loadAuthPage.
        setContentView(R.layout.activity_connection_web_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);

    }

    private void init_(Bundle savedInstanceState) {
        settings = new MusicPrefs(this);
        tokenStore = new SetupPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restManager = RestManager_.getInstance_(this);
        dataSource = ApiClientSingleton.getInstance(this);
        // The extras are read here, before the layout is set, because the auth URL needs
        // serviceId.
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant fires the notifier, so any layout change looks up the
        // WebView again and reloads the auth page.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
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
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        // Loading depends on webView being assigned first; a layout without this id leaves it
        // null.
        loadAuthPage();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("type")) {
                type = extras_.getString("type");
            }
            if (extras_.containsKey("serviceId")) {
                serviceId = extras_.getString("serviceId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent overwrites type and serviceId only for the keys it contains; the other
        // fields keep their earlier values.
        readExtras();
    }

    @Override
    public void onAuthStart() {
        // The callback is posted to the main thread with no delay, so the parent handler can
        // finish the activity and change views from a network thread's call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ConnectionWebViewActivity_.super.onAuthStart();
            }
        }, 0L);
    }

    @Override
    public void onAuthSuccess(final Token token) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ConnectionWebViewActivity_.super.onAuthSuccess(token);
            }
        }, 0L);
    }

    @Override
    public void onAuthFailure() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ConnectionWebViewActivity_.super.onAuthFailure();
            }
        }, 0L);
    }
}
