/*
 * Subclass that fills NestLocationActivity's adapter, string resolver, presenter and item id, then
 * binds its views. onCreate injects the fields with this activity's notifier swapped in, restores
 * the old notifier, and sets the location layout. Each setContentView variant then runs
 * onViewChanged, which looks up the list, loading view and button, wires the button to button()
 * and the back view to back(), and finishes with setUpList.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.NestLocationPresenterFactory;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.view.adapter.LocationAdapterInjected;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NestLocationActivity_
    extends NestLocationActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration in injectFields_ goes to the current notifier, so this
        // activity's notifier is installed around it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs ahead of super.onCreate so the presenter and adapter exist before setUpList
        // attaches them.
        injectFields_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what fires onViewChanged.
        setContentView(R.layout.activity_nest_location);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectFields_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = LocationAdapterInjected.getInstance(this);
        strings = StringResolverFactory.getInstance(this);
        presenter = NestLocationPresenterFactory.create(this);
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
        // Lookups may return null; only the button and back view are checked before listeners are
        // attached.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        loading = hasViews.internalFindViewById(R.id.loading);
        button = hasViews.internalFindViewById(R.id.button);
        View view_back = hasViews.internalFindViewById(R.id.back);
        if (button!= null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NestLocationActivity_.this.button();
                }
            });
        }
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NestLocationActivity_.this.back();
                }
            });
        }
        // Last step, once the recycler view is assigned.
        setUpList();
    }

    /**
     * Reads the id put by NestLocationActivity.start. Without it, itemId stays null, and null is
     * what goes back in a RESULT_OK result.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("intent_extra_id")) {
                itemId = extras_.getString("intent_extra_id");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Refreshes itemId whenever a newer intent is set.
        super.setIntent(newIntent);
        readIntentExtras();
    }

}
