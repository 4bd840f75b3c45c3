/*
 * Shows error dialogs through DialogUtils.showOkDialog, each with the error title from string
 * resources. The overloads differ only in where the message comes from (the default error string,
 * a given string or a resource id) and in whether the caller supplies the button's click listener;
 * without one, a listener that does nothing is passed.
 */
package holi.io.bonjour.presentation.view.dialog;

import android.app.Activity;
import android.view.View;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.util.DialogUtils;

public class ErrorPopup {

    /**
     * Resolves the default error message and delegates to showError(Activity, String), which
     * supplies the empty listener.
     */
    public static void showError(Activity activity){
        showError(activity,StringResolverFactory.create(activity).getString(R.string.popup_error_occurred));
    }


    public static void showError(Activity activity,View.OnClickListener onClickListener){
        showError(activity,StringResolverFactory.create(activity).getString(R.string.popup_error_occurred),onClickListener);
    }

    public static void showError(Activity activity,String message){
        // show popup
        DialogUtils.showOkDialog(activity
                , StringResolverFactory.create(activity).getString(R.string.popup_error_title)
                , message
                , view -> {

                });
    }

    /**
     * resId is resolved through a StringResolver like the title, so it must be a string resource
     * id.
     */
    public static void showError(Activity activity,int resId){
        // show popup
        DialogUtils.showOkDialog(activity
                , StringResolverFactory.create(activity).getString(R.string.popup_error_title)
                , StringResolverFactory.create(activity).getString(resId)
                , view -> {

                });
    }

    public static void showError(Activity activity,String message,View.OnClickListener onClickListener){
        // show popup
        DialogUtils.showOkDialog(activity
                , StringResolverFactory.create(activity).getString(R.string.popup_error_title)
                , message
                , onClickListener);
    }
}
