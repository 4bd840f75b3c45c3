package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.usecase.messages.SendMessage;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.view.mvp.SignInView;

/**
 * Sends the room chosen for one Nest device: the view's username is the device id, its password
 * the room name.
 */
public class NestLocationPresenter {

    SignInView view;
    SendMessage sendMessage;

    public void attach(SignInView view) {
        this.view = view;
    }

    public void cancel() {
        sendMessage.dispose();
    }

    /**
     * The view is busy (hideSignInProgress) until the server answers; success ends with
     * showSignInProgress, failure frees the view again (onLogin) and shows the error.
     */
    public void login() {
        SendMessage.Params params = new SendMessage.Params();
        params.setRecipient(view.getUsername());
        params.setBody(view.getUserPassword());

        view.hideSignInProgress();
        sendMessage.execute(new LocationObserver(), params);
    }

    class LocationObserver extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean value) {
            view.showSignInProgress();
        }

        @Override
        public void onError(Throwable exception) {
            String message = ErrorMessages.getErrorMessage(view.getActivity2(), exception);
            BonjourApplication.logObservableError(message, getClass());
            view.onLogin();
            view.showSignInError(message);
        }
    }
}
