/*
 * Converts dp to whole pixels using the display density and rounds to the nearest pixel, e.g. 3 dp
 * at density 1.5 gives 4.5, rounded to 5 px. toPixels and toPx simply forward to dpToPx.
 */
package holi.io.bonjour.presentation.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Density-independent pixels to screen pixels.
 */
public class DimensionUtils {

	public static int dpToPx(Context context, float dp) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()));
	}

	public static int toPixels(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int toPx(Context context, float dp) {
		return dpToPx(context, dp);
	}
}
