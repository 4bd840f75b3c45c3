package holi.io.bonjour.presentation.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the parameters of a callback URL such as
 * bonjour-open://callback#access_token=a&token_type=Bearer.
 */
public class UrlUtils {

	/**
	 * Parameters sent after a '#' are read as if they were a query: the '#' becomes a '?'.
	 */
	public static String cleanUrl(String url) {
		return url.replace('#', '?');
	}

	/**
	 * The name=value pairs after the first '?' (the whole text when there is none), split on '&'.
	 * A name without '=' gets an empty value; with decode, names and values are URL-decoded.
	 */
	public static Map<String, String> parseParams(String url, boolean decode) {
		Map<String, String> params = new LinkedHashMap<>();
		int start = url.indexOf('?');
		String query = start < 0 ? url : url.substring(start + 1);
		for (String pair : query.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int equals = pair.indexOf('=');
			String name = equals < 0 ? pair : pair.substring(0, equals);
			String value = equals < 0 ? "" : pair.substring(equals + 1);
			params.put(decode ? decode(name) : name, decode ? decode(value) : value);
		}
		return params;
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
}
