/*
 * Shows a ConfirmDialog with the recalibration title and text and with the no and
 * yes-recalibration button labels from resources. Only the confirm button runs the given listener;
 * the cancel button just closes the dialog, because showDialog passes no cancel listener.
 */
package holi.io.bonjour.presentation.view.dialog;

import android.content.Context;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

public class RecalibrationPopup {

    public static void show(Context context, ConfirmDialog.ConfirmListener confirmListener){
        StringResolver texts = StringResolverFactory.create(context);
        String title = texts.getString(R.string.popup_recalibration_voice_title);
        String content = texts.getString(R.string.popup_recalibration_voice_text);
        String cancelText = texts.getString(R.string.button_no);
        String confirmText = texts.getString(R.string.button_yes_recalibration_voice);

        ConfirmDialog.showDialog(context,title,content,cancelText,confirmText,confirmListener);
    }

}
