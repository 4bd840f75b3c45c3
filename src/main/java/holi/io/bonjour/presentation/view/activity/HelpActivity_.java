/*
 * Subclass that supplies HelpActivity's dependencies and views. onCreate makes its own notifier
 * current, injects strings, presenter and adapter, registers for view changes, runs the superclass
 * onCreate, restores the previous notifier and sets the help layout. That last step triggers
 * onViewChanged, which looks up the list, the toolbar pieces and the progress view, makes the
 * toggle close the screen, and then calls initialize. Each setContentView overload notifies, so a
 * new content view binds the fields again.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.DeviceListPresenterFactory;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.view.adapter.HelpAdapterInjected;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpActivity_ extends HelpActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that holds this activity as its view-change listener.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injectionHelper is current only during injection and super.onCreate, so the registration
        // goes to it; the previous notifier is put back right after.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Set last, so the presenter and adapter exist before onViewChanged calls initialize.
        setContentView(R.layout.activity_help);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier look up views through the activity.
        return findViewById(id);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.strings = StringResolverFactory.create(this);
        this.presenter = DeviceListPresenterFactory.create((Context) this);
        this.adapter = HelpAdapterInjected.create(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each content change rebinds the fields to the views of the new layout.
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
        // Each lookup returns null when the layout lacks that id; only the toggle is checked
        // before use.
        this.recyclerView = ((RecyclerView) finder.internalFindViewById(R.id.recyclerView));
        this.logo = ((ImageView) finder.internalFindViewById(R.id.logo));
        this.toolbarOption = ((ImageView) finder.internalFindViewById(R.id.toolbarOption));
        this.toggle = ((ImageView) finder.internalFindViewById(R.id.toggle));
        this.title = ((TextView) finder.internalFindViewById(R.id.title));
        this.progress = finder.internalFindViewById(R.id.progress);
        {
            if (toggle != null) {
                // The toggle is the cross shown by showTitle, so tapping it closes the screen.
                toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HelpActivity_.this.closeScreen();
                    }
                });
            }
        }
        // Runs after every field above is assigned, because initialize uses the list, toolbar
        // views and title.
        initialize();
    }

}
