/*
 * Concrete RegisterPresenter that fills its collaborators from one Context. setView still has to
 * be called before submit.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.usecase.device.update.UpdateSettingsUseCaseImpl;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;

public final class RegisterPresenterImpl extends RegisterPresenter {

    private Context presenterContext;

    private RegisterPresenterImpl(Context context) {
        this.presenterContext = context;
        initDependencies();
    }

    public static RegisterPresenterImpl create(Context context) {
        return new RegisterPresenterImpl(context);
    }

    private void initDependencies() {
        storage = new SetupPrefs(presenterContext);
        strings = StringResolverFactory.create(presenterContext);
        restManager = RestManager_.getInstance_(presenterContext);
        submitUseCase = UpdateSettingsUseCaseImpl.create(presenterContext);
        navigator = AppNavigator.getInstance(presenterContext);
        // The same Context also fills the base class's context field, which SubmitObserver uses to
        // resolve error text.
        context = presenterContext;
    }

}
