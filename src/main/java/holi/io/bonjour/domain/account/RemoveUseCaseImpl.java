/*
 * Creates RemoveUseCase instances through create, with the repository from
 * BonjourRepositoryImpl.getInstance for the given context.
 */
package holi.io.bonjour.domain.account;

import android.content.Context;

import holi.io.bonjour.data.repository.BonjourRepositoryImpl;

public final class RemoveUseCaseImpl extends RemoveUseCase {

    private Context context;

    private RemoveUseCaseImpl(Context context) {
        // Set first so initialize can use it.
        this.context = context;
        initialize();
    }

    public static RemoveUseCaseImpl create(Context context) {
        return new RemoveUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = BonjourRepositoryImpl.getInstance(context);
    }
}
