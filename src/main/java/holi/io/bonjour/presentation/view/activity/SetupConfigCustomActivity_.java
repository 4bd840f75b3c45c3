/*
 * Subclass of SetupConfigCustomActivity that creates its collaborators and binds its views.
 * injectDependencies builds the setup preferences, the calibrate presenter, the navigator and the
 * string resolver before super.onCreate. Setting the layout then fires onViewChanged, which stores
 * the view fields and connects the start button to onStartClicked and the help view to openHelp.
 * It then calls setUpViews, so the base class only runs once everything it uses is present.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.CalibratePresenterImpl;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupConfigCustomActivity_
		extends SetupConfigCustomActivity
    implements HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes onViewChangedNotifier_ current only while dependencies are injected, so the
		// listener registration goes to this activity. The earlier notifier is restored
		// afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		injectDependencies();
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout through the override below is what triggers onViewChanged and,
		// through it, setUpViews.
		setContentView(R.layout.activity_setup_personnalisation);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView variant notifies, so any later content change binds the views and
		// runs setUpViews again.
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
		titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
		contentTitleView = ((TextView) hasViews.internalFindViewById(R.id.content_title));
		actionButton = ((Button) hasViews.internalFindViewById(R.id.button));
		imageView = ((ImageView) hasViews.internalFindViewById(R.id.image));
		// The cast to View accepts any widget type under this id.
		progressLayout = ((View) hasViews.internalFindViewById(R.id.layout_progress));
		// The start button gets a click handler only if the layout contains it.
		if (actionButton!= null) {
			actionButton.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					onStartClicked();
				}

			}
			);
		}
		{
			// The help view is looked up only to attach a click handler. It is not kept in a
			// field, and when the id is absent, no handler is set.
			View view = hasViews.internalFindViewById(R.id.help);
			if (view!= null) {
				view.setOnClickListener(new View.OnClickListener() {


					@Override
					public void onClick(View view) {
						openHelp();
					}

				}
				);
			}
		}
		// Called after all the lookups and handlers, because setUpViews reads the bound fields.
		setUpViews();
	}

	private void injectDependencies() {
		// Preferences are created before the activity's own onCreate, so onBackPressed can read
		// them at any time afterwards.
		preferences = new SetupPrefs(this);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The presenter is created here but attached only later, in setUpViews, once the views
		// exist.
		presenter = CalibratePresenterImpl.create(this);
		profileFlow = AppNavigator.getInstance(this);
		stringProvider = StringResolverFactory.getInstance_(this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked generic cast: the caller's target type decides the cast, and a wrong type
		// throws at the call site.
		return ((T) findViewById(id));
	}

}
