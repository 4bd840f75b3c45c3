package holi.io.bonjour.presentation.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

/**
 * The app's popups, laid out by dialog_yes_no: a title, a text and one or two buttons. A button
 * closes the popup, then calls its listener with the button's view.
 */
public class DialogUtils {

	public interface DialogInputListener {
		void onConfirm(String text);

		void onCancel();
	}

	/**
	 * One button, labelled OK.
	 */
	public static Dialog showOkDialog(Context context, String title, String message, View.OnClickListener listener) {
		return show(context, title, message, null, null, texts(context).getString(R.string.ok_button), listener);
	}

	/**
	 * One button, labelled OK; title and message are string resources.
	 */
	public static Dialog showYesNoDialog(Context context, int titleId, int messageId, View.OnClickListener listener) {
		StringResolver texts = texts(context);
		return showOkDialog(context, texts.getString(titleId), texts.getString(messageId), listener);
	}

	/**
	 * Two buttons: the first text and listener, then the second.
	 */
	public static Dialog showYesNoDialogText(Context context, String title, String message,
			String noText, View.OnClickListener noListener,
			String yesText, View.OnClickListener yesListener) {
		return show(context, title, message, noText, noListener, yesText, yesListener);
	}

	/**
	 * showYesNoDialogText with every text a string resource.
	 */
	public static Dialog showYesNoDialogRes(Context context, int titleId, int messageId,
			int noTextId, View.OnClickListener noListener,
			int yesTextId, View.OnClickListener yesListener) {
		StringResolver texts = texts(context);
		return show(context, texts.getString(titleId), texts.getString(messageId),
				texts.getString(noTextId), noListener, texts.getString(yesTextId), yesListener);
	}

	/**
	 * One OK button; the description stands above the message.
	 */
	public static Dialog showFeedDialog(Context context, String title, String description, String message, View.OnClickListener listener) {
		return showOkDialog(context, title, description + "\n\n" + message, listener);
	}

	/**
	 * A text field under a title; the button hands the typed text to onConfirm, cancel calls
	 * onCancel.
	 */
	public static Dialog showInputDialog(Activity activity, int titleId, int hintId, int buttonId, DialogInputListener listener) {
		StringResolver texts = texts(activity);
		EditText input = new EditText(activity);
		input.setHint(texts.getString(hintId));
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(texts.getString(titleId))
				.setView(input)
				.setPositiveButton(texts.getString(buttonId), (d, which) -> listener.onConfirm(input.getText().toString()))
				.setNegativeButton(texts.getString(R.string.button_cancel), (d, which) -> listener.onCancel())
				.setOnCancelListener(d -> listener.onCancel())
				.create();
		dialog.show();
		return dialog;
	}

	private static StringResolver texts(Context context) {
		return StringResolverFactory.create(context);
	}

	private static Dialog show(Context context, String title, String message,
			String firstText, View.OnClickListener firstListener,
			String secondText, View.OnClickListener secondListener) {
		Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.dialog_yes_no);

		((TextView) dialog.findViewById(R.id.title)).setText(title);
		((TextView) dialog.findViewById(R.id.content)).setText(message);

		TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
		TextView confirmation = (TextView) dialog.findViewById(R.id.confirmation);

		if (firstText == null) {
			cancel.setVisibility(View.GONE);
		} else {
			cancel.setText(firstText);
			cancel.setOnClickListener(view -> {
				dialog.dismiss();
				firstListener.onClick(view);
			});
		}

		confirmation.setText(secondText);
		confirmation.setOnClickListener(view -> {
			dialog.dismiss();
			secondListener.onClick(view);
		});

		dialog.show();
		return dialog;
	}
}
