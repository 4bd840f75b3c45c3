/*
 * Shows a ConfirmDialog for the recorder prompt through ConfirmDialog.Builder, which also sets the
 * button colors: the cancel label in the red app color and the confirm label in black. The confirm
 * listener runs after the confirm button closes the dialog; no cancel listener is set, so cancel
 * only closes it.
 */
package holi.io.bonjour.presentation.view.dialog;

import android.app.Activity;
import android.content.res.Resources;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

public class RecorderPopup {

    public static void show(Activity activity, ConfirmDialog.ConfirmListener confirmListener){
        StringResolver texts = StringResolverFactory.create(activity);
        String title = texts.getString(R.string.popup_recorder_voice_title);
        String content = texts.getString(R.string.popup_recorder_voice_text_android);
        String cancelText = texts.getString(R.string.popup_recorder_voice_button_no_android);
        String confirmText = texts.getString(R.string.popup_recorder_voice_button_ok_android);

        Resources res = activity.getResources();

        int cancelColor = res.getColor(R.color.colorHoliRed);
        int confirmColor = res.getColor(R.color.colorBlack);

        // build() both creates and shows the dialog, so nothing else is needed after this chain.
        new ConfirmDialog.Builder(activity).
            setTitle(title)
            .setContent(content)
            .setCancelText(cancelText)
            .setConfirmText(confirmText)
            .setCancelColor(cancelColor)
            .setConfirmColor(confirmColor)
            .setConfirmListener(confirmListener)
            .build();
    }
}
