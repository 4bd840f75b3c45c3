/*
 * Builds an AlarmPresenter whose inherited collaborators are created from a Context. The private
 * constructor stores the context and then fills the fields, so create returns a presenter that
 * only needs attach.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.usecase.device.fetch.StatusUseCaseImpl;
import holi.io.bonjour.domain.usecase.usecase.modes.SetModeProvider;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

public final class AlarmPresenterFactory extends AlarmPresenter {
    private Context context;

    private AlarmPresenterFactory(Context context) {
        this.context = context;
        initDependencies();
    }

    public static AlarmPresenterFactory create(Context context) {
        return new AlarmPresenterFactory(context);
    }


    /**
     * The context must be stored before this runs, because every provider call reads it.
     */
    private void initDependencies() {
        this.preferences = AppNavigator.getInstance(context);
        this.fetchUseCase = StatusUseCaseImpl.create(context);
        this.toggleUseCase = SetModeProvider.create(context);
        this.resources = StringResolverFactory.create(context);
    }
}
