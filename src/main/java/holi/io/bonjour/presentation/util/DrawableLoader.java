package holi.io.bonjour.presentation.util;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an image into a Drawable. It blocks while reading, so call it off the main thread.
 */
public class DrawableLoader {

	/**
	 * Null when the address cannot be read or does not hold an image.
	 */
	public static Drawable loadDrawable(String url) {
		try (InputStream stream = new URL(url).openStream()) {
			return Drawable.createFromStream(stream, url);
		} catch (IOException e) {
			return null;
		}
	}
}
