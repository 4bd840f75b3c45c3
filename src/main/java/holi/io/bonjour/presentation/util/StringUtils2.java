package holi.io.bonjour.presentation.util;

/**
 * Server strings made safe to read: null becomes an empty string.
 */
public class StringUtils2 {

	public static String nullToEmpty(String value) {
		return value == null ? "" : value;
	}

	/**
	 * Also drops the spaces around the text.
	 */
	public static String normalize(String value) {
		return nullToEmpty(value).trim();
	}
}
