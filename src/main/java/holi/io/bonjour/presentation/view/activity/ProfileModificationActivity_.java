/*
 * Sets up the profile edit screen. Before the parent's onCreate, it resolves colours, the string
 * resolver, navigator, transport labels and presenter, and reads the "profile" extra. It then sets
 * the layout, whose change notification assigns every view field, attaches click, focus, editor
 * and text listeners to the parent's handlers, and ends with setupViews. The call order in
 * onCreate ensures the profile and all dependencies are in place before that notification.
 */
package holi.io.bonjour.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.model.Profile;
import holi.io.bonjour.presentation.callback.ProfilePicturePresenterImpl;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.location.ContextTransportLabels;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.view.component.CircularProgressView;
import holi.io.bonjour.presentation.view.component.MaterialSpinner;
import holi.io.bonjour.presentation.view.component.MultiSelectionSpinner;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileModificationActivity_
  extends ProfileModificationActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes viewInjector the current notifier, so the registration in initDependencies is recorded
    // on it. The previous notifier is restored once the parent's onCreate returns.
    OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    // Runs first, so that setupViews, reached from the setContentView below, finds the profile and
    // dependencies in place.
    initDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    // Each setContentView overload calls the parent and then notifies viewInjector, so
    // onViewChanged runs synchronously once the layout is in place.
    setContentView(R.layout.activity_profile_modification);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The unchecked cast means a view of the wrong type fails with ClassCastException at the
    // caller's cast, not here.
    return ((T) findViewById(id));
  }

  private void initDependencies(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    // greyColor later tints the transport spinner hint; blackColor colours the photo chooser rows.
    this.greyColor = ContextCompat.getColor(this, R.color.colorHoliGrey);
    this.blackColor = ContextCompat.getColor(this, R.color.black);
    this.stringResolver = StringResolverFactory.create(this);
    this.navigator = AppNavigator.getInstance(this);
    this.transportLabels = ContextTransportLabels.create(this);
    // The presenter is created with this activity and is bound in setupViews with the email taken
    // from the profile.
    this.profilePresenter = ProfilePicturePresenterImpl.create(this);
    readIntentExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewInjector.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewInjector.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewInjector.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    title = ((TextView) hasViews.internalFindViewById(R.id.toolbarTitle));
    emailLayout = ((TextInputLayout) hasViews.internalFindViewById(R.id.input_email));
    photoView = ((ImageView) hasViews.internalFindViewById(R.id.image));
    firstNameField = ((EditText) hasViews.internalFindViewById(R.id.firstname));
    lastNameField = ((EditText) hasViews.internalFindViewById(R.id.lastname));
    homeField = ((EditText) hasViews.internalFindViewById(R.id.home));
    workField = ((EditText) hasViews.internalFindViewById(R.id.work));
    ageField = ((EditText) hasViews.internalFindViewById(R.id.age));
    preparationField = ((EditText) hasViews.internalFindViewById(R.id.preparation));
    emailField = ((EditText) hasViews.internalFindViewById(R.id.email));
    saveButton = ((Button) hasViews.internalFindViewById(R.id.add));
    saveProgress = ((CircularProgressView) hasViews.internalFindViewById(R.id.saveProgress));
    genderSpinner = ((MaterialSpinner) hasViews.internalFindViewById(R.id.gender));
    transportSpinner = ((MaterialSpinner) hasViews.internalFindViewById(R.id.transport));
    daysSpinner = ((MultiSelectionSpinner) hasViews.internalFindViewById(R.id.days));
    View view_back = hasViews.internalFindViewById(R.id.back);
    // Listeners are attached only to views found in the layout; a missing view is skipped instead
    // of failing.
    if (view_back!= null) {
      view_back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProfileModificationActivity_.this.back();
        }
      });
    }
    if (ageField!= null) {
      ageField.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProfileModificationActivity_.this.showBirthdatePicker();
        }
      });
    }
    // The preparation field reacts to a click by opening the hour picker, to focus changes by
    // swapping between the stored and edited value, and to NEXT by moving to the home field.
    if (preparationField!= null) {
      preparationField.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProfileModificationActivity_.this.openHourPicker();
        }
      });
      preparationField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
          ProfileModificationActivity_.this.onPreparationFocusChanged(((TextView) view), hasFocus);
        }
      });
      preparationField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
          ProfileModificationActivity_.this.focusHomeOnNext(((EditText) view), actionId, event);
          // Every editor listener here returns true, consuming the action whatever the handler
          // did.
          return (true);
        }
      });
    }
    if (saveButton!= null) {
      saveButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProfileModificationActivity_.this.onSaveClicked();
        }
      });
    }
    if (photoView!= null) {
      photoView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ProfileModificationActivity_.this.onPhotoClick();
        }
      });
    }
    if (firstNameField!= null) {
      firstNameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
          ProfileModificationActivity_.this.onFirstNameAction(((EditText) view), actionId, event);
          return (true);
        }
      });
    }
    // setupViews later sets its own editor listener on this field, which replaces this one.
    if (lastNameField!= null) {
      lastNameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
          ProfileModificationActivity_.this.onLastNameAction(((EditText) view), actionId, event);
          return (true);
        }
      });
    }
    if (homeField!= null) {
      homeField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
          ProfileModificationActivity_.this.checkHomeOnSix(((EditText) view), actionId, event);
          return (true);
        }
      });
    }
    if (workField!= null) {
      workField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
          ProfileModificationActivity_.this.checkWorkOnSix(((EditText) view), actionId, event);
          return (true);
        }
      });
    }
    // A second lookup of the same view as a TextView, shadowing the field; the watcher passes this
    // local to limitPreparationText.
    final TextView preparationField = ((TextView) hasViews.internalFindViewById(R.id.preparation));
    if (preparationField!= null) {
      preparationField.addTextChangedListener(new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
          // Runs after every change, including text set programmatically; the length and focus
          // check inside limitPreparationText decides whether to cut.
          ProfileModificationActivity_.this.limitPreparationText(preparationField);
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
      }
      );
    }
    // Called last, so every field above is assigned before the form is filled and the presenter
    // bound.
    setupViews();
  }

  private void readIntentExtras() {
    // When there are no extras or no "profile" key, profile keeps its previous value, which is
    // null on a fresh instance.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("profile")) {
        this.profile = ((Profile) extras_.getParcelable("profile"));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Only the profile field is refreshed for a new intent; the form fields are not refilled here.
    super.setIntent(newIntent);
    readIntentExtras();
  }

}
