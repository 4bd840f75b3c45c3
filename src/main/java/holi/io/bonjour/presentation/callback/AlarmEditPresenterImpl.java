/*
 * Gives AlarmEditPresenter its dependencies from one Context. create calls the private
 * constructor, which stores the context and runs initialize. initialize fetches both use cases
 * through getInstance, builds the string resolver and sets the inherited context field that
 * nextAlarmTime uses.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.usecase.device.fetch.DeviceDetailUseCaseImpl;
import holi.io.bonjour.domain.usecase.device.fetch.DeviceStatusUseCaseImpl;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

public final class AlarmEditPresenterImpl extends AlarmEditPresenter {
    private Context appContext ;

    private AlarmEditPresenterImpl(Context appContext){

        this.appContext=appContext;
        initialize();
    }

    public static AlarmEditPresenterImpl create(Context context) {
        return new AlarmEditPresenterImpl( context );
    }

    private void initialize() {

         alarmUseCase = DeviceStatusUseCaseImpl.getInstance(appContext);
         alarmCreateUseCase = DeviceDetailUseCaseImpl.getInstance(appContext);
         resources = StringResolverFactory.create(appContext);
        context = appContext;
    }
}
