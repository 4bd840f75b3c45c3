/*
 * Builds a ConnectionPresenter with its five collaborators created from one Context in the private
 * constructor. The preference store is built new, the profile use case comes from create, and the
 * navigator, login use case and connection receiver come from getInstance calls.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.account.UpdateProfileUseCaseImpl;
import holi.io.bonjour.domain.usecase.auth.LoginUseCaseImpl;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.receiver.ConnectionReceiver_;
import holi.io.bonjour.presentation.storage.SetupPrefs;

public final class ConnectionPresenterImpl extends ConnectionPresenter {
    private Context context;

    private ConnectionPresenterImpl(Context context) {

        this.context = context;
        initialize();
    }

    public static ConnectionPresenterImpl create(Context context) {
        return new ConnectionPresenterImpl( context);
    }

    private void initialize() {

         sessionStore = new SetupPrefs(context);
         alarmStore = AppNavigator.getInstance(context);
         userUseCase = UpdateProfileUseCaseImpl.create(context);
         signUpUseCase = LoginUseCaseImpl.getInstance(context);
         connectionReceiver = ConnectionReceiver_.getInstance_(context);
    }
}
