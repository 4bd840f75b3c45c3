/*
 * Concrete ProfilePresenter that fills storage, loader, saver and navigator from a Context before
 * create returns.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.account.FetchBonjourUseCaseImpl;
import holi.io.bonjour.domain.usecase.usecase.profiles.UpdateProfileProvider;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;

public final class ProfilePresenterImpl extends ProfilePresenter {

    private Context context;

    private ProfilePresenterImpl(Context context) {
        this.context = context;
        initDependencies();
    }

    public static ProfilePresenterImpl create(Context context) {
        return new ProfilePresenterImpl(context);
    }

    private void initDependencies() {
        // SetupPrefs is created fresh over the same Context, so it reads the values that
        // RegisterPresenter stored earlier.
        storage = new SetupPrefs(context);
        profileLoader = FetchBonjourUseCaseImpl.create(context);
        profileSaver = UpdateProfileProvider.create(context);
        navigator = AppNavigator.getInstance(context);
    }

}
