/*
 * Builds a ProfilePicturePresenter from one Context. The image store and the update use case are
 * made through create calls, and the REST manager comes from getInstance_, all inside the private
 * constructor called by create.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.usecase.usecase.profiles.UpdateProfileProvider;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.util.ContextHolderImpl;

public final class ProfilePicturePresenterImpl extends ProfilePicturePresenter {
    private Context context;

    private ProfilePicturePresenterImpl(Context context) {

        this.context = context;
        initialize();
    }

    public static ProfilePicturePresenterImpl create(Context context) {
        return new ProfilePicturePresenterImpl(context);
    }

    private void initialize() {

        imageStore = ContextHolderImpl.create(context);
         profileUseCase = UpdateProfileProvider.create(context);
         restManager = RestManager_.getInstance_(context);
    }
}
