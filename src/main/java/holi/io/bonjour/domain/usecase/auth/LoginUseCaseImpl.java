package holi.io.bonjour.domain.usecase.auth;

import android.content.Context;

import holi.io.bonjour.data.repository.CredentialRepositoryImpl;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginUseCaseImpl extends LoginUseCase {

    private static LoginUseCaseImpl instance;

    private Context appContext;

    private LoginUseCaseImpl(Context context) {
        this.appContext = context;
    }

    /**
     * Builds one shared instance lazily. Later calls ignore their context argument.
     */
    public static LoginUseCaseImpl getInstance(Context context) {
        if (instance == null) {
            // The value replaceNotifier returns is passed back to replaceNotifier after setup, and an exception in between
            // skips that step.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps only the application context, so no short-lived caller context is held.
            instance = new LoginUseCaseImpl(context.getApplicationContext());
            instance.initRepository();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void initRepository() {
        // repository init
        authRepository = CredentialRepositoryImpl.getInstance(appContext);
    }


}
