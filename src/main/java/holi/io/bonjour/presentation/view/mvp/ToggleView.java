/*
 * Contract with a single checked state that the presenter can set.
 */
package holi.io.bonjour.presentation.view.mvp;

public interface ToggleView extends ActivityView {

    void setChecked(boolean check);
}
