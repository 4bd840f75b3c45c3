package holi.io.bonjour.presentation.util;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Pictures kept as files in the app's private storage, by file name.
 */
public interface ContextHolder {

	/**
	 * The stored picture, or null when there is none.
	 */
	Bitmap loadBitmap(String name);

	/**
	 * Writes the picture as JPEG; false when it could not be written.
	 */
	boolean saveBitmap(Bitmap bitmap, String name);

	/**
	 * The stored file, or null when there is none.
	 */
	File getFile(String name);

	void removeBitmap(String name);
}
