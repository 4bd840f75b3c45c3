/*
 * Builds SaveSessionUseCase instances through create, wiring the repository
 * ServiceRepositoryProvider returns for the context.
 */
package holi.io.bonjour.domain.auth;

import android.content.Context;

import holi.io.bonjour.data.repository.ServiceRepositoryProvider;

public final class SaveSessionUseCaseImpl extends SaveSessionUseCase {

    private Context context;

    private SaveSessionUseCaseImpl(Context context) {
        // Assigned before initialize, which needs it.
        this.context = context;
        initialize();
    }

    public static SaveSessionUseCaseImpl create(Context context) {
        return new SaveSessionUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = ServiceRepositoryProvider.getInstance(context);
    }

}
