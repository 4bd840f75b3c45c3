/*
 * Supplies the navigator and inflates activity_setup_biometry_success. Every setContentView
 * variant then notifies the private notifier, whose onViewChanged callback makes the button view
 * call completeSetup on tap.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.navigation.AppNavigator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class 
SetupBiometrySuccessActivity_
  extends SetupBiometrySuccessActivity
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped so that injectFields registers this activity on
        // onViewChangedNotifier_. It is restored after super.onCreate so that later registrations
        // go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_setup_biometry_success);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must be set before the button can be tapped, since completeSetup uses it without a null
        // check.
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
        View button = hasViews.internalFindViewById(R.id.button);
        // With no button in the layout no handler is attached, and nothing else on this screen
        // calls completeSetup.
        if (button!= null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetupBiometrySuccessActivity_.this.completeSetup();
                }
            });
        }
    }

}
