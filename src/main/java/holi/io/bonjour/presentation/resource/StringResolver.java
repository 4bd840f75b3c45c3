package holi.io.bonjour.presentation.resource;

/**
 * The app's texts: the translation downloaded for a string's name first, the Android string
 * second.
 */
public interface StringResolver {

    String getString(int id);

    String resolve(int id);

    /**
     * The text under a string name, or an empty string when there is none.
     */
    String getStringByKey(String key);
}
