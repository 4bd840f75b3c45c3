/*
 * Builds RegisterUseCase instances through create, wiring the repository from
 * DeviceRepositoryProvider for the supplied context.
 */
package holi.io.bonjour.domain.account;

import android.content.Context;

import holi.io.bonjour.data.repository.DeviceRepositoryProvider;

public final class RegisterUseCaseImpl extends RegisterUseCase {

    private Context context;

    private RegisterUseCaseImpl(Context context) {
        // Needed before initialize, which passes it to the provider.
        this.context = context;
        initialize();
    }

    public static RegisterUseCaseImpl create(Context context) {
        return new RegisterUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = DeviceRepositoryProvider.getInstance(context);
    }

}
