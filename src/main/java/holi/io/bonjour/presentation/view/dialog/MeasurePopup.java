/*
 * Shows a two-entry list of measurement labels from string resources and reports the chosen label
 * and its index to the listener, with no row highlighted.
 */
package holi.io.bonjour.presentation.view.dialog;

import android.app.Activity;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import java.util.Arrays;
import java.util.List;

public class MeasurePopup {

    public static void show(Activity activity, ListPopup.ItemSelectedListener eventListener){
        StringResolver texts = StringResolverFactory.create(activity);
        // Index 0 is the first string and index 1 the second, as the listener will see them.
        List<String> numberList = Arrays.asList(texts.getString(R.string.popup_mesure_metrique), texts.getString(R.string.popup_mesure_imperial));
        ListPopup.showList(activity,texts.getString(R.string.popup_mesure_title),numberList, eventListener);
    }
}
