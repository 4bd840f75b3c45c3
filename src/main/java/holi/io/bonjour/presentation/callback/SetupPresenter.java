/*
 * Builds a RegistrationPresenter whose inherited collaborators are filled from one Context. The
 * constructor is private, so create is the only way to obtain one.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.usecase.device.update.RenameUseCaseImpl;
import holi.io.bonjour.domain.usecase.device.update.UpdateUseCaseImpl;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;

public final class SetupPresenter extends RegistrationPresenter {

    private Context context;

    private SetupPresenter(Context context) {
        this.context = context;
        initDependencies();
    }

    public static SetupPresenter create(Context context) {
        return new SetupPresenter(context);
    }

    /**
     * Sets the five inherited fields, each from its own factory or a new SetupPrefs over the same
     * Context.
     */
    private void initDependencies() {
        storage = new SetupPrefs(context);
        registerUseCase = UpdateUseCaseImpl.create(context);
        sendEmailUseCase = RenameUseCaseImpl.create(context);
        stringProvider = StringResolverFactory.create(context);
        navigator = AppNavigator.getInstance(context);
    }

}
