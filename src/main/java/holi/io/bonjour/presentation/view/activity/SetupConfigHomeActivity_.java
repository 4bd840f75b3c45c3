/*
 * Subclass of SetupConfigHomeActivity that provides its presenter, its string resolver and its
 * views. onCreate injects dependencies and sets the layout, which triggers onViewChanged.
 * onViewChanged looks up the fields, connects the button to submitAddress and adds a text watcher
 * on the address field that re-checks the button on each edit. It then calls setUpViews. onKeyUp
 * handles one key code itself and passes every other key to the default handling.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.LocationPermissionPresenterImpl;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupConfigHomeActivity_
		extends SetupConfigHomeActivity
    implements HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// While this activity's notifier is current, the listener registration in
		// injectDependencies attaches to it. The earlier notifier is restored right after
		// super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		injectDependencies();
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout here, through the notifying override, starts the view binding and
		// then setUpViews.
		setContentView(R.layout.activity_setup_address);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every overload notifies, so replacing the content binds the views again and runs
		// setUpViews again, which includes another permission request.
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
		addressInput = ((EditText) hasViews.internalFindViewById(R.id.address));
		progressStep1 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress1));
		progressStep2 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress2));
		progressStep3 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress3));
		// The click handler is set only when the layout has the button.
		if (actionButton!= null) {
			actionButton.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					submitAddress();
				}

			}
			);
		}
		{
			// This is the same id as addressInput, looked up again as a TextView just to attach
			// the watcher.
			TextView view = ((TextView) hasViews.internalFindViewById(R.id.address));
			if (view!= null) {
				view.addTextChangedListener(new TextWatcher() {


					@Override
					public void afterTextChanged(Editable charSequence) {
					}

					@Override
					public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
						// Re-evaluates the button on every change, including programmatic setText
						// calls. For example, clearing the field to "" disables the button, and
						// typing one character enables it.
						updateButtonState();
					}

				}
				);
			}
		}
		// Runs after the watcher is attached, so the button disabled in setUpViews stays in step
		// with later edits.
		setUpViews();
	}

	private void injectDependencies() {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The presenter is only created here. It gets its view in setUpViews through attachView.
		presenter = LocationPermissionPresenterImpl.create(this);
		stringProvider = StringResolverFactory.getInstance_(this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked cast decided by the caller's target type. A wrong type fails where the result
		// is assigned.
		return ((T) findViewById(id));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Key code 66 is consumed on key release: it hides the keyboard and opens the confirm
			// dialog, and returning true stops further handling.
			case  66 :
				onDoneClicked();
				return true;
			default:
				// All other keys fall through to the default behaviour, so back and other keys
				// still work as usual.
				return super.onKeyUp(keyCode, event);
		}
	}

}
