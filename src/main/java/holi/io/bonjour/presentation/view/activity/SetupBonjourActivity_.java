/*
 * Supplies the scan screen's collaborators and views. injectFields builds the setup prefs, profile
 * setup presenter, screen tracker, string resolver and navigator before the parent's onCreate, and
 * then activity_setup_bonjour is inflated. Each setContentView override notifies the private
 * notifier, so onViewChanged finds the button, progress view, title and progress bars, binds the
 * scan and help taps, and runs setupViews. onActivityResult passes results for request code 130 on
 * to handleResult.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.ProfileSetupPresenterImpl;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.storage.Navigator_;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class 
SetupBonjourActivity_
  extends SetupBonjourActivity
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside injectFields attaches to the current notifier, so the swap comes
        // first, and the old notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged, so setupViews and the presenter attachment happen
        // here.
        setContentView(R.layout.activity_setup_bonjour);
    }

    private void injectFields(Bundle savedInstanceState) {
        localStorage = new SetupPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        presenter = ProfileSetupPresenterImpl.create(this);
        // Must be set before setupViews, which calls saveLastName on it first.
        screenTracker = Navigator_.getInstance_(this);
        resourceProvider = StringResolverFactory.create(this);
        navigator = AppNavigator.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        button = ((Button) hasViews.internalFindViewById(R.id.button));
        progressView = hasViews.internalFindViewById(R.id.progress);
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
        progressBar1 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress1));
        progressBar2 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress2));
        progressBar3 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress3));
        View help = hasViews.internalFindViewById(R.id.help);
        // Missing views are skipped here, but setupViews still uses button, progressView, title
        // and the bars, so the layout must include them.
        if (button!= null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetupBonjourActivity_.this.onScan();
                }
            });
        }
        if (help!= null) {
            help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetupBonjourActivity_.this.onHelp();
                }
            });
        }
        // Runs last because it reads every field assigned above.
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, requestCode 130 with any result code reaches handleResult and then the
        // presenter; any other code stops after the parent call.
        switch (requestCode) {
            case 130 :
                handleResult(resultCode, data);
                break;
            default:
        }
    }

}
