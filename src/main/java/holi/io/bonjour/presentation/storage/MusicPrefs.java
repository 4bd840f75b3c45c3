/*
 * Gives typed access to music-related settings kept in the app's default SharedPreferences. Each
 * reader method returns a field bound to one key and its default; values are written by chaining
 * edit(), a key method, put and apply. SetupPrefs and SpotifyPrefs use the same default store, so
 * key names here share their namespace; "spotifyToken" is read and written by both this class and
 * SpotifyPrefs.
 */
package holi.io.bonjour.presentation.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class MusicPrefs extends SharedPreferencesHelper {

    public MusicPrefs(Context context) {
        // The default store belongs to the application, so every instance sees the same values
        // whatever context is passed.
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * Each call starts a fresh editor; nothing is stored until apply is called on it.
     */
    public Editor edit() {
        return new Editor(getSharedPreferences());
    }

    public BooleanPrefField hasSpotify() {
        return booleanField("hasSpotify", false);
    }

    public BooleanPrefField hasDeezer() {
        return booleanField("hasDeezer", false);
    }

    public StringPrefField selection() {
        // Empty string is the default, so an unset value and a stored empty string read the same.
        return stringField("selection", "");
    }

    public StringPrefField spotifyIdConnectionId() {
        return stringField("spotifyIdConnectionId", "");
    }

    public StringPrefField deezerConnectionId() {
        return stringField("deezerConnectionId", "");
    }

    public StringPrefField radioMusical() {
        return stringField("radioMusical", "");
    }

    public StringPrefField radioNews() {
        return stringField("radioNews", "");
    }

    public StringPrefField spotifyToken() {
        return stringField("spotifyToken", "");
    }

    public StringPrefField spotifyRefreshToken() {
        return stringField("spotifyRefreshToken", "");
    }

    /**
     * Stored as an int with default 0, so a stored 0 cannot be told apart from a value never
     * written.
     */
    public IntPrefField spotifyExpired() {
        return intField("spotifyExpired", 0);
    }

    public StringPrefField deezerToken() {
        return stringField("deezerToken", "");
    }

    public StringPrefField calendarService() {
        return stringField("calendarService", "");
    }

    /**
     * Writer side of the same keys; each put returns this Editor, so several keys can be set
     * before one apply, as in edit().hasSpotify().put(true).deezerToken().put(t).apply().
     */
    public static final class Editor extends EditorHelper<Editor> {

        Editor(SharedPreferences preferences) {
            super(preferences);
        }

        public BooleanPrefEditorField<Editor> hasSpotify() {
            return booleanField("hasSpotify");
        }

        public BooleanPrefEditorField<Editor> hasDeezer() {
            return booleanField("hasDeezer");
        }

        public StringPrefEditorField<Editor> selection() {
            return stringField("selection");
        }

        public StringPrefEditorField<Editor> spotifyIdConnectionId() {
            return stringField("spotifyIdConnectionId");
        }

        public StringPrefEditorField<Editor> deezerConnectionId() {
            return stringField("deezerConnectionId");
        }

        public StringPrefEditorField<Editor> radioMusical() {
            return stringField("radioMusical");
        }

        public StringPrefEditorField<Editor> radioNews() {
            return stringField("radioNews");
        }

        public StringPrefEditorField<Editor> spotifyToken() {
            return stringField("spotifyToken");
        }

        public StringPrefEditorField<Editor> spotifyRefreshToken() {
            return stringField("spotifyRefreshToken");
        }

        /**
         * Only this Editor names "spotifyScope"; MusicPrefs itself has no reader for it.
         */
        public StringPrefEditorField<Editor> spotifyScope() {
            return stringField("spotifyScope");
        }

        public IntPrefEditorField<Editor> spotifyExpired() {
            return intField("spotifyExpired");
        }

        public StringPrefEditorField<Editor> deezerToken() {
            return stringField("deezerToken");
        }

        public StringPrefEditorField<Editor> calendarService() {
            return stringField("calendarService");
        }
    }

}
