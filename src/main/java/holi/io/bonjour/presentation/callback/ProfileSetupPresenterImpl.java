/*
 * Creates a ProfileSetupPresenter from a Context with prefs, the navigator, the REST manager and
 * the profile update use case.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.usecase.usecase.profiles.UpdateProfileProvider;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.storage.SetupPrefs;

public final class ProfileSetupPresenterImpl extends ProfileSetupPresenter {

    private Context context;

    private ProfileSetupPresenterImpl(Context context) {
        this.context = context;

        // This private saveProfile only assigns dependencies; the base class's own saveProfile,
        // which sends the profile, runs later from attachView.
        saveProfile();
    }

    public static ProfileSetupPresenterImpl create(Context context) {
        return new ProfileSetupPresenterImpl(context);
    }

    private void saveProfile() {
        storage = new SetupPrefs(context);
        settings = AppNavigator.getInstance(context);
        restManager = RestManager_.getInstance_(context);
        saveProfileUseCase = UpdateProfileProvider.create(context);
    }

}
