/*
 * Receives the outcome of one category request: the parsed document, an empty result, or a
 * failure.
 */
package holi.io.bonjour.presentation.activity.connection.radio;

import holi.io.bonjour.presentation.http.entity.radio.RadioCategory;

public interface RadioCategoryListener {

    void onCategoryLoaded(RadioCategory radio);

    void onCategoryEmpty();

    void onCategoryFailed();
}
