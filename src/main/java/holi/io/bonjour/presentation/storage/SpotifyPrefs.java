/*
 * Gives typed access to a few music-service ids, titles and a token in the default
 * SharedPreferences, the same store MusicPrefs and SetupPrefs use. Readers pair each key with a
 * default, and writes chain edit(), a key method, put and apply.
 */
package holi.io.bonjour.presentation.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class SpotifyPrefs extends SharedPreferencesHelper {

    public SpotifyPrefs(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public Editor edit() {
        return new Editor(getSharedPreferences());
    }

    public StringPrefField spotifyId() {
        return stringField("spotifyId", "");
    }

    /**
     * Defaults to -1L rather than 0, so a read with nothing stored returns -1.
     */
    public LongPrefField deezerId() {
        return longField("deezerId", -1L);
    }

    /**
     * Same key as MusicPrefs.spotifyToken, so writing through either class changes the value both
     * read.
     */
    public StringPrefField spotifyToken() {
        return stringField("spotifyToken", "");
    }

    public StringPrefField spotifyTitle() {
        return stringField("spotifyTitle", "");
    }

    public StringPrefField deezerTitle() {
        return stringField("deezerTitle", "");
    }

    /**
     * Writer side of the same five keys; put returns this Editor, so writes can be chained before
     * one apply.
     */
    public static final class Editor extends EditorHelper<Editor> {

        Editor(SharedPreferences preferences) {
            super(preferences);
        }

        public StringPrefEditorField<Editor> spotifyId() {
            return stringField("spotifyId");
        }

        public LongPrefEditorField<Editor> deezerId() {
            return longField("deezerId");
        }

        public StringPrefEditorField<Editor> spotifyToken() {
            return stringField("spotifyToken");
        }

        public StringPrefEditorField<Editor> spotifyTitle() {
            return stringField("spotifyTitle");
        }

        public StringPrefEditorField<Editor> deezerTitle() {
            return stringField("deezerTitle");
        }
    }

}
