package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.auth.FetchGroupsUseCaseImpl;
import holi.io.bonjour.domain.auth.SaveTokenUseCaseImpl;
import holi.io.bonjour.presentation.storage.MusicPrefs;

/**
 * Builds an OauthCallbackPresenter with prefs and the list and token use cases from the given
 * context. Its constructor is private, so create is the entry point.
 */
public final class OauthCallbackPresenterFactory extends OauthCallbackPresenter {
    private Context context;

    private OauthCallbackPresenterFactory(Context context) {
        this.context = context;
        initDependencies();
    }

    public static OauthCallbackPresenterFactory create(Context context) {
        return new OauthCallbackPresenterFactory(context);
    }

    private void initDependencies() {
        this.settings = new MusicPrefs(context);
        this.listUseCase = FetchGroupsUseCaseImpl.create(context);
        this.tokenUseCase = SaveTokenUseCaseImpl.create(context);
    }
}
