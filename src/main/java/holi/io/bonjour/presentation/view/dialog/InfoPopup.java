/*
 * Shows information dialogs from string resource ids. With one or two ids it uses
 * DialogUtils.showOkDialog, falling back to the default information title when only a message id
 * is given; with three ids it uses DialogUtils.showFeedDialog, passing title, description and
 * message in that order. A listener that does nothing is passed unless the caller supplies one.
 */
package holi.io.bonjour.presentation.view.dialog;

import android.app.Activity;
import android.view.View;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.util.DialogUtils;

public class InfoPopup {


    /**
     * The title is the fixed information-title string; only the message is chosen by the caller.
     */
    public static void showInformation(Activity activity, int messageId) {
        DialogUtils.showOkDialog(activity
                , StringResolverFactory.create(activity).getString(R.string.popup_information_title)
                , StringResolverFactory.create(activity).getString(messageId)
                , view -> {

                });
    }

    public static void showInformation(Activity activity, int titleId, int messageId) {
        DialogUtils.showOkDialog(activity
                , StringResolverFactory.create(activity).getString(titleId)
                , StringResolverFactory.create(activity).getString(messageId)
                , view -> {

                });
    }

    public static void showInformation(Activity activity, int titleId, int descriptionId, int messageId) {

        // One resolver serves all three lookups.
        StringResolver texts = StringResolverFactory.create(activity);

        DialogUtils.showFeedDialog(activity
                , texts.getString(titleId)
                , texts.getString(descriptionId)
                , texts.getString(messageId)
                , view -> {

                });

    }

    /**
     * Same as the three-id form, but forwards the caller's click listener instead of the empty
     * one.
     */
    public static void showInformation(Activity activity, int titleId, int descriptionId, int messageId, View.OnClickListener onClickListener) {
        StringResolver texts = StringResolverFactory.create(activity);

        DialogUtils.showFeedDialog(activity
                , texts.getString(titleId)
                , texts.getString(descriptionId)
                , texts.getString(messageId)
                , onClickListener);
    }
}
