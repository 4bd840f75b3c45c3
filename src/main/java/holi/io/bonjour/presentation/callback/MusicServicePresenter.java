/*
 * Tracks which music service is selected, 0 for Spotify and 1 for Deezer, and saves the choice.
 * attach records the starting index, and both select methods redraw the view. confirm saves at
 * once when the selection is unchanged. Otherwise it asks the token use case to check the stored
 * connection id of the new service and saves only after that succeeds, showing an error if it
 * fails.
 */
package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.auth.CheckTokenUseCase;
import holi.io.bonjour.presentation.BonjourApplication;
import holi.io.bonjour.presentation.error.ErrorMessages;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.view.mvp.ConnectionMusicView;

public class MusicServicePresenter {

    /**
     * Index captured at attach; confirm compares selectedIndex against it to decide whether a
     * check is needed.
     */
    int initialIndex;
    int selectedIndex;
    ConnectionMusicView view;

    CheckTokenUseCase useCase;

    MusicPrefs settings;

    public void attach(ConnectionMusicView view, int selectedIndex) {
        this.view = view;
        this.initialIndex = selectedIndex;
        this.selectedIndex = initialIndex;
        updateView();
    }

    public void selectDeezer() {
        selectedIndex = 1;
        updateView();
    }

    public void selectSpotify() {
        selectedIndex = 0;
        updateView();
    }

    /**
     * Any index other than 0 shows Deezer as active, including values outside 0 to 1.
     */
    private void updateView() {
        if (selectedIndex == 0) {
            view.activateSpotify();
            view.deactivateDeezer();
        } else {
            view.activateDeezer();
            view.deactivateSpotify();
        }
    }

    /**
     * Stores "spotify" for index 0 and "deezer" for any other index, so index 1 writes "deezer".
     */
    private void saveSelection() {
        String service = selectedIndex == 0 ? "spotify" : "deezer";
        settings.edit().selection().put(service).apply();
        view.hideProgress();
        view.resetSelection();
        view.setConnected(true);
    }

    private void showError(String error) {
        view.hideProgress();
        view.resetSelection();
        view.showError(error);
    }

    /**
     * The progress and connecting states are shown before the request; saveSelection or showError
     * hides the progress again.
     */
    private void requestToken(String service) {
        view.showProgress();
        view.showConnecting();
        useCase.execute(new ServiceSelectObserver(), service);
    }

    public void confirm() {
        // Only a changed selection needs its connection checked first
        if (selectedIndex != initialIndex) {
            switch (selectedIndex) {
                case 0:
                    requestToken(settings.spotifyIdConnectionId().get());
                    break;
                case 1:
                    requestToken(settings.deezerConnectionId().get());
                    break;
                // An index other than 0 or 1 reaches this branch, and then nothing is saved or
                // shown.
                default:
                    break;
            }
        } else
            saveSelection();
    }

    class ServiceSelectObserver extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean value) {
            onResult(value);
        }

        public void onResult(Boolean result) {
            // The Boolean value is not inspected; any emitted result saves the selection.
            saveSelection();
        }

        @Override
        public void onError(Throwable exception) {
            String errorMessage = ErrorMessages.getMessageText(exception);
            BonjourApplication.logObservableError(errorMessage, getClass());
            showError(errorMessage);
        }
    }
}
