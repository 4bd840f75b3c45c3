/*
 * Returns a new instance on each create call. It holds the context as passed and takes its
 * repository from AlarmDataRepository.getInstance.
 */
package holi.io.bonjour.domain.usecase.device.fetch;

import android.content.Context;

import holi.io.bonjour.data.repository.AlarmDataRepository;

public final class ScheduleUseCaseImpl extends ScheduleUseCase {

    private Context appContext;


    private ScheduleUseCaseImpl(Context context) {
        this.appContext = context;
        // Runs after appContext is set, because initRepository passes that field on.
        initRepository();
    }

    public static ScheduleUseCaseImpl create(Context context) {
        return new ScheduleUseCaseImpl(context);
    }

    private void initRepository() {
        // repository init
        deviceRepository = AlarmDataRepository.getInstance(appContext);
    }
}
