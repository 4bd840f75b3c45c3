/*
 * Gives typed access to setup and account settings in the app's default SharedPreferences.
 * MusicPrefs and SpotifyPrefs use the same store, so key names across the three classes share one
 * namespace. Reader methods pair a key with its default, and writes go through edit(), a key
 * method, put and apply, as Navigator does when it stores "checkpoint".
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
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class SetupPrefs extends SharedPreferencesHelper {

    public SetupPrefs(Context context) {
        // Every instance reads and writes the same default store, whatever context is passed.
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * Returns a new editor each time; its changes are kept only once apply is called.
     */
    public Editor edit() {
        return new Editor(getSharedPreferences());
    }

    /**
     * Defaults to false, so a fresh install reads setup as not finished.
     */
    public BooleanPrefField setupFinished() {
        return booleanField("setupFinished", false);
    }

    public StringPrefField lang() {
        return stringField("lang", "");
    }

    /**
     * Int with default 0, so a stored 0 and an unset value look the same; days and transport
     * follow the same rule.
     */
    public IntPrefField gender() {
        return intField("gender", 0);
    }

    /**
     * Long with default 0L; registered uses the same default, so 0 also comes back when nothing
     * was stored.
     */
    public LongPrefField birthday() {
        return longField("birthday", 0L);
    }

    public StringPrefField home() {
        return stringField("home", "");
    }

    public StringPrefField work() {
        return stringField("work", "");
    }

    public IntPrefField days() {
        return intField("days", 0);
    }

    public IntPrefField transport() {
        return intField("transport", 0);
    }

    public StringPrefField hour() {
        return stringField("hour", "");
    }

    public StringPrefField companionToken() {
        return stringField("companionToken", "");
    }

    public StringPrefField deviceToken() {
        return stringField("deviceToken", "");
    }

    public StringPrefField email() {
        return stringField("email", "");
    }

    public LongPrefField registered() {
        return longField("registered", 0L);
    }

    public StringPrefField firstname() {
        return stringField("firstname", "");
    }

    public StringPrefField lastname() {
        return stringField("lastname", "");
    }

    /**
     * Read by Navigator to pick the setup screen to resume; the empty default sends it to the auth
     * step.
     */
    public StringPrefField checkpoint() {
        return stringField("checkpoint", "");
    }

    public StringPrefField deviceId() {
        return stringField("deviceId", "");
    }

    /**
     * The only key here that defaults to true, so it reads true until false is explicitly written.
     */
    public BooleanPrefField showPopup() {
        return booleanField("showPopup", true);
    }

    public BooleanPrefField changeWifi() {
        return booleanField("changeWifi", false);
    }

    /**
     * Writer side of the same keys with matching names; each put returns this Editor, so several
     * keys can be changed and saved with one apply, for example
     * edit().firstname().put(a).lastname().put(b).apply().
     */
    public static final class Editor extends EditorHelper<Editor> {

        Editor(SharedPreferences preferences) {
            super(preferences);
        }

        public BooleanPrefEditorField<Editor> setupFinished() {
            return booleanField("setupFinished");
        }

        public StringPrefEditorField<Editor> lang() {
            return stringField("lang");
        }

        public IntPrefEditorField<Editor> gender() {
            return intField("gender");
        }

        public LongPrefEditorField<Editor> birthday() {
            return longField("birthday");
        }

        public StringPrefEditorField<Editor> home() {
            return stringField("home");
        }

        public StringPrefEditorField<Editor> work() {
            return stringField("work");
        }

        public IntPrefEditorField<Editor> days() {
            return intField("days");
        }

        public IntPrefEditorField<Editor> transport() {
            return intField("transport");
        }

        public StringPrefEditorField<Editor> hour() {
            return stringField("hour");
        }

        public StringPrefEditorField<Editor> companionToken() {
            return stringField("companionToken");
        }

        public StringPrefEditorField<Editor> deviceToken() {
            return stringField("deviceToken");
        }

        public StringPrefEditorField<Editor> email() {
            return stringField("email");
        }

        public LongPrefEditorField<Editor> registered() {
            return longField("registered");
        }

        public StringPrefEditorField<Editor> firstname() {
            return stringField("firstname");
        }

        public StringPrefEditorField<Editor> lastname() {
            return stringField("lastname");
        }

        /**
         * Writing a screen name such as "SetupBonjourActivity_" here makes the next
         * Navigator.navigate open that step; any name not in its switch falls back to the auth
         * step.
         */
        public StringPrefEditorField<Editor> checkpoint() {
            return stringField("checkpoint");
        }

        public StringPrefEditorField<Editor> deviceId() {
            return stringField("deviceId");
        }

        public BooleanPrefEditorField<Editor> showPopup() {
            return booleanField("showPopup");
        }

        public BooleanPrefEditorField<Editor> changeWifi() {
            return booleanField("changeWifi");
        }
    }

}
