/*
 * Creates FetchGroupsUseCase instances through create, with the repository from
 * ServiceRepositoryProvider.getInstance for the given context.
 */
package holi.io.bonjour.domain.auth;

import android.content.Context;

import holi.io.bonjour.data.repository.ServiceRepositoryProvider;

public final class FetchGroupsUseCaseImpl extends FetchGroupsUseCase {

    private Context context;

    private FetchGroupsUseCaseImpl(Context context) {
        // Stored before initialize, which passes it on.
        this.context = context;
        initialize();
    }

    public static FetchGroupsUseCaseImpl create(Context context) {
        return new FetchGroupsUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = ServiceRepositoryProvider.getInstance(context);
    }

}
