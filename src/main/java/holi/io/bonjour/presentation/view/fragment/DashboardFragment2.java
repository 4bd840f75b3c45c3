/*
 * Extends DashboardFragment with AndroidAnnotations view wiring. onCreate makes this fragment's
 * OnViewChangedNotifier the current one while it registers itself as a listener and fills the
 * service fields, then puts the previous notifier back. onCreateView keeps the root view, falling
 * back to fragment_dashboard. onViewCreated then fires the notifier, and onViewChanged looks up
 * views through internalFindViewById, attaches click handlers and calls bindPresenter.
 * onDestroyView drops the root and all eight view fields that onViewChanged stores.
 */
package holi.io.bonjour.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.AlarmPresenterFactory;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.navigation.AppNavigator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DashboardFragment2 extends DashboardFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    /**
     * Collects the listeners registered during onCreate and notifies them from onViewCreated, each
     * time a view is created.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewNotifier the static current notifier and returns the one it
        // replaced. That way the registerOnViewChangedListener call inside initInjectedServices
        // lands on this fragment's notifier, and the old one is restored once super.onCreate has
        // run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // Services are assigned before super.onCreate, so they are already in place when the
        // superclass's onCreate runs.
        this.initInjectedServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // null-checks every view it attaches a listener to.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view. Only when it returns null is fragment_dashboard
        // inflated, with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        }

        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // With the root cleared, lookups return null until the next onCreateView.
        this.rootView = null;
        this.title = null;
        this.subtitle = null;
        this.icon = null;
        this.addButton = null;
        this.emptyLayout = null;
        this.contentLayout = null;
        this.swipeRefresh = null;
        this.switchButton = null;
    }

    private void initInjectedServices(Bundle savedInstanceState) {
        // Registers with whichever notifier is current at this moment, which onCreate has just set
        // to viewNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        // All four services are obtained from factories or singletons keyed by the host activity,
        // which is attached by the time onCreate runs.
        this.restManager = RestManager_.getInstance_(this.getActivity());
        this.navigator = AppNavigator.getInstance((Context)this.getActivity());
        this.presenter = AlarmPresenterFactory.create(this.getActivity());
        this.resources = StringResolverFactory.create(this.getActivity());
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when rootView is already set, and calls onViewChanged on
        // every registered listener, this fragment included.
        this.viewNotifier.notifyViewChanged((HasViews)this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.title = (TextView)hasViews.internalFindViewById(R.id.when);
        this.subtitle = (TextView)hasViews.internalFindViewById(R.id.hour);
        this.icon = (ImageView)hasViews.internalFindViewById(R.id.bell);
        this.addButton = (Button)hasViews.internalFindViewById(R.id.btn);
        this.emptyLayout = hasViews.internalFindViewById(R.id.dashProgress);
        this.contentLayout = (LinearLayout)hasViews.internalFindViewById(R.id.mainLayout);
        this.swipeRefresh = (SwipeRefreshLayout)hasViews.internalFindViewById(R.id.swipe);
        this.switchButton = (SwitchButton)hasViews.internalFindViewById(R.id.switchButton);
        // arrow, dashboardLayout and helpMorning are used only to attach click handlers and are
        // not kept in fields.
        View view = hasViews.internalFindViewById(R.id.arrow);
        View view1 = hasViews.internalFindViewById(R.id.dashboardLayout);
        View view2 = hasViews.internalFindViewById(R.id.helpMorning);
        // Four views (arrow, addButton, icon and dashboardLayout) all lead to onAddClick. The null
        // checks let a layout leave any of them out without failing.
        if(view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DashboardFragment2.this.onAddClick();
                }
            });
        }

        if(this.addButton != null) {
            this.addButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DashboardFragment2.this.onAddClick();
                }
            });
        }

        if(this.icon != null) {
            this.icon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DashboardFragment2.this.onAddClick();
                }
            });
        }

        if(view1 != null) {
            view1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DashboardFragment2.this.onAddClick();
                }
            });
        }

        // Only helpMorning opens the service explanation instead of the add flow.
        if(view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DashboardFragment2.this.showServiceExplanation();
                }
            });
        }

        // Called last, so the presenter is bound only after every view field has been looked up.
        this.bindPresenter();
    }
}
