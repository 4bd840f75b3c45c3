/*
 * Builds a SessionPresenter from one Context in the private constructor. The preference store is
 * made new, the navigator comes from getInstance, and the three account use cases come from
 * create, so every field is set before create returns.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.account.CheckAccountUseCaseImpl;
import holi.io.bonjour.domain.account.CheckFlagUseCaseImpl;
import holi.io.bonjour.domain.account.LoginUseCaseImpl;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;

public final class SessionPresenterImpl extends SessionPresenter {
    private Context context;

    private SessionPresenterImpl(Context context) {

        this.context = context;
        initialize();
    }

    public static SessionPresenterImpl create(Context context) {
        return new SessionPresenterImpl(context);
    }

    private void initialize() {

        sessionStore = new SetupPrefs(context);
        alarmStore = AppNavigator.getInstance(context);
        logoutUseCase = CheckFlagUseCaseImpl.create(context);
         deleteUseCase = CheckAccountUseCaseImpl.create(context);
         clearUseCase = LoginUseCaseImpl.create(context);
    }
}
