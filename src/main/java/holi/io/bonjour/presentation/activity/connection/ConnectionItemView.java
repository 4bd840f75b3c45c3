/*
 * Row for one connection. bind sets the name and shows a default-music choice only for music rows
 * when both music services are connected. The change action then opens the music selection screen.
 * The binder subclass fills in the views, preferences, resolver and navigator.
 */
package holi.io.bonjour.presentation.activity.connection;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.storage.MusicPrefs;

public class ConnectionItemView extends RelativeLayout {

    TextView nameView;

    TextView selectionView;

    View choiceLayout;

    MusicPrefs settings;

    StringResolver stringResolver;

    Navigator navigator;

    ConnectionHeader item;

    public ConnectionItemView(Context context) {
        super(context);
    }

    public void bind(ConnectionHeader item) {
        this.item = item;

        nameView.setText(item.getName());

        // The choice shows only when the type equals "music" ignoring case and both the Deezer and
        // Spotify flags are true. For example, with only Spotify connected it stays hidden.
        boolean hasChoiceItem = item.getType().equalsIgnoreCase("music") && settings.hasDeezer().get() && settings.hasSpotify().get();
        choiceLayout.setVisibility(hasChoiceItem ? VISIBLE : GONE);
        if (hasChoiceItem) {

            String prefName = settings.selection().get();
            // The stored selection name is put into the localized template, so the text changes
            // when the preference changes.
            selectionView.setText(String.format(stringResolver.getString(R.string.connection_default_music_android), prefName));
        }
    }

    void onChangeClicked() {

        // Rows of any other type do nothing on click.
        if (item.getType().equalsIgnoreCase("music")) {

            // 0 (Spotify) when the current selection is "spotify", ignoring case, else 1 (Deezer).
            navigator.openMusicSelection(getContext(), settings.selection().get().equalsIgnoreCase("spotify") ? 0 : 1, item.getName());
        }
    }
}
