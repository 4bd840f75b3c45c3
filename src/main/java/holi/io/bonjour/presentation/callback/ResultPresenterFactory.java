package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.usecase.usecase.users.FetchUsersProvider;

/**
 * Builds a ResultPresenter with its fetch use case from the given context. create is the only
 * entry point.
 */
public final class ResultPresenterFactory extends ResultPresenter {
    private Context context;

    private ResultPresenterFactory(Context context) {
        this.context = context;
        initDependencies();
    }

    public static ResultPresenterFactory create(Context context) {
        return new ResultPresenterFactory(context);
    }

    private void initDependencies() {
        this.fetchUseCase = FetchUsersProvider.create(context);
    }
}
