/*
 * Builds SaveProfileUseCase instances through create; each takes its DeviceRepository from
 * BonjourRepositoryImpl.getInstance for the supplied context.
 */
package holi.io.bonjour.domain.account;

import android.content.Context;

import holi.io.bonjour.data.repository.BonjourRepositoryImpl;

public final class SaveProfileUseCaseImpl extends SaveProfileUseCase {

    private Context context;

    private SaveProfileUseCaseImpl(Context context) {
        // Stored before initialize, which passes it to getInstance.
        this.context = context;
        initialize();
    }

    public static SaveProfileUseCaseImpl create(Context context) {
        return new SaveProfileUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = BonjourRepositoryImpl.getInstance(context);
    }
}
