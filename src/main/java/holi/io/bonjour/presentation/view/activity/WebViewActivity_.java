/*
 * Fills in the fields of its parent class: the url from the intent before super.onCreate, then the
 * WebView once the layout is set, after which the page loads at once. Each setContentView overload
 * notifies the registered listener, and the listener always binds first and loads second.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import holi.io.bonjour.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads the EXTRA_URL extra, binds the WebView of activity_web_view and then loads the page.
 */
public final class WebViewActivity_ extends WebViewActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so the registration in init_ is made on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, which binds webView and calls loadPage with the url read earlier.
        setContentView(R.layout.activity_web_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever view type the caller expects.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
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
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        loadPage();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras or no EXTRA_URL key, url keeps its value, null on the first read.
        if (extras_ != null) {
            if (extras_.containsKey("EXTRA_URL")) {
                url = extras_.getString("EXTRA_URL");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only the url is reread; the page already shown is not reloaded here.
        super.setIntent(newIntent);
        readExtras();
    }
}
