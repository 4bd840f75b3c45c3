package holi.io.bonjour.presentation.storage.sql;

import java.util.List;

/**
 * Local store of the downloaded translations.
 */
public interface TranslationDao {

    /**
     * The stored text for the key, or null when the key has none.
     */
    String getByKey(String key);

    /**
     * Replaces every stored translation with the given ones.
     */
    void save(List<Translation> translations);
}
