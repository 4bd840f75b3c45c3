/*
 * Stores the chosen locale string in the lang preference; the Impl fills languages from a string
 * array resource.
 */
package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.view.mvp.ActivityView;

public class LanguagePresenter {

    ActivityView view;
    SetupPrefs storage;
    String[] languages;

    public void attachView(ActivityView scanView) {
        this.view = scanView;

    }

    public void selectLanguage(String locale) {
        storage.edit().lang().put(locale).apply();
    }

}
