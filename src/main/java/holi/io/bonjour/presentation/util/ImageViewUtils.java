package holi.io.bonjour.presentation.util;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

public class ImageViewUtils {
	/**
	 * Shows activeRes when active is true, otherwise inactiveRes.
	 */
	public static void setImageByState(ImageView imageView, boolean active, @DrawableRes int activeRes,
			@DrawableRes int inactiveRes) {
		imageView.setImageResource(active ? activeRes : inactiveRes);
	}
}
