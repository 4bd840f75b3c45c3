package holi.io.bonjour.presentation.view.mvp;

/**
 * Sign-in contract: the mail and password, the mail error, the progress, the submit button and
 * messages.
 */
public interface ProfileView extends ActivityView {

    void showMessage(String title, String message);

    void setMailError(boolean shown);

    void showProgress();
    void enableSubmit();

    void disableSubmit();
    void hideProgress();

    String getMail();
    String getPassword();
}
