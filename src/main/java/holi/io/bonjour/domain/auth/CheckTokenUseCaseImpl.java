/*
 * Creates CheckTokenUseCase instances through create, wiring the repository that
 * ServiceRepositoryProvider.getInstance returns for the context.
 */
package holi.io.bonjour.domain.auth;

import android.content.Context;

import holi.io.bonjour.data.repository.ServiceRepositoryProvider;

public final class CheckTokenUseCaseImpl extends CheckTokenUseCase {

    private Context context;

    private CheckTokenUseCaseImpl(Context context) {
        // Assigned first because initialize hands it to the provider.
        this.context = context;
        initialize();
    }

    public static CheckTokenUseCaseImpl create(Context context) {
        return new CheckTokenUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = ServiceRepositoryProvider.getInstance(context);
    }

}
