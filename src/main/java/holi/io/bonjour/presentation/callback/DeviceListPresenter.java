/*
 * Loads contact groups into a result view. attach stores the view, starts the fetch and then calls
 * showEmpty. The observer later hides the empty state and shows either the groups or an error
 * message. detach disposes the fetch.
 */
package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.domain.model.ContactGroup;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.usecase.contacts.FetchContacts;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.view.mvp.ResultView;

import java.util.Collection;

public class DeviceListPresenter {

    ResultView<Collection<ContactGroup>> view;

    /**
     * Package-private so DeviceListPresenterFactory can set it; attach calls it directly, so it
     * must be set before attach.
     */
    FetchContacts fetchUseCase;

    public void attach(ResultView<Collection<ContactGroup>> view) {
        this.view = view;
        fetchUseCase.execute(new DevicesObserver(), null);
        view.showEmpty();
    }

    public void detach() {
        fetchUseCase.dispose();
    }

    /**
     * The empty state is hidden first so the error message replaces it.
     */
    private void showError(String error) {
        view.hideEmpty();
        view.showResultError(error);
    }


    /**
     * The collection is handed to the view as received.
     */
    private void showDevices(Collection<ContactGroup> devices) {
        view.hideEmpty();
        view.showResult(devices);
    }

    void release() {
    }

    class DevicesObserver extends DefaultObserver<Collection<ContactGroup>> {

        @Override
        public void onNext(Collection<ContactGroup> value) {
            onResult(value);
        }

        public void onResult(Collection<ContactGroup> devices) {
            showDevices(devices);
        }

        @Override
        public void onError(Throwable exception) {
            // The same error text is logged and shown to the user.
            String errorMessage = ErrorMessages.getMessageText(exception);
            BonjourApplication.logObservableError(errorMessage, getClass());
            showError(errorMessage);
        }
    }
}
