/*
 * Builds FetchBonjourUseCase instances whose DeviceRepository is the one
 * BonjourRepositoryImpl.getInstance returns for the supplied context.
 */
package holi.io.bonjour.domain.account;

import android.content.Context;

import holi.io.bonjour.data.repository.BonjourRepositoryImpl;

public final class FetchBonjourUseCaseImpl extends FetchBonjourUseCase {

    private Context context;

    private FetchBonjourUseCaseImpl(Context context) {
        // Stored before initialize because the lookup needs it.
        this.context = context;
        initialize();
    }

    public static FetchBonjourUseCaseImpl create(Context context) {
        return new FetchBonjourUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = BonjourRepositoryImpl.getInstance(context);
    }

}
