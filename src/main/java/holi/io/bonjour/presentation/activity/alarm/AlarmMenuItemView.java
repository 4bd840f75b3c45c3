/*
 * Builds an alarm row view in code and wires it up. The constructor registers the view as its own
 * view-changed listener and loads the grey color and string resolver. onFinishInflate then
 * inflates the menu-item layout once and notifies that listener. onViewChanged binds the child
 * views, attaches toggle and delete clicks, and calls onAlarmChanged.
 */
package holi.io.bonjour.presentation.activity.alarm;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.view.component.CircularProgressView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlarmMenuItemView extends AlarmItemView implements HasViews, OnViewChangedListener {
  private boolean alreadyInflated = false;
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

  public AlarmMenuItemView(Context context) {
    super(context);
    init();
  }

  public static AlarmItemView build(Context context) {
    AlarmMenuItemView alarmItemView = new AlarmMenuItemView(context);
    // A view built in code is never inflated from XML, so build triggers inflation itself;
    // otherwise every view field stays null.
    alarmItemView.onFinishInflate();
    return alarmItemView;
  }

  @Override
  public void onFinishInflate() {
    // Inflate the layout only once, then bind its views
    if (!alreadyInflated) {
      // The flag is set before inflating, so a repeated call does not add the layout a second
      // time.
      alreadyInflated = true;
      inflate(getContext(), R.layout.item_alarm_menu, this);
      onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  private void init() {
    // This view's notifier becomes the current one, so the register call below attaches this view
    // to it. The previous notifier is restored afterwards so other views' registrations stay
    // untouched.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    greyColor = ContextCompat.getColor(getContext(), R.color.colorHoliGrey);
    stringProvider = StringResolverFactory.create(getContext());
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    titleView = (TextView) hasViews.internalFindViewById(R.id.name);
    timeView = (TextView) hasViews.internalFindViewById(R.id.hour);
    daysView = (TextView) hasViews.internalFindViewById(R.id.days);
    vibrateIcon = (ImageView) hasViews.internalFindViewById(R.id.conditional);
    iconView = (ImageView) hasViews.internalFindViewById(R.id.music);
    editIcon = (ImageView) hasViews.internalFindViewById(R.id.light);
    shakeIcon = (ImageView) hasViews.internalFindViewById(R.id.close);
    progressView = (CircularProgressView) hasViews.internalFindViewById(R.id.progress);
    // findViewById returns null when the id is absent from the inflated layout, so click listeners
    // attach only to views that exist.
    if (progressView != null) {
      progressView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AlarmMenuItemView.this.toggleEnabled();
        }
      });
    }
    if (shakeIcon != null) {
      shakeIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          AlarmMenuItemView.this.deleteAlarm();
        }
      });
    }
    // This runs last, after every view field is assigned.
    onAlarmChanged();
  }
}
