/*
 * Builds SendCodeUseCase instances through create, taking the repository from
 * ServiceRepositoryProvider.getInstance for the given context.
 */
package holi.io.bonjour.domain.auth;

import android.content.Context;

import holi.io.bonjour.data.repository.ServiceRepositoryProvider;

public final class SendCodeUseCaseImpl extends SendCodeUseCase {

    private Context context;

    private SendCodeUseCaseImpl(Context context) {
        // Must precede initialize, which reads it.
        this.context = context;
        initialize();
    }

    public static SendCodeUseCaseImpl create(Context context) {
        return new SendCodeUseCaseImpl(context);
    }

    private void initialize() {
        this.repository = ServiceRepositoryProvider.getInstance(context);
    }

}
