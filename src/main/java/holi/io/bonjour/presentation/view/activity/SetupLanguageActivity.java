/*
 * Lets the user choose a language in a spinner, sends the matching server code to
 * LanguagePresenter, then moves on to the next setup screen. languages holds the names shown in
 * the spinner and serverLanguages the codes sent, and both are indexed by the same selectedIndex.
 * showWelcome decides which screen comes next.
 */
package holi.io.bonjour.presentation.view.activity;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.LanguagePresenter;
import holi.io.bonjour.presentation.util.ActivityTransitions;
import holi.io.bonjour.presentation.util.FontUtils;
import holi.io.bonjour.presentation.view.component.MaterialSpinner;
import holi.io.bonjour.presentation.view.component.TypefaceArrayAdapter;
import holi.io.bonjour.presentation.view.mvp.ActivityView;

public class SetupLanguageActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener ,ActivityView {

    LanguagePresenter presenter;

    MaterialSpinner languageSpinner;

    String[] languages;

    String[] serverLanguages;

    boolean showWelcome;

    /**
     * Spinner position last reported by onItemSelected. It stays 0 if no selection callback
     * arrives.
     */
    int selectedIndex = 0;

    void setupSpinner(){
        // The spinner lists the display names, so a position here maps to the same index in
        // serverLanguages.
        final TypefaceArrayAdapter adapter = new TypefaceArrayAdapter(this, R.layout.item_spinner, languages);

        languageSpinner.setAdapter(adapter);
        languageSpinner.setTypeface(FontUtils.loadFont(this, 8));
        languageSpinner.setOnItemSelectedListener(this);
        presenter.attachView(this);
    }

    void onContinue(){
        // The index is checked only against serverLanguages. If it is out of range, no language is
        // sent but the screen still moves on. Example: with three server codes and selectedIndex
        // 3, selectLanguage is skipped.
        if(serverLanguages.length > selectedIndex && selectedIndex >= 0){
            presenter.selectLanguage(serverLanguages[selectedIndex]);
        }
        // showWelcome true goes to SetupBonjourActivity_ and false to SetupWelcomeActivity_. This
        // activity is not finished here.
        ActivityTransitions.start(this, showWelcome ?
                SetupBonjourActivity_.class :SetupWelcomeActivity_.class);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityTransitions.finish(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public Activity getActivity2() {
        return this;
    }
}
