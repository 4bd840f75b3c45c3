/*
 * Dialog contract: show an error reason, dismiss, or confirm the dialog.
 */
package holi.io.bonjour.presentation.view.mvp;

public interface DialogView extends ActivityView {

    void showError(String reason);

    void dismiss();

    void confirm();
}
