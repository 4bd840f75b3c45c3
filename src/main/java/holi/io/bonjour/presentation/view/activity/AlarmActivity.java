/*
 * Shows the saved alarms together with their services and lets the user open the settings screen
 * for a new or an existing alarm, or switch into a delete mode. The presenter loads services on
 * every resume and on each pull-to-refresh, then calls bindAlarms, which fills the adapter and
 * hides the progress view. The trashOpen flag is shared by the click handlers: while it is true
 * the adapter is in edit mode and item taps are ignored, and opening settings or refreshMenu
 * switches it back off. setupViews expects the view fields, adapter, presenter and strings to be
 * assigned before it runs.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.activity.alarm.contract.AlarmMenuView;
import holi.io.bonjour.presentation.activity.alarm.settings.SettingsAlarmActivity_;
import holi.io.bonjour.presentation.callback.AlarmServicePresenter;
import holi.io.bonjour.presentation.model.AlarmModel;
import holi.io.bonjour.presentation.model.ServiceModel;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.util.ImageViewUtils;
import holi.io.bonjour.presentation.view.adapter.AlarmListAdapter;

import java.util.List;

public class AlarmActivity extends AppCompatActivity implements AlarmMenuView {


    AlarmListAdapter adapter;
    AlarmServicePresenter presenter;

    StringResolver strings;

    ListView alarmList;

    TextView title;
    TextView toolbarTitle;
    ImageView trashIcon;

    View progressView;
    View contentView;
    SwipeRefreshLayout refreshLayout;

    /**
     * True while delete mode is shown; it starts false, so the first toggleTrash call enters
     * delete mode.
     */
    boolean trashOpen = false;

    /**
     * The activity is registered as the presenter's view before the adapter is attached, so the
     * adapter and presenter are already linked to this screen when the first load result arrives.
     */
    void setupViews() {
        trashIcon.setVisibility(View.VISIBLE);
        toolbarTitle.setText(strings.resolve(R.string.alarmmenu_title));

        // Each swipe reloads the services; the spinning indicator is stopped in bindAlarms once
        // the result is bound.
        refreshLayout.setOnRefreshListener(() -> presenter.loadServices());

        presenter.setView(this);
        adapter.attach(this, presenter);
    }

    /*
    * Click listener
    * * */


    void closeScreen() {
        finish();
    }

    /**
     * The flag, the adapter's edit mode and the icon change together, so they cannot drift apart:
     * true shows the active trash image and false shows the inactive one.
     */
    void toggleTrash() {
        trashOpen = !trashOpen;
        adapter.setEditMode(trashOpen);
        ImageViewUtils.setImageByState(trashIcon, trashOpen, R.drawable.img_trash_active, R.drawable.img_trash_inactive);
    }

    /**
     * Overridden so that every close through finish(), including closeScreen, plays the exit
     * transition after the activity is marked finishing.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityTransitions.transitionOut(this);
    }

    /**
     * The current services travel to the settings screen as an array. When the adapter has none, a
     * zero-length array is sent, so the extra is never null; with 3 services the array has length
     * 3 and toArray fills it in order.
     */
    void openSettings() {
        Intent i = new Intent(this, SettingsAlarmActivity_.class);
        ServiceModel[] models = new ServiceModel[0];
        if (adapter.getServices() != null) {
            models = new ServiceModel[adapter.getServices().size()];
            adapter.getServices().toArray(models);
        }
        i.putExtra("serviceModels", models);
        Log.wtf("DEXOUS", "BILLARD " + trashOpen);
        // Delete mode is closed before leaving, so the list is in normal mode when the user comes
        // back.
        if (trashOpen)
            toggleTrash();
        startActivity(i);
        ActivityTransitions.transitionIn(this);
    }

    /**
     * Reloads on every return to the foreground, so an alarm added or changed in settings shows up
     * without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadServices();
    }

    /**
     * Does nothing in delete mode. Otherwise it passes the tapped alarm under "items" plus the
     * services array. It expects the adapter to already hold services, as it does after
     * bindAlarms.
     */
    void openAlarmSettings(AlarmModel item) {
        if (!trashOpen) {
            Intent i = new Intent(this, SettingsAlarmActivity_.class);
            i.putExtra("items", item);

            ServiceModel[] models = new ServiceModel[adapter.getServices().size()];
            adapter.getServices().toArray(models);
            i.putExtra("serviceModels", models);

            startActivity(i);
            ActivityTransitions.transitionIn(this);
        }
    }

    @Override
    public void bindAlarms(List<AlarmModel> alarms, List<ServiceModel> services, boolean alarmCreated) {
        adapter.setAlarms(alarms);
        adapter.setServices(services);
        // Setting the adapter again makes the list rebuild its rows from the newly set alarms.
        alarmList.setAdapter(adapter);
        adapter.setHighlighted(alarmCreated);
        // Once data is bound, the content view is shown in place of the progress view.
        setProgressVisible(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    /**
     * Leaves delete mode if it is open and does nothing otherwise.
     */
    @Override
    public void refreshMenu() {
        if (trashOpen) {
            toggleTrash();
        }
    }

    /**
     * Exactly one of the two views is visible at a time; the hidden one uses GONE, so it takes no
     * layout space.
     */
    public void setProgressVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        contentView.setVisibility(!visible ? View.VISIBLE : View.GONE);
    }
}
