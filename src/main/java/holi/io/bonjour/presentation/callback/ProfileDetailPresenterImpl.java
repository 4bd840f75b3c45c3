/*
 * Builds a ProfileDetailPresenter and fills its profile use case from the given Context, inside
 * the private constructor called by create.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.usecase.usecase.profiles.FetchProfileProvider;

public final class ProfileDetailPresenterImpl extends ProfileDetailPresenter {
    private Context context ;

    private ProfileDetailPresenterImpl(Context context){

        this.context=context;
        initialize();
    }

    public static ProfileDetailPresenterImpl create(Context context) {
        return new ProfileDetailPresenterImpl( context );
    }

    private void initialize() {

         profileUseCase = FetchProfileProvider.create(context);
    }
}
