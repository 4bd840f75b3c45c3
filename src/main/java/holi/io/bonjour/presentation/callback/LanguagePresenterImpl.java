/*
 * Creates a LanguagePresenter from a Context and gives it SetupPrefs plus the language list read
 * from the serv_langs array resource.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;
import android.content.res.Resources;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.storage.SetupPrefs;

public final class LanguagePresenterImpl extends LanguagePresenter {

    private Context context;

    private LanguagePresenterImpl(Context context) {
        this.context = context;

        initDependencies();
    }

    public static LanguagePresenterImpl create(Context context) {
        return new LanguagePresenterImpl(context);
    }

    private void initDependencies() {
        Resources res = this.context.getResources();

        storage = new SetupPrefs(this.context);
        // Read once at construction; the presenter keeps this array for its lifetime.
        languages = res.getStringArray(R.array.serv_langs);
    }

}
