/*
 * Subclass that fills AlarmActivity's dependencies and views and wires its click handlers.
 * onCreate makes this instance's notifier current, injects strings, adapter and presenter,
 * registers itself as a listener, runs the superclass onCreate, restores the previous notifier,
 * and only then sets the layout. Setting the layout triggers onViewChanged, which looks up the
 * views, attaches listeners and finally calls setupViews. All three setContentView overloads
 * notify, so replacing the content later binds the fields and runs setupViews again.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.HomePresenter;
import holi.io.bonjour.presentation.model.AlarmModel;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.view.adapter.AlarmListAdapterInjected;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlarmActivity_ extends AlarmActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance; it collects the listeners registered while it is the current
     * notifier and calls them whenever the content view changes.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While injectionHelper is current, the registerOnViewChangedListener call in
        // injectDependencies adds this activity to it and not to whichever notifier was current
        // before; that one is put back afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set last, so the presenter and adapter already exist when onViewChanged
        // calls setupViews.
        setContentView(R.layout.activity_alarm);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.strings = StringResolverFactory.create(this);
        this.adapter = AlarmListAdapterInjected.create(this);
        this.presenter = HomePresenter.create((Context) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each content change keeps the view fields pointing at the views of the
        // newest layout.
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
        // A lookup returns null when the layout has no view with that id; the listeners below are
        // only attached to views that were found.
        this.alarmList = ((ListView) finder.internalFindViewById(R.id.alarms));
        this.title = ((TextView) finder.internalFindViewById(R.id.title));
        this.toolbarTitle = ((TextView) finder.internalFindViewById(R.id.toolbarTitle));
        this.trashIcon = ((ImageView) finder.internalFindViewById(R.id.trash));
        this.progressView = finder.internalFindViewById(R.id.progress);
        this.contentView = finder.internalFindViewById(R.id.layout);
        this.refreshLayout = ((SwipeRefreshLayout) finder.internalFindViewById(R.id.swipe));
        // The back and add views are not kept as fields; they are needed only for their click
        // handlers.
        View view_back = finder.internalFindViewById(R.id.back);
        View view_add = finder.internalFindViewById(R.id.add);
        {
            if (view_back != null) {
                view_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlarmActivity_.this.closeScreen();
                    }
                });
            }
        }
        {
            if (trashIcon != null) {
                trashIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlarmActivity_.this.toggleTrash();
                    }
                });
            }
        }
        {
            if (view_add != null) {
                view_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlarmActivity_.this.openSettings();
                    }
                });
            }
        }
        {
            if (alarmList != null) {
                alarmList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Casts the adapter's item at the tapped position, so the adapter's
                        // getItem has to return an AlarmModel for every row.
                        AlarmActivity_.this.openAlarmSettings(((AlarmModel) parent.getAdapter().getItem(position)));
                    }
                });
            }
        }
        // Runs after every field above has been assigned, because setupViews uses the trash icon,
        // the title and the refresh layout.
        setupViews();
    }

}
