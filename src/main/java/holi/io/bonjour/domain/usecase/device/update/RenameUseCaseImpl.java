/*
 * Each create call yields a separate instance. Its settingsRepository comes from
 * AccountRepositoryImpl.create, called with the context as given.
 */
package holi.io.bonjour.domain.usecase.device.update;

import android.content.Context;

import holi.io.bonjour.data.repository.AccountRepositoryImpl;

public final class RenameUseCaseImpl extends RenameUseCase {

    private Context appContext;

    private RenameUseCaseImpl(Context context) {
        this.appContext = context;
        // Must come after storing the context, which initRepository reads.
        initRepository();
    }

    public static RenameUseCaseImpl create(Context context) {
        return new RenameUseCaseImpl(context);
    }

    private void initRepository() {
        // repository init
        settingsRepository = AccountRepositoryImpl.create(appContext);
    }


}
