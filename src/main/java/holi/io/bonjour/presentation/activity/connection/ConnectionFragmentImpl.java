/*
 * Supplies ConnectionFragment's dependencies and view references through the AndroidAnnotations
 * notifier pattern. onCreate builds the collaborators and registers this fragment as a view-change
 * listener, and onCreateView inflates fragment_connection. onViewCreated then fires the notifier,
 * whose onViewChanged looks up the views and attaches the presenter. onDestroyView drops the root
 * view and every bound view reference.
 */
package holi.io.bonjour.presentation.activity.connection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.callback.OauthCallbackPresenterFactory;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.storage.MusicPrefs;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConnectionFragmentImpl extends ConnectionFragment
    implements HasViews, OnViewChangedListener {

  private View rootView;

  private final OnViewChangedNotifier holderNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in around injection so that the registration inside
    // injectDependencies lands on this fragment's own notifier; the previous notifier is restored
    // afterwards.
    OnViewChangedNotifier holderNotifier_volatile = OnViewChangedNotifier.replaceNotifier(holderNotifier);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(holderNotifier_volatile);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView.
    return (rootView == null)? null : ((T) rootView.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
      Bundle bundle) {
    // Uses a view from the superclass if it provides one; otherwise it inflates the layout without
    // attaching it to the container.
    rootView = super.onCreateView(layoutInflater, container, bundle);
    if (rootView == null) {
      rootView = layoutInflater.inflate(R.layout.fragment_connection, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so the fragment does not hold the destroyed view hierarchy until the next
    // onCreateView.
    rootView = null;
    serviceList = null;
    contentView = null;
    progressView = null;
  }

  private void injectDependencies(Bundle savedInstanceState) {
    tokenStorage = new MusicPrefs(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    adapter = ConnectionListAdapterImpl.create(getActivity());
    restManager = RestManager_.getInstance_(getActivity());
    resourceHelper = StringResolverFactory.create(getActivity());
    presenter = OauthCallbackPresenterFactory.create(getActivity());
    navigator = AppNavigator.getInstance(((Context) getActivity()));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    holderNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Runs on every view creation, so after the view is recreated the presenter is attached again
    // with the new views.
    serviceList = (ListView) hasViews.internalFindViewById(R.id.list);
    contentView = hasViews.internalFindViewById(R.id.connectionLayout);
    progressView = hasViews.internalFindViewById(R.id.connectionProgress);
    attachPresenter();
  }

}
