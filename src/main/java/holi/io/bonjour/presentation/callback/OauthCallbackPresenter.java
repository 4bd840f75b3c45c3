/*
 * Turns an OAuth redirect into a saved token and then refreshes the list of connected services.
 * handleCallbackUrl cleans the URL, parses its parameters into token fields, adds the calendar
 * service name from MusicPrefs and runs the save use case. On success the list use case runs, and
 * its settings are mapped into connection items for the view. Both observers report failures
 * through showResultError with a message resolved against the view's activity.
 */
package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.domain.model.ServiceSetting;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.auth.FetchGroupsUseCase;
import holi.io.bonjour.domain.auth.SaveTokenUseCase;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.activity.connection.ConnectionBase;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.mapper.ConnectionListMapper;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.util.UrlUtils;
import holi.io.bonjour.presentation.view.mvp.ConnectionsView;

import java.util.List;
import java.util.Map;

public class OauthCallbackPresenter {

    ConnectionsView view;
    MusicPrefs settings;
    FetchGroupsUseCase listUseCase;
    SaveTokenUseCase tokenUseCase;

    public void attach(ConnectionsView view) {
        this.view = view;
    }

    /**
     * Can also be called alone to show the list without any token step.
     */
    public void loadServices() {
        listUseCase.execute(new ServicesObserver(), null);
    }

    public void detach() {
        listUseCase.dispose();
        tokenUseCase.dispose();
    }


    private void showError(String error) {
        view.showResultError(error);
    }



    private void showServices(List<ServiceSetting> services) {
        // A new mapper is created on each call to turn the settings into connection items.
        final List<ConnectionBase> connections = new ConnectionListMapper().toConnectionItems(services);

        view.showResult(connections);
    }



    public void handleCallbackUrl(String url) {
        // The URL is cleaned before its parameters are parsed into a map of names to values.
        String cleanUrl = UrlUtils.cleanUrl(url);

        SaveTokenUseCase.SaveTokenParams params = new SaveTokenUseCase.SaveTokenParams();
        Map<String, String> tokens = UrlUtils.parseParams(cleanUrl, true);

        // Four values are read by name from the parsed map: token_type, expiry_date, access_token
        // and refresh_token.
        params.token_type = tokens.get("token_type");
        params.expiry_date = tokens.get("expiry_date");
        params.access_token = tokens.get("access_token");
        params.refresh_token = tokens.get("refresh_token");
        // The service name comes from the stored preference, not from the URL.
        params.service = settings.calendarService().get();
        tokenUseCase.execute(new TokenObserver(), params);
    }

    class TokenObserver extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean value) {
            onResult(value);
        }

        public void onResult(Boolean result) {
            // The result is not inspected; any successful save reloads the service list.
            loadServices();
        }

        @Override
        public void onError(Throwable exception) {
            // The message is built with the view's activity, so the view must still be attached
            // when an error arrives.
            String errorMessage = ErrorMessages.getErrorMessage(view.getActivity2(), exception);
            BonjourApplication.logObservableError(errorMessage, getClass());
            showError(errorMessage);
        }
    }

    class ServicesObserver extends DefaultObserver<List<ServiceSetting>> {

        @Override
        public void onNext(List<ServiceSetting> value) {
            onResult(value);
        }

        public void onResult(List<ServiceSetting> result) {
            showServices(result);
        }

        @Override
        public void onError(Throwable exception) {
            String errorMessage = ErrorMessages.getErrorMessage(view.getActivity2(), exception);
            BonjourApplication.logObservableError(errorMessage, getClass());
            showError(errorMessage);
        }
    }
}
