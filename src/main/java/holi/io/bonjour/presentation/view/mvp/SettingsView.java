package holi.io.bonjour.presentation.view.mvp;

/**
 * Voiceprint screen contract: messages, the loading view, and the switch of a recorded voiceprint
 * or the button that records one.
 */
public interface SettingsView extends ActivityView {

    void showMessage(String message);
    void showSwitch(boolean checked);
    void showActivate();
    void showLoading();
    void hideLoading();
}
