/*
 * Contract that adds nothing beyond the hosting activity from ActivityView.
 */
package holi.io.bonjour.presentation.view.mvp;

public interface BaseView extends ActivityView {
}
