package holi.io.bonjour.domain.auth;

import android.content.Context;

import holi.io.bonjour.data.repository.ServiceRepositoryProvider;

/**
 * Creates SaveTokenUseCase instances through create, each using the repository from
 * ServiceRepositoryProvider for the supplied context.
 */
public final class SaveTokenUseCaseImpl extends SaveTokenUseCase {

    private Context context;

    private SaveTokenUseCaseImpl(Context context) {
        // Set first so initialize can pass it to the provider.
        this.context = context;
        initialize();
    }

    public static SaveTokenUseCaseImpl create(Context context) {
        return new SaveTokenUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = ServiceRepositoryProvider.getInstance(context);
    }

}
