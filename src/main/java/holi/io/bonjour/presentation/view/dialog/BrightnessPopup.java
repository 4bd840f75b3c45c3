/*
 * Shows a list popup of percentage labels for brightness, titled from string resources, and hands
 * the chosen label and its index to the caller's listener.
 */
package holi.io.bonjour.presentation.view.dialog;

import android.app.Activity;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.util.PercentOptions;

import java.util.List;

public class BrightnessPopup {

    public static void show(Activity activity,int currentSelectedPosition, ListPopup.ItemSelectedListener eventListener){
        StringResolver texts = StringResolverFactory.create(activity);
        // The caller's currentSelectedPosition indexes into this list, and ListPopup colors that
        // row as the selected one.
        List<String> numberList = PercentOptions.percentLabels();
        ListPopup.showList(activity, texts.getString(R.string.popup_brightness_title),numberList, currentSelectedPosition,eventListener);
    }


}
