/*
 * Builds SearchUseCase instances through create. Each one holds whatever
 * PasswordRepositoryImpl.create returns for the supplied context.
 */
package holi.io.bonjour.domain.search;

import android.content.Context;

import holi.io.bonjour.data.repository.PasswordRepositoryImpl;

public final class SearchUseCaseImpl extends SearchUseCase {
    private Context context;

    private SearchUseCaseImpl(Context context) {
        // Set before initialize hands it to the repository factory.
        this.context = context;
        initialize();
    }

    public static SearchUseCaseImpl create(Context context) {
        return new SearchUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = PasswordRepositoryImpl.create(context);
    }
}
