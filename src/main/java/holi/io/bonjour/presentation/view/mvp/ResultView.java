/*
 * Shows a result of type E, an error message, or an empty state.
 */
package holi.io.bonjour.presentation.view.mvp;

public interface ResultView<E> extends ActivityView {

    void showResult(E result);
    void showResultError(String message);

    void showEmpty();
    void hideEmpty();
}
