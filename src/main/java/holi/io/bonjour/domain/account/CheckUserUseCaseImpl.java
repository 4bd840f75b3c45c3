/*
 * Creates a CheckUserUseCase wired to DeviceRepositoryProvider's instance. For this to compile,
 * that instance must be assignable to DeviceRepositoryImpl.
 */
package holi.io.bonjour.domain.account;

import android.content.Context;

import holi.io.bonjour.data.repository.DeviceRepositoryProvider;

public final class CheckUserUseCaseImpl extends CheckUserUseCase {

    private Context context;

    private CheckUserUseCaseImpl(Context context) {
        // Set before initialize, which reads it.
        this.context = context;
        initialize();
    }

    public static CheckUserUseCaseImpl create(Context context) {
        return new CheckUserUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = DeviceRepositoryProvider.getInstance(context);
    }

}
