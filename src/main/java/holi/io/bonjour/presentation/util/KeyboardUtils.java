/*
 * Hides or shows the soft keyboard through the system InputMethodManager, either for a given
 * EditText or for whichever view currently has focus in an activity. Each method does nothing when
 * the service lookup returns null.
 */
package holi.io.bonjour.presentation.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
	public static void hideKeyboard(Context context, EditText editTextView) {
		InputMethodManager mgr = (InputMethodManager) context.getSystemService(
				Activity.INPUT_METHOD_SERVICE);
		if (mgr != null) {
			mgr.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
		}
	}

	/**
	 * Does nothing for a null activity, or when no view has focus, because there is then no window
	 * token to hide the keyboard against.
	 */
	public static void hideKeyboard(Activity context) {
		if (context != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(
					Activity.INPUT_METHOD_SERVICE);
			View view = context.getCurrentFocus();
			if (imm != null && view != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	public static void showKeyboard(Context context, EditText editTextView) {
		InputMethodManager mgr = (InputMethodManager) context.getSystemService(
				Activity.INPUT_METHOD_SERVICE);
		if (mgr != null) {
			// Flag 0 requests the keyboard with no extra show options.
			mgr.showSoftInput(editTextView, 0);
		}
	}

}
