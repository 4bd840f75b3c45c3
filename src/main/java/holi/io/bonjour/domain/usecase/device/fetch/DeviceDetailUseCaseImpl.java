/*
 * Lazily builds one shared instance bound to the application context and takes its repository from
 * AlarmDataRepository. Every caller shares the same disposables container, so one dispose call
 * cancels every caller's subscriptions.
 */
package holi.io.bonjour.domain.usecase.device.fetch;

import android.content.Context;

import holi.io.bonjour.data.repository.AlarmDataRepository;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeviceDetailUseCaseImpl extends DeviceDetailUseCase {

    /**
     * Set on the first getInstance call and returned on every call after that.
     */
    private static DeviceDetailUseCaseImpl instance;

    private Context appContext;

    private DeviceDetailUseCaseImpl(Context context) {
        this.appContext = context;
    }

    public static DeviceDetailUseCaseImpl getInstance(Context context) {
        // Only the first call uses its context argument. Later calls return the existing instance
        // and ignore the context.
        if (instance == null) {
            // The value replaceNotifier returns is passed back to replaceNotifier after setup, and an exception in between
            // skips that step.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Stores the application context rather than the caller's context, so the long-lived
            // instance does not hold a reference to the caller's context.
            instance = new DeviceDetailUseCaseImpl(context.getApplicationContext());
            instance.initRepository();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void initRepository() {
        // repository init
        deviceRepository = AlarmDataRepository.getInstance(appContext);
    }
}
