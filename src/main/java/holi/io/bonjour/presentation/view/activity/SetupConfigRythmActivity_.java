/*
 * Subclass of SetupConfigRythmActivity that injects its presenter and string resolver, then binds
 * the views once the layout is set. onViewChanged assigns the text, image, button and progress
 * fields plus the seven day buttons, hooks the button to onNextClicked, and calls setUpViews.
 * setUpViews then gathers the day buttons into the array that getLayoutId reads. The order
 * matters: dependencies are created before super.onCreate, and the views are bound before
 * setUpViews.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.ItemDeletePresenterImpl;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.view.component.CheckableButtonView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupConfigRythmActivity_
		extends SetupConfigRythmActivity
    implements HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped only around injection, so this activity is registered on its own
		// notifier. The earlier one is restored after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		injectDependencies();
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout fires onViewChanged through the override, so the day buttons are
		// bound before any click can reach onNextClicked.
		setContentView(R.layout.activity_setup_rythm);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each overload notifies, so new content binds every field again and setUpViews rebuilds
		// dayButtons from the new views.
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
		imageView = ((ImageView) hasViews.internalFindViewById(R.id.image));
		actionButton = ((Button) hasViews.internalFindViewById(R.id.button));
		// Each day field takes the view with its own day id. setUpViews relies on these seven
		// being assigned Monday to Sunday for the bit order in getLayoutId.
		mondayButton = ((CheckableButtonView) hasViews.internalFindViewById(R.id.mon));
		tuesdayButton = ((CheckableButtonView) hasViews.internalFindViewById(R.id.tue));
		wednesdayButton = ((CheckableButtonView) hasViews.internalFindViewById(R.id.wed));
		thursdayButton = ((CheckableButtonView) hasViews.internalFindViewById(R.id.thu));
		fridayButton = ((CheckableButtonView) hasViews.internalFindViewById(R.id.fri));
		saturdayButton = ((CheckableButtonView) hasViews.internalFindViewById(R.id.sat));
		sundayButton = ((CheckableButtonView) hasViews.internalFindViewById(R.id.sun));
		progressStep1 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress1));
		progressStep2 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress2));
		progressStep3 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress3));
		// The next button gets a click handler only if the layout contains it.
		if (actionButton!= null) {
			actionButton.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					onNextClicked();
				}

			}
			);
		}
		// Runs after all fourteen lookups, because setUpViews builds dayButtons from the day
		// fields and reads the other views.
		setUpViews();
	}

	private void injectDependencies() {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The presenter is created here but attached in setUpViews, after the views exist.
		presenter = ItemDeletePresenterImpl.create(this);
		stringProvider = StringResolverFactory.getInstance_(this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked cast: the caller's cast picks the type, and a mismatch throws
		// ClassCastException there.
		return ((T) findViewById(id));
	}

}
