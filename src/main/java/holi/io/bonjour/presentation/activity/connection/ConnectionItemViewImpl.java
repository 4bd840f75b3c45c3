/*
 * Concrete list row that wires up ConnectionItemView2's collaborators and child views. The
 * constructor injects the preferences, image loader, REST manager and navigator, and registers the
 * row for view-change notification. create then calls onFinishInflate by hand, which inflates
 * item_connection once and triggers onViewChanged to find the child views and attach the click
 * handler. The two listener callbacks are re-posted to the UI thread before the base logic runs.
 */
package holi.io.bonjour.presentation.activity.connection;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import holi.io.bonjour.R;
import holi.io.bonjour.data.PicassoHolderSingleton;
import holi.io.bonjour.domain.usecase.usecase.messages.FetchOrdersProvider;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.storage.SpotifyPrefs;
import holi.io.bonjour.presentation.view.component.SelectedLayoutView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConnectionItemViewImpl extends ConnectionItemView2
    implements HasViews, OnViewChangedListener {

  /**
   * Guards against inflating the layout twice if onFinishInflate is called again.
   */
  private boolean initialized = false;

  private final OnViewChangedNotifier holderNotifier = new OnViewChangedNotifier();

  public ConnectionItemViewImpl(Context context) {
    super(context);
    initBeans();
  }

  public static ConnectionItemView2 create(Context context) {
    ConnectionItemViewImpl instance = new ConnectionItemViewImpl(context);
    // Needed because the row is built in code rather than inflated from XML, so the framework
    // would not call onFinishInflate on its own.
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!initialized) {
      initialized = true;
      inflate(getContext(), R.layout.item_connection, this);
      // After inflating, this view is passed to onViewChanged, which looks up the child views and attaches the
      // click listener.
      holderNotifier.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  private void initBeans() {
    // Swapping in this row's notifier makes registerOnViewChangedListener below register on it;
    // the previous notifier is restored at the end.
    OnViewChangedNotifier holderNotifier_volatile = OnViewChangedNotifier.replaceNotifier(holderNotifier);
    sessionStorage = new SpotifyPrefs(getContext());
    musicStorage = new MusicPrefs(getContext());
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    imageLoader = PicassoHolderSingleton.getInstance(getContext());
    restManager = RestManager_.getInstance_(getContext());
    resourceHelper = StringResolverFactory.create(getContext());
    connectionUseCase = FetchOrdersProvider.create(getContext());
    navigator = AppNavigator.getInstance(getContext());
    OnViewChangedNotifier.replaceNotifier(holderNotifier_volatile);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    logoView = ((ImageView) hasViews.internalFindViewById(R.id.image));
    descriptionView = ((TextView) hasViews.internalFindViewById(R.id.txt));
    titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
    selectionLayout = ((SelectedLayoutView) hasViews.internalFindViewById(R.id.layout_selection));
    View view_ = hasViews.internalFindViewById(R.id.layout);
    if (view_ != null) {
      // Only the R.id.layout child gets the click handler; if that child is absent, no handler is
      // attached.
      view_.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View view) {
          ConnectionItemViewImpl.this.handleClick();
        }

      }
      );
    }
  }

  @Override
  public void onConnectSuccess() {
    // Re-posted with an empty id and zero delay so the base code, which shows fragments and
    // dialogs, runs on the UI thread.
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        ConnectionItemViewImpl.super.onConnectSuccess();
      }

    }
    , 0);
  }

  @Override
  public void onConnectError() {
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        ConnectionItemViewImpl.super.onConnectError();
      }

    }
    , 0);
  }

}
