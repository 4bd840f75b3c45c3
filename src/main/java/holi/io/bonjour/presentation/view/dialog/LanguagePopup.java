/*
 * Lists four language labels from string resources under a language title and reports the pick to
 * the given listener, with no row highlighted.
 */
package holi.io.bonjour.presentation.view.dialog;

import android.app.Activity;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import java.util.Arrays;
import java.util.List;

public class LanguagePopup {

    public static void show(Activity activity, ListPopup.ItemSelectedListener eventListener){
        StringResolver texts = StringResolverFactory.create(activity);
        // The listener receives indices in this order, 0 to 3, so any caller mapping an index to a
        // language depends on it.
        List<String> numberList = Arrays.asList(texts.getString(R.string.popup_langue_text_fr), texts.getString(R.string.popup_langue_text_ca), texts.getString(R.string.popup_langue_text_en), texts.getString(R.string.popup_langue_text_uk));
        ListPopup.showList(activity,texts.getString(R.string.popup_langue_text),numberList, eventListener);
    }

}
