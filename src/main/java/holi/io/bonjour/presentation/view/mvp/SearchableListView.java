/*
 * Result contract that adds a search query, its hint, and clearing it.
 */
package holi.io.bonjour.presentation.view.mvp;

public interface SearchableListView<E> extends ResultView<E> {

    void setQuery(String query);

    void setHint(String hint);

    String getQuery();

    void clearQuery();
}
