/*
 * Builds ClearSessionUseCase instances through create, each holding the repository from
 * ServiceRepositoryProvider for the supplied context.
 */
package holi.io.bonjour.domain.auth;

import android.content.Context;

import holi.io.bonjour.data.repository.ServiceRepositoryProvider;

public final class ClearSessionUseCaseImpl extends ClearSessionUseCase {

    private Context context;

    private ClearSessionUseCaseImpl(Context context) {
        // Needed before initialize, which reads it.
        this.context = context;
        initialize();
    }

    public static ClearSessionUseCaseImpl create(Context context) {
        return new ClearSessionUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = ServiceRepositoryProvider.getInstance(context);
    }

}
