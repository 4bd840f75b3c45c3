/*
 * Builds VerifyUseCase instances through create, taking the repository from
 * DeviceRepositoryProvider for the given context.
 */
package holi.io.bonjour.domain.account;

import android.content.Context;

import holi.io.bonjour.data.repository.DeviceRepositoryProvider;

public final class VerifyUseCaseImpl extends VerifyUseCase {

    private Context context;

    private VerifyUseCaseImpl(Context context) {
        // Set before initialize, which depends on it.
        this.context = context;
        initialize();
    }

    public static VerifyUseCaseImpl create(Context context) {
        return new VerifyUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = DeviceRepositoryProvider.getInstance(context);
    }

}
