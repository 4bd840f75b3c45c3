package holi.io.bonjour.presentation.util;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * The app's font. The app ships one font file, so every font index names it.
 */
public class FontUtils {

	private static final String FONT = "fonts/Gotham-Medium.ttf";

	public static String fontPath(int index) {
		return FONT;
	}

	public static Typeface loadFont(Context context, int index) {
		return Typeface.createFromAsset(context.getAssets(), fontPath(index));
	}

	/**
	 * Replaces one of Typeface's static default fonts (e.g. "SERIF") by the font at assetPath, so
	 * that views asking for that default get the app's font. Left as it is where the platform
	 * does not allow the change.
	 */
	public static void overrideTypeface(Context context, String staticFieldName, String assetPath) {
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
		try {
			Field field = Typeface.class.getDeclaredField(staticFieldName);
			field.setAccessible(true);
			field.set(null, typeface);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
