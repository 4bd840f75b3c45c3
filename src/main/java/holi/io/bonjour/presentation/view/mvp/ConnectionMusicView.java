package holi.io.bonjour.presentation.view.mvp;

/**
 * Choice between Spotify and Deezer as the default music service: one service shown active, the
 * other inactive, and the state of the confirmation.
 */
public interface ConnectionMusicView extends ActivityView {

    void activateSpotify();
    void deactivateSpotify();

    void activateDeezer();
    void deactivateDeezer();

    void showProgress();
    void hideProgress();

    /**
     * The confirmation is running: the confirm action is locked.
     */
    void showConnecting();

    /**
     * The confirmation is over: the confirm action is open again.
     */
    void resetSelection();

    void setConnected(Boolean connected);

    void showError(String message);
}
