/*
 * Wires the auth setup screen. Before the parent's onCreate it fills the storage and navigator
 * fields and registers itself for view-change callbacks, and then it inflates activity_setup_auth.
 * Each setContentView variant forwards to the parent and then notifies the private notifier, which
 * calls onViewChanged. There the inscription and connection views get click handlers that open
 * language setup or login setup.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class 
SetupAuthActivity_
  extends SetupAuthActivity
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration inside injectFields attaches to
        // it; the previous notifier is restored right after super.onCreate, so the order of these
        // four steps matters.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged through the setContentView override below, so the
        // click handlers are bound right after the layout is set.
        setContentView(R.layout.activity_setup_auth);
    }

    private void injectFields(Bundle savedInstanceState) {
        storage = new SetupPrefs(this);
        // Registers on whichever notifier is current, which at this point is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        View inscription = hasViews.internalFindViewById(R.id.inscription);
        View connection = hasViews.internalFindViewById(R.id.connection);
        // A layout without one of these ids leaves that action unbound rather than failing.
        if (inscription != null) {
            inscription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetupAuthActivity_.this.openLanguageSetup();
                }
            });
        }
        if (connection != null) {
            connection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetupAuthActivity_.this.openLoginSetup();
                }
            });
        }
    }

}
