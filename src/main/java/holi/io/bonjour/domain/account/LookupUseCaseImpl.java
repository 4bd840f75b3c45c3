/*
 * Creates LookupUseCase instances through create, taking the repository from
 * BonjourRepositoryImpl.getInstance for the context.
 */
package holi.io.bonjour.domain.account;

import android.content.Context;

import holi.io.bonjour.data.repository.BonjourRepositoryImpl;

public final class LookupUseCaseImpl extends LookupUseCase {

    private Context context;

    private LookupUseCaseImpl(Context context) {
        // Assigned ahead of initialize, which reads it.
        this.context = context;
        initialize();
    }

    public static LookupUseCaseImpl create(Context context) {
        return new LookupUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = BonjourRepositoryImpl.getInstance(context);
    }
}
