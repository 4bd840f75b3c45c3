/*
 * Builds the screen its parent class describes: on creation it creates the adapter, string
 * resolver and presenter, reads the light simulator extra, then sets the layout. Setting the
 * layout fires this activity's notifier, whose callback binds the views, wires the save, back and
 * disconnect clicks and calls setUpList last. The list is therefore set up only once collaborators
 * and views are both in place. A new intent given to setIntent rereads the extra.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.ItemsPresenterImpl;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.view.adapter.CompanionAdapterInjected;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Only this subclass injects collaborators, reads the extras and binds the views that the parent
 * class uses.
 */
public final class SleepCompanionActivity_
    extends SleepCompanionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: listeners registered while it is the current notifier are told each
     * time the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The adapter registers with this notifier during injection, so it gets its inflater when
        // the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate and while this activity's notifier is current, so this
        // activity's own registration lands on it too.
        injectFields_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so later registrations elsewhere do not
        // reach this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView below, which fires onViewChanged.
        setContentView(R.layout.activity_sleep_companion);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectFields_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = CompanionAdapterInjected.create(this);
        strings = StringResolverFactory.create(this);
        presenter = ItemsPresenterImpl.create(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the view is set, so the lookups find the new layout;
        // another call would bind again and run setUpList again.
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
        loading = hasViews.internalFindViewById(R.id.loading);
        button = hasViews.internalFindViewById(R.id.button);
        empty = hasViews.internalFindViewById(R.id.empty);
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        View view_back = hasViews.internalFindViewById(R.id.back);
        View view_disconnect = hasViews.internalFindViewById(R.id.disconnect);
        // A view missing from the layout gets no click handler instead of failing.
        if (button!= null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SleepCompanionActivity_.this.button();
                }
            });
        }
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SleepCompanionActivity_.this.close();
                }
            });
        }
        if (view_disconnect!= null) {
            view_disconnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SleepCompanionActivity_.this.showDisconnectDialog();
                }
            });
        }
        // Last, because setUpList needs recyclerView bound and the adapter and presenter already
        // injected.
        setUpList();
    }

    /**
     * A missing key leaves the field unchanged.
     */
    private void readIntentExtras() {
        // getExtras is null when the intent has no extras; lightSimulator then keeps its default
        // false.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("extra_light_simulator")) {
                lightSimulator = extras_.getBoolean("extra_light_simulator");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Rereads after the swap, so isEmpty reports the new intent's value.
        super.setIntent(newIntent);
        readIntentExtras();
    }

}
