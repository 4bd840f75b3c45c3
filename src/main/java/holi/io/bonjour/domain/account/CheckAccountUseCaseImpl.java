/*
 * Builds a CheckAccountUseCase whose repository comes from DeviceRepositoryProvider. The private
 * constructor forces callers through create, so the repository is always wired at construction.
 */
package holi.io.bonjour.domain.account;

import android.content.Context;

import holi.io.bonjour.data.repository.DeviceRepositoryProvider;

public final class CheckAccountUseCaseImpl extends CheckAccountUseCase {

    private Context context;

    private CheckAccountUseCaseImpl(Context context) {
        // Assigned first because initialize reads it to look up the repository.
        this.context = context;
        initialize();
    }

    public static CheckAccountUseCaseImpl create(Context context) {
        return new CheckAccountUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = DeviceRepositoryProvider.getInstance(context);
    }

}
