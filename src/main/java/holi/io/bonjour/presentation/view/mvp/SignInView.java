/*
 * Sign-in contract: show errors and progress, trigger login, read username and password.
 */
package holi.io.bonjour.presentation.view.mvp;

public interface SignInView extends ActivityView {

    void showSignInError(String error);

    void showSignInProgress();
    void hideSignInProgress();

    void onLogin();

    String getUsername();
    String getUserPassword();
}
