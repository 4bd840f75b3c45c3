/*
 * Every create call returns a new instance that stores the given context and fills
 * settingsRepository from AccountRepositoryImpl.create.
 */
package holi.io.bonjour.domain.usecase.device.update;

import android.content.Context;

import holi.io.bonjour.data.repository.AccountRepositoryImpl;

public final class UpdateUseCaseImpl extends UpdateUseCase {

    private Context appContext;

    private UpdateUseCaseImpl(Context context) {
        this.appContext = context;
        // Runs after the context is stored, because initRepository passes appContext on.
        initRepository();
    }

    public static UpdateUseCaseImpl create(Context context) {
        return new UpdateUseCaseImpl(context);
    }

    private void initRepository() {
        // repository init
        settingsRepository = AccountRepositoryImpl.create(appContext);
    }


}
