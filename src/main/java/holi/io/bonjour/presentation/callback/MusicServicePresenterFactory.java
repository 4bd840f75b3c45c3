/*
 * Creates a MusicServicePresenter backed by MusicPrefs and a token-check use case, both built from
 * the given Context in the private constructor before create returns.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.auth.CheckTokenUseCaseImpl;
import holi.io.bonjour.presentation.storage.MusicPrefs;

public final class MusicServicePresenterFactory extends MusicServicePresenter{
    private Context context;

    private MusicServicePresenterFactory(Context context) {
        this.context = context;
        initDependencies();
    }

    public static MusicServicePresenterFactory create(Context context) {
        return new MusicServicePresenterFactory(context);
    }

    private void initDependencies() {
        this.settings = new MusicPrefs(context);
        this.useCase = CheckTokenUseCaseImpl.create(context);
    }
}
