/*
 * Creates a LightSelectionPresenter whose save and rename use cases are built from a Context. The
 * private constructor fills them, so create returns a presenter that only needs attach.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.auth.SaveSessionUseCaseImpl;
import holi.io.bonjour.domain.auth.SendCodeUseCaseImpl;

public final class LightSelectionPresenterFactory extends LightSelectionPresenter {
    private Context context;

    private LightSelectionPresenterFactory(Context context) {
        this.context = context;
        initDependencies();
    }

    public static LightSelectionPresenterFactory create(Context context) {
        return new LightSelectionPresenterFactory(context);
    }


    private void initDependencies() {
        this.saveUseCase = SaveSessionUseCaseImpl.create(context);
        this.renameUseCase = SendCodeUseCaseImpl.create(context);
    }
}
