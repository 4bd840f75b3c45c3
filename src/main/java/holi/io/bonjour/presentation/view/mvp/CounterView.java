/*
 * Contract exposing a current count and its maximum from the screen.
 */
package holi.io.bonjour.presentation.view.mvp;

public interface CounterView extends ActivityView {
    
    int getCount();

    int getMaxCount();
}
