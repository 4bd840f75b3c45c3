package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.domain.model.Credential;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.usecase.users.FetchUsers;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.view.mvp.ResultView;

import java.util.List;

/**
 * Loads the user guide entries and shows them, or an error, in a ResultView. The view may be bound
 * after loadResults starts: the result arrives on the main thread later.
 */
public class ResultPresenter {

    ResultView<List<Credential>> view;

    FetchUsers fetchUseCase;

    public void bind(ResultView<List<Credential>> view) {
        this.view = view;
    }

    public void loadResults() {
        fetchUseCase.execute(new ResultsObserver(), null);
    }

    public void dispose() {
        fetchUseCase.dispose();
    }

    class ResultsObserver extends DefaultObserver<List<Credential>> {

        @Override
        public void onNext(List<Credential> credentials) {
            view.hideEmpty();
            view.showResult(credentials);
        }

        @Override
        public void onError(Throwable exception) {
            String errorMessage = ErrorMessages.getMessageText(exception);
            BonjourApplication.logObservableError(errorMessage, getClass());
            view.hideEmpty();
            view.showResultError(errorMessage);
        }
    }
}
