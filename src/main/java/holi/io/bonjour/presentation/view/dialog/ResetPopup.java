/*
 * Asks for confirmation of a reset with a ConfirmDialog whose texts come from string resources,
 * with the no label on cancel and the reset label on confirm. The given listener runs only on
 * confirm; cancel just closes the dialog.
 */
package holi.io.bonjour.presentation.view.dialog;

import android.content.Context;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

public class ResetPopup {

    public static void  show(Context context, ConfirmDialog.ConfirmListener confirmListener){
        StringResolver texts = StringResolverFactory.create(context);
        String title = texts.getString(R.string.popup_reinitialisation_title);
        String content = texts.getString(R.string.popup_reinitialisation_text);
        String cancelText = texts.getString(R.string.button_no);
        String confirmText = texts.getString(R.string.mybonjour_reset);

        ConfirmDialog.showDialog(context,title,content,cancelText,confirmText,confirmListener);

    }

}
