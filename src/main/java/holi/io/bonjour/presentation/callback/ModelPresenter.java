package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.domain.auth.SendCodeUseCase;
import holi.io.bonjour.domain.model.Account;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.usecase.messages.FetchOrders;
import holi.io.bonjour.domain.usecase.usecase.messages.SendMessageWithHeaders;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.view.mvp.ItemListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Nest devices of one service: lists them, connects the selected ones or disconnects the service.
 * The fields are filled by ModelPresenterFactory.
 */
public class ModelPresenter {

    ItemListView view;
    FetchOrders fetchOrders;
    SendMessageWithHeaders sendMessage;
    SendCodeUseCase sendCode;

    /**
     * Loading starts at once; the view stays busy until the devices or an error come back.
     */
    public void attach(ItemListView view) {
        this.view = view;
        view.showEmpty();
        fetchOrders.execute(new DevicesObserver(), null);
    }

    public void cancel() {
        fetchOrders.dispose();
        sendMessage.dispose();
        sendCode.dispose();
    }

    /**
     * Sends the ids of the selected devices by kind ("thermostat", "camera", "smoke") for the
     * view's service; the screen closes once the server took them.
     */
    public void connect() {
        Map<String, List<String>> ids = new LinkedHashMap<>();
        for (Account device : view.getItems()) {
            if (!ids.containsKey(device.getNickname())) {
                ids.put(device.getNickname(), new ArrayList<>());
            }
            ids.get(device.getNickname()).add(device.getUsername());
        }

        SendMessageWithHeaders.Params params = new SendMessageWithHeaders.Params();
        params.setRecipient(view.getServiceId());
        params.setHeaders(ids);

        view.showEmpty();
        sendMessage.execute(new CloseObserver(), params);
    }

    /**
     * Removes the view's service; the screen closes once the server did it.
     */
    public void disconnect() {
        view.showEmpty();
        sendCode.execute(new CloseObserver(), view.getServiceId());
    }

    private void showError(Throwable exception) {
        String message = ErrorMessages.getErrorMessage(view.getActivity2(), exception);
        BonjourApplication.logObservableError(message, getClass());
        view.hideEmpty();
        view.showResultError(message);
    }

    class DevicesObserver extends DefaultObserver<List<Account>> {

        @Override
        public void onNext(List<Account> devices) {
            view.showResult(devices);
            view.hideEmpty();
        }

        @Override
        public void onError(Throwable exception) {
            showError(exception);
        }
    }

    class CloseObserver extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean value) {
            view.getActivity2().finish();
        }

        @Override
        public void onError(Throwable exception) {
            showError(exception);
        }
    }
}
