/*
 * Supplies the biometry screen's collaborators and views. injectFields creates the session
 * presenter and the navigator before the parent's onCreate, and then activity_setup_biometry is
 * inflated. Each setContentView call notifies the private notifier, which runs onViewChanged. That
 * method looks up the cancel button, binds retry, cancel and help taps to the matching parent
 * methods, and starts authentication.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.SessionPresenterImpl;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.view.component.HButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class 
SetupBiometryActivity_
  extends SetupBiometryActivity
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in injectFields goes to whichever notifier is current, so this swap must
        // come first, and the restore must follow super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation fires onViewChanged, so beginAuth runs as soon as the layout is in place.
        setContentView(R.layout.activity_setup_biometry);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        biometryPresenter = SessionPresenterImpl.create(this);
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
        // The cast throws ClassCastException if the cancel id belongs to a view that is not an
        // HButton.
        cancelButton = ((HButton) hasViews.internalFindViewById(R.id.cancel));
        View retry = hasViews.internalFindViewById(R.id.retry);
        View help = hasViews.internalFindViewById(R.id.help);
        if (retry != null) {
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetupBiometryActivity_.this.retry();
                }
            });
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetupBiometryActivity_.this.cancel();
                }
            });
        }
        if (help != null) {
            help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetupBiometryActivity_.this.showHelp();
                }
            });
        }
        // Runs on every notification, after the listeners are set. beginAuth uses cancelButton
        // without a check, so the layout must contain the cancel view even though its listener is
        // skipped when the view is absent.
        beginAuth();
    }

}
