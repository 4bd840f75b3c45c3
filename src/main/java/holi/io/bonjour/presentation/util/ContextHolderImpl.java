/*
 * Stores pictures as files in the app's private files directory, each under the name it is given.
 * saveBitmap writes JPEG, loadBitmap and getFile look up that same name, and removeBitmap deletes
 * the file.
 */
package holi.io.bonjour.presentation.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the pictures in the context's files directory.
 */
public final class ContextHolderImpl implements ContextHolder {

	private final Context context;

	private ContextHolderImpl(Context context) {
		this.context = context.getApplicationContext();
	}

	public static ContextHolderImpl create(Context context) {
		return new ContextHolderImpl(context);
	}

	@Override
	public Bitmap loadBitmap(String name) {
		File file = getFile(name);
		return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	@Override
	public boolean saveBitmap(Bitmap bitmap, String name) {
		try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
			// Compresses at quality 90 of 100. Try-with-resources closes the stream whether the
			// write succeeds or fails, and an I/O error gives false.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public File getFile(String name) {
		File file = new File(context.getFilesDir(), name);
		// A missing file gives null, which loadBitmap passes on as a null picture without decoding
		// anything.
		return file.exists() ? file : null;
	}

	@Override
	public void removeBitmap(String name) {
		new File(context.getFilesDir(), name).delete();
	}
}
