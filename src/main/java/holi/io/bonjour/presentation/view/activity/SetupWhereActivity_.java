/*
 * Binds the "where" screen. onCreate swaps in this instance's OnViewChangedNotifier and runs init_
 * to register this activity as its listener and create stringResolver. It then calls the parent
 * onCreate, restores the earlier notifier and sets activity_setup_where. Setting content triggers
 * onViewChanged, which looks up the title, image, progress container and three bars, wires the
 * button to openRegister and then calls populate, so populate runs after the lookups.
 */
package holi.io.bonjour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolverFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupWhereActivity_ extends SetupWhereActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This runs after the earlier notifier is restored; the override below notifies this
    // instance's own notifier directly, so binding still happens.
    setContentView(R.layout.activity_setup_where);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    stringResolver = StringResolverFactory.create(this);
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
    title = ((TextView) hasViews.internalFindViewById(R.id.title));
    image = ((ImageView) hasViews.internalFindViewById(R.id.image));
    layoutProgress = hasViews.internalFindViewById(R.id.layout_progress);
    progress1 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress1));
    progress2 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress2));
    progress3 = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.progress3));
    View view_button = hasViews.internalFindViewById(R.id.button);
    // The button is optional in the layout: when it is absent, no listener is set and openRegister
    // can't be reached from here, but populate still runs.
    if (view_button!= null) {
      view_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          SetupWhereActivity_.this.openRegister();
        }
      }
      );
    }
    populate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked: the caller's expected type decides T, so a wrong view type shows up
    // as a ClassCastException at the assignment in onViewChanged.
    return ((T) findViewById(id));
  }

}
