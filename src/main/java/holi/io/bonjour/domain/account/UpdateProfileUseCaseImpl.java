/*
 * Creates UpdateProfileUseCase instances through create, each wired to the repository
 * DeviceRepositoryProvider returns for the context.
 */
package holi.io.bonjour.domain.account;

import android.content.Context;

import holi.io.bonjour.data.repository.DeviceRepositoryProvider;

public final class UpdateProfileUseCaseImpl extends UpdateProfileUseCase {

    private Context context;

    private UpdateProfileUseCaseImpl(Context context) {
        // Must come before initialize, which reads it.
        this.context = context;
        initialize();
    }

    public static UpdateProfileUseCaseImpl create(Context context) {
        return new UpdateProfileUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = DeviceRepositoryProvider.getInstance(context);
    }

}
