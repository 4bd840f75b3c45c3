/*
 * Subclass that supplies HueProductActivity's dependencies and views and connects its click
 * handlers. onCreate first fills the adapter, presenter, string resolver and intent values, then
 * sets the layout. Each setContentView variant notifies the listener, so onViewChanged looks up
 * the views, binds the save, back and disconnect clicks, and ends with setUpList. Because
 * setUpList runs from onViewChanged, every setContentView call repeats the view lookup and the
 * list setup, including attaching the presenter again.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.LightSelectionPresenterFactory;
import holi.io.bonjour.presentation.model.HueModel;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.view.adapter.HueLightAdapterInjected;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HueProductActivity_
    extends HueProductActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration inside injectFields_ goes to whichever notifier is current, so
        // this activity's notifier is swapped in first and the earlier one is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate and before the layout is set, so the adapter, presenter and
        // product already exist when setUpList is reached.
        injectFields_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged through the overridden setContentView below.
        setContentView(R.layout.activity_hue_product);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectFields_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = HueLightAdapterInjected.create(this);
        presenter = LightSelectionPresenterFactory.create(this);
        strings = StringResolverFactory.getInstance(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the layout is in place lets onViewChanged find the views.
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
        // Lookups for views absent from the layout return null; only button, back and disconnect
        // are null-checked before listeners are attached.
        loading = hasViews.internalFindViewById(R.id.loading);
        button = hasViews.internalFindViewById(R.id.button);
        separator = hasViews.internalFindViewById(R.id.separator);
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        View view_back = hasViews.internalFindViewById(R.id.back);
        View view_disconnect = hasViews.internalFindViewById(R.id.disconnect);
        if (button!= null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HueProductActivity_.this.button();
                }
            });
        }
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HueProductActivity_.this.close();
                }
            });
        }
        if (view_disconnect!= null) {
            view_disconnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HueProductActivity_.this.showDisconnectDialog();
                }
            });
        }
        // Runs last so the recycler view and adapter are already assigned when the list is built.
        setUpList();
    }

    /**
     * Keys that are absent leave product and serviceId as they were, which is null on first
     * creation.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("extra_hue_product")) {
                product = ((HueModel) extras_.getParcelable("extra_hue_product"));
            }
            if (extras_.containsKey("extra_service_id")) {
                serviceId = extras_.getString("extra_service_id");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading after setIntent keeps product and serviceId in step with the newest intent.
        super.setIntent(newIntent);
        readIntentExtras();
    }

}
