/*
 * Lets a child receive its parent's progress edge position and fill color.
 */
package holi.io.bonjour.presentation.view.component;

public interface ProgressTarget {

    void updateProgress(int x, int color);
}
