/*
 * Subclass that loads the display and server language arrays, creates the presenter and reads the
 * show-welcome flag from the intent. It then inflates the language layout and binds the spinner
 * and the continue button. All injection runs before super.onCreate while this activity's own
 * OnViewChangedNotifier is installed, so the listener registration goes to it. setContentView
 * notifies the helper, and onViewChanged binds the views and calls setupSpinner.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.LanguagePresenterImpl;
import holi.io.bonjour.presentation.view.component.MaterialSpinner;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupLanguageActivity_
    extends SetupLanguageActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after super.onCreate, so only this
        // activity's helper receives the registration.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        setContentView(R.layout.activity_setup_language);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        final Resources resources = this.getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Display names and server codes pair up by index, so the two resource arrays need the
        // same order.
        languages = resources.getStringArray(R.array.langs);
        serverLanguages = resources.getStringArray(R.array.serv_langs);
        presenter = LanguagePresenterImpl.create((Context) this);
        // Extras are read during injection, before the parent onCreate runs and before the layout
        // exists.
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews provider) {
        languageSpinner = ((MaterialSpinner) provider.internalFindViewById(R.id.language));
        {
            // The view with id inscription triggers onContinue. If the layout lacks it, no
            // listener is set.
            View view = provider.internalFindViewById(R.id.inscription);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SetupLanguageActivity_.this.onContinue();
                    }

                }
                );
            }
        }
        // Runs after languageSpinner is bound, because setupSpinner dereferences it.
        setupSpinner();
    }

    /**
     * showWelcome changes only when the key is present. Missing extras or a missing key keep the
     * previous value, which is false on first creation.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("intent_extra_show_welcome")) {
                showWelcome = extras_.getBoolean("intent_extra_show_welcome");
            }
        }
    }

    /**
     * Re-reading the extras lets a newly set intent update showWelcome before the next onContinue.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

}
