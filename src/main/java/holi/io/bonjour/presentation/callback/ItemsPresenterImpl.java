/*
 * Concrete ItemsPresenter whose five use cases are all built from one Context in the private
 * constructor, so create returns a presenter that is ready for attach.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.auth.ClearSessionUseCaseImpl;
import holi.io.bonjour.domain.auth.SendCodeUseCaseImpl;
import holi.io.bonjour.domain.usecase.usecase.flags.UpdateFlagProvider;
import holi.io.bonjour.domain.usecase.usecase.summaries.ClearSummaryProvider;
import holi.io.bonjour.domain.usecase.usecase.summaries.FetchSummaryProvider;

public final class ItemsPresenterImpl extends ItemsPresenter {

    private Context context;

    private ItemsPresenterImpl(Context context) {
        this.context = context;
        initDependencies();
    }

    public static ItemsPresenterImpl create(Context context) {
        return new ItemsPresenterImpl(context);
    }

    /**
     * Each inherited field gets its own factory result. The base class never assigns these fields,
     * so any field left out here stays null when ItemsPresenter uses it.
     */
    private void initDependencies() {
        loadUseCase = FetchSummaryProvider.create(context);
        refreshUseCase = ClearSummaryProvider.create(context);
        deleteUseCase = SendCodeUseCaseImpl.create(context);
        saveUseCase = ClearSessionUseCaseImpl.create(context);
        logoutUseCase = UpdateFlagProvider.create(context);
    }

}
