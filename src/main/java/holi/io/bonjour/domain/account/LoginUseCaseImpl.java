/*
 * Supplies LoginUseCase instances through create, each wired to DeviceRepositoryProvider's
 * repository for the given context.
 */
package holi.io.bonjour.domain.account;

import android.content.Context;

import holi.io.bonjour.data.repository.DeviceRepositoryProvider;

public final class LoginUseCaseImpl extends LoginUseCase {

    private Context context;

    private LoginUseCaseImpl(Context context) {
        // Must run before initialize, which hands it to the provider.
        this.context = context;
        initialize();
    }

    public static LoginUseCaseImpl create(Context context) {
        return new LoginUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = DeviceRepositoryProvider.getInstance(context);
    }
}
