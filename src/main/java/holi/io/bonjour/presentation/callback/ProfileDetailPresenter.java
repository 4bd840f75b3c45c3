/*
 * Fetches the profile, maps it into a display model for the bound view and keeps it so editProfile
 * can hand it to the modification screen. bind starts the first load. loadProfile calls
 * view.onRefresh right after starting each request. Failed loads are only logged and never reach
 * the view.
 */
package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.domain.model.Profile;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.usecase.profiles.FetchProfile;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.mapper.ProfileMapper;
import holi.io.bonjour.presentation.model.ProfileModel;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.view.activity.ProfileModificationActivity_;
import holi.io.bonjour.presentation.view.mvp.ModelView;

public class ProfileDetailPresenter {

    FetchProfile profileUseCase;

    ModelView view;
    /**
     * Holds the profile from setProfile until a successful load replaces it; editProfile sends
     * whatever is here.
     */
    Profile profile;

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void bind(ModelView view) {
        this.view = view;
        loadProfile();
    }

    public void loadProfile() {
        profileUseCase.execute(new ProfileLoadCallback(), null);
        // Called right after the request is started, not when its result arrives.
        view.onRefresh();
    }

    public void dispose() {
        profileUseCase.dispose();
    }

    private void showProfile(Profile profile) {
        this.profile = profile;
        // A new mapper is made for each result, and mapping uses the view's activity.
        ProfileMapper profileMapper = new ProfileMapper();
        ProfileModel model = profileMapper.toProfileModel(view.getActivity2(), profile);
        view.showModel(model);
    }

    public void editProfile() {
        // Sends the current profile under the key "profile" with request code 10, so the result
        // comes back to the view's activity under that code.
        ActivityTransitions.startForResult(view.getActivity2(), ProfileModificationActivity_.class, "profile", profile, 10);
    }

    class ProfileLoadCallback extends DefaultObserver<Profile> {

        @Override
        public void onNext(Profile profile) {
            showProfile(profile);
        }

        @Override
        public void onError(Throwable e) {
            // Errors are logged only; the view is not told.
            BonjourApplication.logObservableError(ErrorMessages.getErrorMessage(view.getActivity2(), e), getClass());
        }
    }
}
