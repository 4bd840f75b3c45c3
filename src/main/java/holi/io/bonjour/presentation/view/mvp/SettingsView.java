package holi.io.bonjour.presentation.view.mvp;

/**
 * Settings screen contract: messages, loading and progress indicators, and closing the screen.
 */
public interface SettingsView extends ActivityView {

    void showMessage(String message);
    void setLoading(boolean loading);
    void showProgress();
    void hideProgress();
    void finishView();
}
