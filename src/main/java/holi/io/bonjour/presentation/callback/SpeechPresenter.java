/*
 * Fetches a list of Item values once when a view attaches, maps them to MessageModel with a new
 * MessageMapper, and hands them to the view. Errors are only logged, and detach disposes the use
 * case.
 */
package holi.io.bonjour.presentation.callback;

import android.util.Log;

import holi.io.bonjour.domain.feed.FetchItemsUseCase;
import holi.io.bonjour.domain.model.Item;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.mapper.MessageMapper;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.model.MessageModel;
import holi.io.bonjour.presentation.view.mvp.ResultView;

import java.util.List;

public class SpeechPresenter {

    ResultView<List<MessageModel>> view;
    FetchItemsUseCase useCase;

    public SpeechPresenter() {
    }

    public void attach(ResultView messagesView) {
        view = messagesView;
        useCase.execute(new SpeechObserver(), null);
    }


    public void detach() {
        useCase.dispose();
    }

    public void onStart() {
    }

    class SpeechObserver extends DefaultObserver {

        @Override
        public void onNext(Object result) {
            onResult((List<Item>) result);
        }

        public void onResult(List<Item> result) {
            // Each result is logged at debug level under the SPEECH tag before it is mapped.
            Log.d("SPEECH", "SPEECH " + result);
            MessageMapper mapper = new MessageMapper();
            List<MessageModel> model = mapper.toMessages(result);
            view.showResult(model);
        }

        @Override
        public void onError(Throwable e) {
            // The view is not told about the error, so it keeps whatever it last showed.
            String error = ErrorMessages.getMessageText(e);
            BonjourApplication.logObservableError(error, getClass());
        }

    }

}
