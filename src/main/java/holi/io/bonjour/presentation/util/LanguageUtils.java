/*
 * Maps supported locale codes to list positions and to display names. localeCodes and
 * languageNameIds are parallel lists, so index i pairs a code with its name resource. Lookups by
 * an unknown code fall back to the first entry.
 */
package holi.io.bonjour.presentation.util;

import android.content.Context;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageUtils {

    /**
     * Order must match languageNameIds; for example "en_US" sits at index 2 and pairs with
     * popup_langue_text_en.
     */
    private static final List<String> localeCodes =
            Arrays.asList("fr_FR", "fr_CA", "en_US", "en_GB");

    private static final List<Integer> languageNameIds =
            Arrays.asList(R.string.popup_langue_text_fr, R.string.popup_langue_text_ca,
                    R.string.popup_langue_text_en, R.string.popup_langue_text_uk);

    /**
     * Compares only the language part of the default locale, so both fr_FR and fr_CA count as
     * French.
     */
    public static boolean isFrench() {
        return Locale.getDefault().getLanguage().equals("fr");
    }

    public static int indexOfLocale(String code) {
        return localeCodes.indexOf(code);
    }

    /**
     * An index outside 0..3 gives an empty string instead of throwing.
     */
    public static String localeAt(int index) {
        if (index >= 0 && index < localeCodes.size()) {
            return localeCodes.get(index);
        } else return "";
    }

    /**
     * The index is not range-checked here; callers must pass 0..3, or List.get throws.
     */
    public static String getLanguageName(Context context, int index) {
        StringResolver strings = StringResolverFactory.getInstance(context);
        return strings.getString(languageNameIds.get(index));
    }

    public static String getLanguageNameFor(Context context, String localeCode) {
        int index = indexOfLocale(localeCode);

        // indexOf returns -1 for an unknown code, so "de_DE" becomes index 0 and yields the French
        // name.
        if (index < 0 || index >= localeCodes.size()) {
            index = 0;
        }

        return getLanguageName(context, index);
    }
}
