/*
 * Subclass that supplies HueActivity's dependencies and views. Injection, which runs before the
 * superclass onCreate, creates the presenter and string resolver, reads the service id from the
 * intent and then attaches the presenter, so getSubject already has its value by then. After
 * onCreate the layout is set, which triggers onViewChanged to look up the views and make the back
 * and next controls call closeScreen and continueConnection. setIntent reads the service id again
 * from any new intent.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.HueConnectionPresenterFactory;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HueActivity_ extends HueActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that calls onViewChanged whenever the content view is set.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectionHelper is current while this activity registers as a listener; the previous
        // notifier is put back after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Set after injection, so view fields are still null while the presenter is being
        // attached.
        setContentView(R.layout.activity_hue);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.presenter = HueConnectionPresenterFactory.create((Context) this);
        this.strings = StringResolverFactory.create(this);
        // The id is read before the presenter is attached, so getSubject returns the intent's
        // value from the start.
        readServiceId();
        attachPresenter();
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
        // Each lookup returns null when the layout lacks that id; the click handlers below are
        // attached only to views that were found.
        this.loadingView = finder.internalFindViewById(R.id.loading);
        this.nextButton = finder.internalFindViewById(R.id.next);
        this.philipsIcon = ((ImageView) finder.internalFindViewById(R.id.philips_icon));
        this.checkIcon = ((ImageView) finder.internalFindViewById(R.id.check));
        this.message = ((TextView) finder.internalFindViewById(R.id.message));
        // The back view is not kept as a field; it is needed only for its click handler.
        View view_back = finder.internalFindViewById(R.id.back);
        {
            if (view_back != null) {
                view_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HueActivity_.this.closeScreen();
                    }
                });
            }
        }
        {
            if (nextButton != null) {
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HueActivity_.this.continueConnection();
                    }
                });
            }
        }
    }

    /**
     * Leaves serviceId unchanged when there are no extras or no id key; on the first read that
     * means null.
     */
    private void readServiceId() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("extra_service_id")) {
                serviceId = extras_.getString("extra_service_id");
            }
        }
    }

    /**
     * Only serviceId is updated from the new intent; the presenter attachment made during
     * injection stays as it was.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readServiceId();
    }

}
