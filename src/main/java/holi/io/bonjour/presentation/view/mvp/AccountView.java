/*
 * Account form contract: save, cancel, and the entered email and password.
 */
package holi.io.bonjour.presentation.view.mvp;

public interface AccountView extends ActivityView {

    void onSave();
    void onCancel();
    String getEmail();
    String getPassword();
}
