/*
 * Contract that adds no members beyond the hosting activity of ActivityView.
 */
package holi.io.bonjour.presentation.view.mvp;

public interface MarkerView extends ActivityView {
    
    
}
