/*
 * Offers a two-entry list built from clock string resources under a clock title and reports the
 * chosen label and its index through the given listener.
 */
package holi.io.bonjour.presentation.view.dialog;

import android.app.Activity;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import java.util.Arrays;
import java.util.List;

public class ClockPopup {

    public static void show(Activity activity, ListPopup.ItemSelectedListener eventListener){
        StringResolver texts = StringResolverFactory.create(activity);
        // The order here fixes the indices the listener receives: 0 for the first string, 1 for
        // the second.
        List<String> numberList = Arrays.asList(texts.getString(R.string.popup_clock_numerique), texts.getString(R.string.popup_clock_analogique));
        // Uses the overload without a position, so no row is highlighted.
        ListPopup.showList(activity,texts.getString(R.string.popup_clock_text),numberList, eventListener);
    }

}
