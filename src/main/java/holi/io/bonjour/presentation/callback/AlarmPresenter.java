/*
 * Drives a view that shows the next alarm and a switch that turns it on or off. fetchAlarm puts
 * the view into its loading state and runs the status use case. Its observer keeps the returned
 * service list for openSettings, then either fills the view from the alarm or clears it. toggle
 * runs the mode use case and sets the switch from the result. On failure the switch goes back to
 * the state held in alarmEnabled. attach must come first, since every path uses the view, and
 * detach disposes both use cases.
 */
package holi.io.bonjour.presentation.callback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.model.Alarm;
import holi.io.bonjour.domain.model.AlarmState;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.device.fetch.StatusUseCase;
import holi.io.bonjour.domain.usecase.usecase.modes.SetMode;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.activity.alarm.AlarmDays;
import holi.io.bonjour.presentation.activity.alarm.settings.SettingsAlarmActivity_;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.http.converter.AlarmConverter;
import holi.io.bonjour.presentation.http.converter.ServiceConverter;
import holi.io.bonjour.presentation.model.AlarmModel;
import holi.io.bonjour.presentation.model.ServiceModel;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.util.DateUtils;
import holi.io.bonjour.presentation.view.activity.AlarmActivity_;
import holi.io.bonjour.presentation.view.mvp.PlaybackView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import java8.util.stream.StreamSupport;

public class AlarmPresenter {
    /**
     * Both use cases are package-private and are filled in by a subclass such as
     * AlarmPresenterFactory, so they are null in a bare AlarmPresenter.
     */
    StatusUseCase fetchUseCase;
    SetMode toggleUseCase;


    StringResolver resources;
    /**
     * Set to true by showAlarm and to false by hideAlarm; openSettings reads it to pick which
     * activity to open.
     */
    boolean alarmActive = false;
    /**
     * Last switch state that was confirmed, either by a fetch or by a successful toggle;
     * revertToggle puts the view back to this value.
     */
    boolean alarmEnabled;
    PlaybackView view;
    Navigator preferences;

    /**
     * Replaced on each successful fetch, even when no alarm is returned; it stays null until the
     * first result, and openSettings handles that case.
     */
    List<ServiceModel> services;

    public void attach(PlaybackView view) {
        this.view = view;
    }

    public void refresh() {
        fetchAlarm();
    }

    public void detach() {
        fetchUseCase.dispose();
        toggleUseCase.dispose();
    }

    /**
     * Used when the fetch returns no alarm or fails; clearing alarmActive makes openSettings open
     * the settings screen.
     */
    private void hideAlarm() {
        view.onPlay();
        view.onStop2();
        alarmActive = false;
    }

    /**
     * onPause2 runs before the request, and the observer later ends this state through onStop2 in
     * showAlarm or hideAlarm.
     */
    public void fetchAlarm() {
        view.onPause2();
        fetchUseCase.execute(new AlarmFetchObserver(), null);
    }

    /**
     * The requested state is only passed to the use case; the view changes when
     * AlarmToggleObserver gets the result.
     */
    public void toggle(boolean isActive) {
        toggleUseCase.execute(new AlarmToggleObserver(), isActive);
    }

    /**
     * Restores the switch to the last confirmed state and disposes the toggle use case after its
     * failure.
     */
    private void revertToggle() {
        view.setPlaying(alarmEnabled);
        toggleUseCase.dispose();
    }

    private void showAlarm(Alarm alarm, boolean isActive) {
        view.onStop2();
        alarmActive = true;

        Activity activity = view.getActivity2();
        String timeAlarm = DateUtils.formatTime(alarm.getTimestamp());
        // An alarm counts as conditional when at least one parameter has a non-empty token; an
        // empty parameter list gives false and the active bell icon.
        boolean isConditional = StreamSupport.stream(alarm.getParameters()).anyMatch(it -> !TextUtils.isEmpty(it.getToken()));
        int icon = isConditional ? R.drawable.img_bell_conditional : R.drawable.img_bell_active;

        String nextDay;

        // 0: weekday name of the alarm date, 1: today, else the next day from the alarm's days
        int status = AlarmDays.getAlarmStatus(alarm);
        if (status == 0) {
            // The weekday name is formatted in the activity's configured locale, so "EEEE" gives,
            // for example, the full day name in the user's language.
            final Locale locale = activity.getResources().getConfiguration().locale;
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE", locale);
            // The timestamp is treated as seconds and scaled to milliseconds; the 1000L literal
            // makes the product a long.
            nextDay = dateFormat.format(new Date(alarm.getTimestamp() * 1000L));
        } else if (status == 1) {
            nextDay = resources.resolve(R.string.dashboard_today_alarm);
        } else {
            // The label is derived from the converted AlarmModel rather than from the domain
            // Alarm.
            AlarmModel entity = AlarmConverter.entityToItem(alarm);
            nextDay = new AlarmDays(entity, view.getActivity2()).getNextDayLabel();
        }

        view.showTrack(nextDay, timeAlarm, icon);
        view.setPlaying(isActive);
        // alarmEnabled is recorded after the view shows the same value, so a later revertToggle
        // returns to it.
        alarmEnabled = isActive;
    }

    public void openSettings() {
        Activity activity = view.getActivity2();
        // Without an activity nothing is started.
        if (activity != null) {
            // An active alarm opens AlarmActivity_ and no alarm opens SettingsAlarmActivity_.
            Intent intent = new Intent(activity, alarmActive ? AlarmActivity_.class : SettingsAlarmActivity_.class);
            // The array is sized to the list: 3 services give a length of 3, and a null list gives
            // an empty array, so the "serviceModels" extra is always present.
            ServiceModel[] list = new ServiceModel[services != null ? services.size() : 0];
            if (services != null)
                services.toArray(list);
            intent.putExtra("serviceModels", list);
            activity.startActivity(intent);
            // The transition is applied after startActivity, on the activity that launched it.
            ActivityTransitions.applyTransition(activity);
        }
    }

    public void release() {
    }

    class AlarmFetchObserver extends DefaultObserver<AlarmState> {

        @Override
        public void onNext(AlarmState value) {
            onResult(value);
        }

        public void onResult(AlarmState result) {
            Alarm alarm = result.getAlarm();
            // The service list is replaced before the alarm check, so it is fresh whether or not
            // an alarm exists.
            services = ServiceConverter.serviceMusicToServiceV(result.getSchedules());

            if (alarm != null) {
                showAlarm(alarm, result.isActive());
            } else {
                hideAlarm();
            }
        }

        @Override
        public void onError(Throwable exception) {
            String message = ErrorMessages.getMessageText(exception);
            BonjourApplication.logObservableError(message, getClass());
            // On failure the view is cleared as if there were no alarm, and services keeps its
            // earlier value.
            hideAlarm();
        }
    }

    class AlarmToggleObserver extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean value) {
            onResult(value);
        }

        public void onResult(Boolean result) {
            view.setPlaying(result);
            // The switch follows the use case's result, which may differ from the value passed to
            // toggle.
            alarmEnabled = result;
        }

        @Override
        public void onError(Throwable exception) {
            String message = ErrorMessages.getMessageText(exception);
            BonjourApplication.logObservableError(message, getClass());
            revertToggle();
        }
    }
}
