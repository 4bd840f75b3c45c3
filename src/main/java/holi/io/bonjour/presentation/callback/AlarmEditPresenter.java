/*
 * Builds an alarm from the values the bound view currently holds, sends it through one of two use
 * cases and reports the outcome back to that view. bind must run before createAlarm or
 * updateAlarm, because buildAlarm reads every field from the view, and AlarmEditPresenterImpl
 * fills the use cases, context and string resolver before either is called. buildAlarm gets the
 * next firing time from nextAlarmTime and the day list from repeatDaysText. It then adds an
 * optional weather parameter and one sound parameter. Each request gets a fresh callback: success
 * shows a localized message, and an error is logged and shown.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.model.AlarmItem;
import holi.io.bonjour.domain.model.AlarmParameter;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.device.fetch.DeviceDetailUseCase;
import holi.io.bonjour.domain.usecase.device.fetch.DeviceStatusUseCase;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.activity.alarm.AlarmDays;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.model.AlarmModel;
import holi.io.bonjour.presentation.util.DateUtils;
import holi.io.bonjour.presentation.view.mvp.AlarmSettingsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AlarmEditPresenter {

    /**
     * Package-private so AlarmEditPresenterImpl.initialize can assign these dependencies after
     * construction.
     */
    DeviceStatusUseCase alarmUseCase;
    DeviceDetailUseCase alarmCreateUseCase;
    Context context;
    StringResolver resources;

    AlarmSettingsView view;

    public void bind(AlarmSettingsView view) {
        this.view = view;
    }

    /**
     * Disposes both use cases; call it when the view goes away.
     */
    public void dispose() {
        alarmUseCase.dispose();
        alarmCreateUseCase.dispose();
    }

    private void showError(String message) {
        view.showError(message);
    }

    /**
     * Passes buildAlarm(true), so the alarm carries the id from the view, and routes the result to
     * AlarmUpdateCallback.
     */
    public void createAlarm() {
        alarmUseCase.execute(new AlarmUpdateCallback(), buildAlarm(true));
    }

    /**
     * Passes buildAlarm(false), so the id is the empty string, and routes the result to
     * AlarmCreateCallback.
     */
    public void updateAlarm() {
        alarmCreateUseCase.execute(new AlarmCreateCallback(), buildAlarm(false));
    }

    /**
     * The edit flag only decides whether the id comes from the view; every other field is read the
     * same way, and enabled is always set to true.
     */
    private AlarmItem buildAlarm(boolean edit) {
        AlarmItem alarmItem = new AlarmItem();
        String id = edit ? view.getAlarmId() : "";
        String time = view.getTimeText();
        int repeat = view.getRepeatDays();
        // The timestamp is in seconds, as returned by nextAlarmTime.
        long timestamp = nextAlarmTime(repeat, time);
        boolean isRecurring = view.isRecurring();
        String title = view.getAlarmName();
        boolean forecast = view.isSunny();
        alarmItem.setId(id);
        alarmItem.setTimestamp(timestamp);
        alarmItem.setTime(time);
        alarmItem.setDays(repeatDaysText(repeat));
        alarmItem.setEnabled(true);
        alarmItem.setRecurring(isRecurring);
        alarmItem.setTitle(title);
        alarmItem.setTime(time);

        // The weather entry is added first when the view reports sunny, and the sound entry is
        // always added last, so the list holds one or two parameters.
        List<AlarmParameter> alarmParameters = new ArrayList<>();
        if (forecast) {
            AlarmParameter parameterItem = new AlarmParameter();
            parameterItem.setType("weather");
            parameterItem.setUnit("good");
            alarmParameters.add(parameterItem);
        }

        // The view's sound URI goes into type, its source into label, its sound id into key and
        // its service type into data.
        AlarmParameter parameterItem = new AlarmParameter();
        parameterItem.setType(view.getSoundUri());
        parameterItem.setLabel(view.getSoundSource());
        parameterItem.setKey(view.getSoundId());
        parameterItem.setData(view.getServiceType());
        alarmParameters.add(parameterItem);
        alarmItem.setParameters(alarmParameters);
        return alarmItem;
    }

    // Formats the week order with braces instead of brackets, e.g. "{1, 2}".
    private String repeatDaysText(int repeat) {
        // Arrays.toString yields text like "[1, 2]", and only the square brackets are swapped, so
        // an empty order gives "{}".
        return Arrays.toString(AlarmDays.getWeekOrder(repeat))
                .replace("[", "{")
                .replace("]", "}");
    }

    // Counts the days ahead until a selected weekday and returns that day's alarm time in seconds.
    private long nextAlarmTime(int days, String time) {
        AlarmModel model = new AlarmModel(days);
        model.setTime(time);
        Calendar c = Calendar.getInstance();
        // offset counts whole days from today and is later handed to DateUtils as the day shift.
        int offset = 0;
        // At most seven days are checked, starting today. Today (i == 0) is taken only when
        // isPastAlarmTime() returns true; otherwise the loop moves on. For example, if only
        // today's weekday is selected and isPastAlarmTime() is false, offset grows on every pass
        // and ends at 7, the same weekday next week. With no day selected it also ends at 7.
        for (int i = 0; i < 7; i++) {
            int day = c.get(Calendar.DAY_OF_WEEK);
            // The AlarmDays helper is rebuilt on each pass from the same model and context.
            AlarmDays alarmDays = new AlarmDays(model, context);
            if (AlarmDays.isBitSet(model.getDays(), day)) {
                if (i != 0 || alarmDays.isPastAlarmTime()) {
                    break;
                } else {
                    offset++;
                    c.add(Calendar.DATE, 1);
                }
            } else {
                offset++;
                c.add(Calendar.DATE, 1);
            }
        }
        // Millisecond time on the chosen day, divided by 1000 so the caller gets whole seconds;
        // any leftover milliseconds are dropped.
        long timestampAt = DateUtils.getMillisAtTime(model.getTime(), offset);
        return timestampAt / 1000;
    }


    /**
     * Shows the create-success text whatever Boolean arrives in onNext.
     */
    class AlarmCreateCallback extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean success) {
            String message = resources.getString(R.string.popup_alarm_create_success_android);
            view.showSuccess(message);
        }

        @Override
        public void onError(Throwable e) {
            // The message is resolved against the view's activity, logged under this callback's
            // class, then shown in the view.
            String message = ErrorMessages.getErrorMessage(view.getActivity2(), e);
            BonjourApplication.logObservableError(message, getClass());
            showError(message);
        }
    }

    /**
     * Same structure as AlarmCreateCallback, but with the update-success text.
     */
    class AlarmUpdateCallback extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean success) {
            String message = resources.getString(R.string.popup_alarm_update_success_android);
            view.showSuccess(message);
        }

        @Override
        public void onError(Throwable e) {
            String message = ErrorMessages.getErrorMessage(view.getActivity2(), e);
            BonjourApplication.logObservableError(message, getClass());
            showError(message);
        }
    }
}
