/*
 * Concrete SpeechPresenter that builds its fetch use case from a Context before create returns.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.feed.FetchItemsUseCaseImpl;

public final class SpeechPresenterImpl extends SpeechPresenter {

    private Context context;

    private SpeechPresenterImpl(Context context) {
        this.context = context;
        initDependencies();
    }

    public static SpeechPresenterImpl create(Context context) {
        return new SpeechPresenterImpl(context);
    }

    private void initDependencies() {
        useCase = FetchItemsUseCaseImpl.create(context);
    }

}
