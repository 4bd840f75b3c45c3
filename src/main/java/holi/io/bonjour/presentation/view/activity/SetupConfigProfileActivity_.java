/*
 * Subclass of SetupConfigProfileActivity that wires in a string resolver and two views. onCreate
 * injects the resolver while its own notifier is current, restores the previous notifier, and sets
 * the layout. That fires onViewChanged through the setContentView override, which binds the image
 * and the button, points the button at openAddressSetup, and finally calls setUpViews. No
 * presenter is involved, so the string resolver is the only injected dependency.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupConfigProfileActivity_
		extends SetupConfigProfileActivity
    implements HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping the notifier around injectDependencies sends this activity's listener
		// registration to onViewChangedNotifier_ and not to another activity's.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		injectDependencies();
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Binding depends on this call going through the overriding setContentView below.
		setContentView(R.layout.activity_setup_config_profile);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView form notifies, so changing the content binds the two views and runs
		// setUpViews again.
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
	public void onViewChanged(HasViews hasViews) {
		imageView = ((ImageView) hasViews.internalFindViewById(R.id.image));
		actionButton = ((Button) hasViews.internalFindViewById(R.id.button));
		// A missing button id means no click handler, but setUpViews still runs.
		if (actionButton!= null) {
			actionButton.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					openAddressSetup();
				}

			}
			);
		}
		// Must follow the lookups, because setUpViews writes to both bound views.
		setUpViews();
	}

	private void injectDependencies() {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The resolver is in place before the layout is set, which setUpViews needs for the button
		// label.
		stringProvider = StringResolverFactory.getInstance_(this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// The generic return type is inferred from the assignment, so the cast is unchecked and a
		// wrong type throws at the caller.
		return ((T) findViewById(id));
	}

}
