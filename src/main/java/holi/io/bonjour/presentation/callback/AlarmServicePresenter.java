/*
 * Loads alarms and notification rules for a menu view and forwards music toggles. setView binds
 * the view and starts a load at once, so every dependency must be assigned before it is called. A
 * successful load converts the alarms into menu items, keeps the converted rules in services and
 * pushes both to the view. saveServices hands services to the navigator, which holds null until
 * the first successful load. A music toggle reports to its caller first and then reloads the list.
 */
package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.domain.model.AlarmList;
import holi.io.bonjour.domain.model.NotificationSettings;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.device.fetch.DeviceByIdUseCase;
import holi.io.bonjour.domain.usecase.device.fetch.ScheduleUseCase;
import holi.io.bonjour.presentation.activity.alarm.contract.AlarmMenuView;
import holi.io.bonjour.presentation.http.converter.AlarmConverter;
import holi.io.bonjour.presentation.http.converter.ServiceConverter;
import holi.io.bonjour.presentation.model.AlarmModel;
import holi.io.bonjour.presentation.model.ServiceModel;
import holi.io.bonjour.presentation.navigation.Navigator;

import java.util.List;

import java8.util.stream.StreamSupport;

public class AlarmServicePresenter {

    ScheduleUseCase serviceUseCase;
    Navigator alarmStore;
    DeviceByIdUseCase musicUseCase;

    AlarmMenuView view;
    /**
     * Replaced on each successful load and read by saveServices.
     */
    List<ServiceModel> services;

    public void setView(AlarmMenuView view) {
        this.view = view;
        loadServices();
    }

    public void loadServices() {
        // The list use case takes no parameter, so null is passed.
        serviceUseCase.execute(new ServiceListCallback(), null);
    }

    public void saveServices() {
        alarmStore.openAlarmSettings(view.getActivity2(), services);
        // The menu is refreshed right after the settings screen is opened.
        view.refreshMenu();
    }

    private void onServicesLoaded(AlarmList result) {
        List<AlarmModel> menuItems = AlarmConverter.entityToItem(result.getAlarms());
        // True if at least one rule has push enabled; an empty rule list gives false.
        boolean isPushAllowed = StreamSupport.stream(result.getRules())
                .anyMatch(NotificationSettings::isPush);
        services = ServiceConverter.serviceMusicModelToService(result.getRules());
        view.bindAlarms(menuItems, services, isPushAllowed);
    }

    public void updateMusic(String id, DefaultObserver<Boolean> callback) {
        // The id is the use case parameter, and the caller's observer is wrapped so a reload
        // follows success.
        musicUseCase.execute(new MusicToggleCallback(callback), id);
    }

    class ServiceListCallback extends DefaultObserver<AlarmList> {

        @Override
        public void onNext(AlarmList result) {
            onServicesLoaded(result);
        }

        /**
         * A failed load does nothing, so the view keeps whatever it showed before.
         */
        @Override
        public void onError(Throwable e) {

        }
    }

    // Forwards the result to the caller and reloads the services afterwards.
    class MusicToggleCallback extends DefaultObserver<Boolean> {

        DefaultObserver<Boolean> callback;

        public MusicToggleCallback(DefaultObserver<Boolean> callback) {
            this.callback = callback;
        }

        @Override
        public void onNext(Boolean result) {
            // The caller is notified before the reload starts; on error no reload happens.
            callback.onNext(result);
            loadServices();
        }

        @Override
        public void onError(Throwable e) {
            callback.onError(e);
        }
    }
}
