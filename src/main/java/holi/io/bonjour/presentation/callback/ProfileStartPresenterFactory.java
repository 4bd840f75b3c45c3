/*
 * Creates a BonjourPresenter whose inherited fields hold setup prefs, the login, fetch and verify
 * use cases and a navigator, all built from a Context. The private constructor fills them before
 * create returns.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.account.FetchBonjourUseCaseImpl;
import holi.io.bonjour.domain.account.LoginUseCaseImpl;
import holi.io.bonjour.domain.account.VerifyUseCaseImpl;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;

public final class ProfileStartPresenterFactory extends BonjourPresenter{
    private Context context;

    private ProfileStartPresenterFactory(Context context) {
        this.context = context;
        loadBonjour();
    }

    public static ProfileStartPresenterFactory create(Context context) {
        return new ProfileStartPresenterFactory(context);
    }


    /**
     * Only assigns collaborators; it runs no use case and reads nothing from storage.
     */
    private void loadBonjour() {
        this.storage = new SetupPrefs(context);
        this.createUseCase = LoginUseCaseImpl.create(context);
        this.fetchUseCase = FetchBonjourUseCaseImpl.create(context);
        this.deleteUseCase = VerifyUseCaseImpl.create(context);
        this.navigator = AppNavigator.getInstance(context);
    }

}
