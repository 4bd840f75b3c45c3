/*
 * Screen contract offering retry and close actions on its activity.
 */
package holi.io.bonjour.presentation.view.mvp;

public interface ActionView extends ActivityView {

    void onRetry();
    void onClose();
}
