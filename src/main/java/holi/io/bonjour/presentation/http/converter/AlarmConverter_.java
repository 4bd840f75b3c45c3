/*
 * Subclass of AlarmConverter that holds an Android Context; getInstance_ builds a new instance on
 * each call and rebind replaces the held context.
 */
package holi.io.bonjour.presentation.http.converter;

import android.content.Context;

public final class AlarmConverter_ extends AlarmConverter {
	private Context context_;

	private AlarmConverter_(Context context) {
		context_ = context;
		init_();
	}

	public static AlarmConverter_ getInstance_(Context context) {
		return new AlarmConverter_(context);
	}

	public void rebind(Context context) {
		context_ = context;
		init_();
	}

	private void init_() {
	}

}
