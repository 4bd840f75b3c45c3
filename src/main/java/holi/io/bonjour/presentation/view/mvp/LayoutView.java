/*
 * Contract exposing the layout resource id that the screen uses.
 */
package holi.io.bonjour.presentation.view.mvp;

public interface LayoutView extends ActivityView {

    int getLayoutId();
}
