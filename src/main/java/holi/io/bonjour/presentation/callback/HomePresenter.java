/*
 * Builds an AlarmServicePresenter whose inherited collaborators are filled from one Context. The
 * constructor is private, so create is the only entry point.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.usecase.device.fetch.DeviceByIdUseCaseImpl;
import holi.io.bonjour.domain.usecase.device.fetch.ScheduleUseCaseImpl;
import holi.io.bonjour.presentation.navigation.AppNavigator;

public final class HomePresenter extends AlarmServicePresenter {

    private Context context;

    private HomePresenter(Context context) {
        this.context = context;
        initDependencies();
    }

    public static HomePresenter create(Context context) {
        return new HomePresenter(context);
    }

    /**
     * Each collaborator comes from its own factory using the same Context, and the constructor
     * runs this before returning.
     */
    private void initDependencies() {
        serviceUseCase = ScheduleUseCaseImpl.create(context);
        alarmStore = AppNavigator.getInstance(context);
        musicUseCase = DeviceByIdUseCaseImpl.create(context);
    }

}
