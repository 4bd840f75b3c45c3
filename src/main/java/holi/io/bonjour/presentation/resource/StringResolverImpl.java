/*
 * Looks up a string's key in the stored translations and falls back to the app's own string
 * resources when no translated text is found.
 */
package holi.io.bonjour.presentation.resource;

import android.content.Context;
import android.text.TextUtils;

import holi.io.bonjour.presentation.storage.sql.TranslationDao;
import holi.io.bonjour.presentation.storage.sql.TranslationDaoImpl;

public class StringResolverImpl implements StringResolver {

    private final Context context;
    private final TranslationDao translations;

    StringResolverImpl(Context context) {
        // The application context lives as long as the process, so the shared instance keeps no
        // activity alive.
        this.context = context.getApplicationContext();
        this.translations = TranslationDaoImpl.getInstance_(context);
    }

    @Override
    public String getString(int id) {
        // The resource's entry name is the translation key, e.g. R.string.ok_button is looked up
        // as ok_button.
        String translation = translations.getByKey(context.getResources().getResourceEntryName(id));
        return TextUtils.isEmpty(translation) ? context.getString(id) : translation;
    }

    @Override
    public String resolve(int id) {
        return getString(id);
    }

    @Override
    public String getStringByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String translation = translations.getByKey(key);
        if (!TextUtils.isEmpty(translation)) {
            return translation;
        }
        // Turns the key into a string resource id. An id of 0 means there is no such string, and
        // the method then returns an empty string instead of failing.
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
