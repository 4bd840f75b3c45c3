/*
 * Produces CheckFlagUseCase instances through create only, with the repository taken from
 * DeviceRepositoryProvider for the given context.
 */
package holi.io.bonjour.domain.account;

import android.content.Context;

import holi.io.bonjour.data.repository.DeviceRepositoryProvider;

public final class CheckFlagUseCaseImpl extends CheckFlagUseCase {

    private Context context;

    private CheckFlagUseCaseImpl(Context context) {
        // Must precede initialize, which passes this context to the provider.
        this.context = context;
        initialize();
    }

    public static CheckFlagUseCaseImpl create(Context context) {
        return new CheckFlagUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = DeviceRepositoryProvider.getInstance(context);
    }

}
