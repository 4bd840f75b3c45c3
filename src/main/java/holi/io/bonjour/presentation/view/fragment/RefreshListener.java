/*
 * Pull-to-refresh handler for the profile screen: each swipe asks the presenter it holds to load
 * the profile again, and the result reaches the view like any other load.
 */
package holi.io.bonjour.presentation.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import holi.io.bonjour.presentation.callback.ProfilePresenter2;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ProfilePresenter2 presenter;

    private RefreshListener(ProfilePresenter2 presenter) {
        this.presenter = presenter;
    }

    static SwipeRefreshLayout.OnRefreshListener create(ProfilePresenter2 presenter) {
        return new RefreshListener(presenter);
    }

    @Override
    public void onRefresh() {
        presenter.loadProfile();
    }
}
