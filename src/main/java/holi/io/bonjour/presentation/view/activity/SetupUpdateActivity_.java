/*
 * On creation, this screen registers with its own view-change notifier and gets its strings and
 * navigator, then the parent onCreate runs, the earlier notifier comes back and the update layout
 * is set. Any setContentView overload then triggers onViewChanged: the title and progress bars are
 * found, button and help get click listeners if they exist, and populate fills the bars to 100.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, the button, the help link and the dependencies of SetupUpdateActivity.
 */
public final class SetupUpdateActivity_ extends SetupUpdateActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration in init_ joins the notifier current at that moment, so this one goes in first
    // and the earlier one returns afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Dependencies come before super.onCreate, so a click or populate never finds them unset.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_setup_update);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    strings = StringResolverFactory.create(this);
    navigator = AppNavigator.getInstance(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
    progress1 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress1));
    progress2 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress2));
    progress3 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress3));
    // Local only: these views need just a click listener forwarding to button or help.
    View view_button = hasViews.internalFindViewById(R.id.button);
    View view_help = hasViews.internalFindViewById(R.id.help);
    // When the layout lacks the id the lookup is null and no listener is set.
    if (view_button!= null) {
      view_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          SetupUpdateActivity_.this.button();
        }
      }
      );
    }
    if (view_help!= null) {
      view_help.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          SetupUpdateActivity_.this.help();
        }
      }
      );
    }
    // Called once the views are bound, because it writes to them; each further setContentView
    // calls it again.
    populate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast to the type the caller expects; absent ids give null.
    return ((T) findViewById(id));
  }

}
