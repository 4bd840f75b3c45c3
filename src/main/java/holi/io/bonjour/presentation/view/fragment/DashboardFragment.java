/*
 * Shows the next alarm on a dashboard, driven by an AlarmPresenter that refreshes on resume and is
 * released on pause. As a PlaybackView it receives showTrack to fill in an alarm, onPlay to show
 * the no-alarm state, onPause2 and onStop2 to switch between the empty and content layouts, and
 * setPlaying to move the switch. A swipe refetches the alarm and each switch flip is passed to
 * presenter.toggle. All fields are filled in from outside before bindPresenter is called.
 */
package holi.io.bonjour.presentation.view.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.AlarmPresenter;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.view.activity.MainActivity;
import holi.io.bonjour.presentation.view.dialog.InfoPopup;
import holi.io.bonjour.presentation.view.mvp.PlaybackView;

public class DashboardFragment extends Fragment implements MainActivity.Refreshable, PlaybackView {

    StringResolver resources;

    TextView title;

    TextView subtitle;

    ImageView icon;

    Button addButton;

    LinearLayout contentLayout;

    View emptyLayout;

    AlarmPresenter presenter;

    SwipeRefreshLayout swipeRefresh;

    RestManager restManager;

    Navigator navigator;

    SwitchButton switchButton;

    void bindPresenter() {
        presenter.attach(this);

        // Must run after swipeRefresh and switchButton are bound. Both gestures go straight to the
        // presenter.
        swipeRefresh.setOnRefreshListener(() -> presenter.fetchAlarm());
        switchButton.setOnCheckedChangeListener((view, checked) -> presenter.toggle(checked));
    }

    @Override
    public Activity getActivity2() {
        return super.getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
        // Content stays hidden until onStop2 shows it.
        contentLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Release on pause pairs with refresh on resume.
        presenter.release();
    }

    @Override
    public void onDetach() {
        // detach is called from both onDestroyView and onDetach, so the presenter gets it twice
        // when the view and the fragment go away together.
        presenter.detach();
        super.onDetach();
        Log.d("DASHBOARD", "onDetach");
    }

    @Override
    public void onDestroyView() {
        presenter.detach();
        super.onDestroyView();
        Log.d("DASHBOARD", "onDestroyView");
    }

    void onAddClick() {
        presenter.openSettings();
    }

    public void showContent(boolean x) {
        // true shows the empty layout and hides the content, and false does the opposite. Both
        // sides use INVISIBLE, so each layout keeps its space.
        contentLayout.setVisibility(x ? View.INVISIBLE : View.VISIBLE);
        emptyLayout.setVisibility(x ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void refresh() {
        // A refresh request from the activity opens the help screen through the navigator.
        navigator.openHelp(getActivity());
    }

    @Override
    public void showTrack(String mTitle, String mSubtitle, int drawable) {
        subtitle.setText(mSubtitle);
        title.setText(mTitle);
        icon.setImageResource(drawable);
        // With an alarm, the add button is hidden and the subtitle is shown; onPlay reverses both.
        addButton.setVisibility(View.GONE);
        subtitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlay() {
        String noAlarmText = resources.resolve(R.string.dashboard_no_alarm_for_tomorrow);
        title.setText(noAlarmText);
        subtitle.setVisibility(View.GONE);
        icon.setImageResource(R.drawable.img_bell_inactive);
        addButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause2() {
        showContent(true);
    }

    @Override
    public void onStop2() {
        // Stops the pull-to-refresh spinner and reveals the content that onResume hid.
        swipeRefresh.setRefreshing(false);
        showContent(false);
    }

    @Override
    public void setPlaying(boolean playing) {
        switchButton.setChecked(playing);
    }

    void showServiceExplanation() {
        InfoPopup.showInformation(getActivity(), R.string.dashboard_add_service_explanation);
    }
}
