package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.model.CompanionModel;
import holi.io.bonjour.presentation.callback.ItemsPresenter;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.view.adapter.CompanionAdapter;
import holi.io.bonjour.presentation.view.dialog.ConfirmDialog;
import holi.io.bonjour.presentation.view.dialog.ErrorPopup;
import holi.io.bonjour.presentation.view.mvp.TrackListView;

import java.util.List;

/**
 * The sleep companion's bulbs: the presenter scans for them and lists them; the user picks the
 * active bulb and whether it simulates daylight, then saves, or disconnects the service.
 * lightSimulator comes from the extra_light_simulator extra, read by SleepCompanionActivity_.
 */
public class SleepCompanionActivity extends AppCompatActivity implements TrackListView {

    View loading, button, empty;
    RecyclerView recyclerView;

    boolean lightSimulator;

    CompanionAdapter adapter;
    StringResolver strings;
    ItemsPresenter presenter;

    /**
     * The service id is not passed on: the presenter gets it back with the bulbs. lightSimulator is
     * the service's light simulator setting.
     */
    public static void start(Activity activity, String serviceId, boolean lightSimulator) {
        Intent intent = new Intent(activity, SleepCompanionActivity_.class);
        intent.putExtra("extra_light_simulator", lightSimulator);
        activity.startActivity(intent);
    }

    /**
     * Runs once, after the views are bound; the presenter starts the scan when attached.
     */
    void setUpList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        presenter.attach(this);
    }

    void button() {
        presenter.saveSelection();
    }

    void close() {
        finish();
    }

    void showDisconnectDialog() {
        String name = strings.getString(R.string.sleep_companion_title);
        ConfirmDialog.showDialog(this, name,
                String.format(strings.getString(R.string.instruction_to_disconnect_android), name),
                strings.getString(R.string.button_no), strings.getString(R.string.button_yes_disconnect),
                () -> presenter.deleteSelected());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.clearAll();
    }

    @Override
    public void showTracks(List<CompanionModel> tracks) {
        empty.setVisibility(View.GONE);
        adapter.setCompanions(tracks);
    }

    @Override
    public void showTrackError(String message) {
        ErrorPopup.showError(this, message);
    }

    /**
     * Busy state: spinner shown, list hidden, save button disabled.
     */
    @Override
    public void showTracksProgress() {
        loading.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        button.setEnabled(false);
    }

    @Override
    public void hideTracksProgress() {
        loading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        button.setEnabled(true);
    }

    @Override
    public List<CompanionModel> getTracks() {
        return adapter.getCompanions();
    }

    /**
     * The light simulator setting the screen was opened with; the active bulb shows it.
     */
    @Override
    public boolean isEmpty() {
        return lightSimulator;
    }

    /**
     * The scan found no bulb: the busy state ends and the empty text shows.
     */
    @Override
    public void onRefreshTracks() {
        hideTracksProgress();
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    public Activity getActivity2() {
        return this;
    }
}
