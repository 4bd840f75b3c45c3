/*
 * Supplies the rows of an alarm list: one row per AlarmModel, then one final row for adding an
 * alarm. Alarm rows reuse AlarmItemView instances and are bound with the current edit mode,
 * presenter and highlight flag. The add row hands its tap to the presenter's saveServices. Callers
 * must set the alarms and attach a presenter before the list is drawn.
 */
package holi.io.bonjour.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.activity.alarm.AlarmItemView;
import holi.io.bonjour.presentation.activity.alarm.AlarmMenuItemView;
import holi.io.bonjour.presentation.callback.AlarmServicePresenter;
import holi.io.bonjour.presentation.model.AlarmModel;
import holi.io.bonjour.presentation.model.ServiceModel;
import holi.io.bonjour.presentation.view.activity.AlarmActivity;

import java.util.List;

public class AlarmListAdapter extends BaseAdapter {

    Context context;

    List<AlarmModel> alarms;
    boolean editMode;
    AlarmActivity activity;
    AlarmServicePresenter presenter;
    List<ServiceModel> services;
    private boolean highlighted;

    void setup() {}

    @Override
    public int getCount() {
        // The extra count is the trailing add row: with 3 alarms, positions 0 to 2 are alarms and
        // position 3 is the add row.
        return alarms.size() + 1;
    }

    public AlarmModel getAlarm(int position) {
        return alarms.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getAlarm(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View reuseView, ViewGroup parent) {

        // The position just past the last alarm is the add row; its view is inflated fresh on each
        // call and is never reused.
        if (position == alarms.size()) {
            // Add new alarm
            View addItem = LayoutInflater.from(context).inflate(R.layout.item_add, null);
            addItem.findViewById(R.id.add).setOnClickListener(v -> {
                presenter.saveServices();
            });
            return addItem;
        }

        AlarmItemView view;
        // A recycled view is reused only if it is an AlarmItemView, so a recycled add-row view is
        // replaced by a newly built item view.
        if (reuseView != null && reuseView instanceof AlarmItemView) {
            view = (AlarmItemView) reuseView;
        } else {
            view = AlarmMenuItemView.build(context);
        }

        // presenter comes from attach; if attach has not run, each row is bound with null.
        view.bind(alarms.get(position), editMode, presenter, highlighted);

        return view;
    }

    public void setAlarms(List<AlarmModel> alarms) {
        this.alarms = alarms;
    }

    public void setServices(List<ServiceModel> services) {
        this.services = services;
    }

    public List<ServiceModel> getServices() {
        return services;
    }

    /**
     * notifyDataSetChanged redraws every visible row so they all switch to the new mode at once.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Unlike setEditMode, this does not refresh the list; rows take up the flag only when they are
     * next bound.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * Supplies the presenter that both the alarm rows and the add row use.
     */
    public void attach(AlarmActivity alarmActivity, AlarmServicePresenter presenter) {
        this.activity = alarmActivity;
        this.presenter = presenter;

    }
}
