/*
 * Subclass of SetupCodeActivity that supplies its collaborators and its views. onCreate injects
 * the presenter and string resolver, then sets the layout. Each setContentView overload tells this
 * activity's notifier that the views changed, which calls onViewChanged. onViewChanged looks up
 * every view field, hooks the button to submitCode and only then calls setUpViews. This order
 * means the fields and dependencies used by the base class are all set before setUpViews runs.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.FormPresenterImpl;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.view.component.HEditCodeTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupCodeActivity_
		extends SetupCodeActivity
    implements HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier stays installed as current only while dependencies are injected, so the
		// registration in injectDependencies is recorded on this activity's own notifier. The
		// previous notifier is put back afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		injectDependencies();
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set only after the previous notifier is restored. The resulting
		// notifyViewChanged still reaches onViewChanged, because it goes through the
		// onViewChangedNotifier_ field directly.
		setContentView(R.layout.activity_setup_code);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every content change re-runs onViewChanged, so a second setContentView call looks up the
		// views again and calls setUpViews again.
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
		// Each cast must match the view type in the layout. If it doesn't, the assignment throws
		// ClassCastException.
		codeInput = ((HEditCodeTextView) hasViews.internalFindViewById(R.id.code));
		confirmButton = ((Button) hasViews.internalFindViewById(R.id.button));
		titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
		progressStep1 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress1));
		progressStep2 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress2));
		progressStep3 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress3));
		// The click listener is attached only when the layout contains the button id.
		if (confirmButton!= null) {
			confirmButton.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					submitCode();
				}

			}
			);
		}
		// Runs last, after all view fields are assigned, because setUpViews dereferences them.
		setUpViews();
	}

	private void injectDependencies() {
		// Registers for view changes before the presenter is created, while this activity's
		// notifier is still the current one.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		presenter = FormPresenterImpl.create(this);
		stringProvider = StringResolverFactory.getInstance_(this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked cast: the returned type is whatever the caller assigns it to, and a mismatch
		// fails at the caller.
		return ((T) findViewById(id));
	}

}
