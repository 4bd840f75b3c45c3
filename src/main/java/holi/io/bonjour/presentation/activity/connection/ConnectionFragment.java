/*
 * Fragment that lists the user's services and keeps music-service state in preferences in step
 * with that list. onResume shows the spinner and asks the presenter to load services, and the
 * presenter answers through showResult or showResultError. showResult fills the adapter, stores
 * each music service's connection id, connected flag and selection, and then asks for the default
 * service to be updated. A web-view connection flow comes back through onActivityResult, which
 * marks the service connected and may set a flag so that the next showResult opens the "nest"
 * product screen.
 */
package holi.io.bonjour.presentation.activity.connection;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.d.a.f;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.activity.connection.radio.RadioUpdateListener;
import holi.io.bonjour.presentation.callback.OauthCallbackPresenter;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.view.dialog.ErrorPopup;
import holi.io.bonjour.presentation.view.mvp.ConnectionsView;

import java.util.List;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

public class ConnectionFragment extends Fragment implements ConnectionsView {

    MusicPrefs tokenStorage;

    ConnectionListAdapter adapter;

    RestManager restManager;

    OauthCallbackPresenter presenter;

    StringResolver resourceHelper;

    Navigator navigator;

    ListView serviceList;

    View contentView;

    View progressView;

    /**
     * Set in onActivityResult when a "nest" flow returns, then cleared and acted on in the next
     * showResult, so navigation waits until the service list has been reloaded.
     */
    boolean pendingNestNavigation;

    @Override
    public Activity getActivity2() {
        return super.getActivity();
    }

    /**
     * Called by ConnectionFragmentImpl.onViewChanged right after the list, content and progress
     * views are looked up.
     */
    void attachPresenter() {
        presenter.attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a connection flow refreshes the list; the
        // spinner stays until showResult or hideEmpty runs.
        showLoading(true);
        presenter.loadServices();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void showEmpty() {
        showLoading(true);
    }

    @Override
    public void hideEmpty() {
        showLoading(false);
    }

    @Override
    public void showResult(List<ConnectionBase> items) {
        showLoading(false);
        adapter.setItems(items, getActivity());
        serviceList.setAdapter(adapter);

        // Picks the first "spotify" item and the first "deezer" item, matching the type
        // case-insensitively; the instanceof filter skips header rows.
        Optional<ServiceConnectionItem> spotifyItem = StreamSupport.stream(items)
                .filter((a) -> a instanceof ServiceConnectionItem)
                .map((a) -> (ServiceConnectionItem) a)
                .filter(a -> a.getServiceType().equalsIgnoreCase("spotify"))
                .findFirst();

        Optional<ServiceConnectionItem> deezerItem = StreamSupport.stream(items)
                .filter((a) -> a instanceof ServiceConnectionItem)
                .map((a) -> (ServiceConnectionItem) a)
                .filter(a -> a.getServiceType().equalsIgnoreCase("deezer"))
                .findFirst();

        boolean hasDeezer = deezerItem.isPresent();
        boolean hasSpotify = spotifyItem.isPresent();

        // Both blocks write the selection key, so if both services are selected the later
        // "Spotify" write wins; an unselected service leaves the stored selection untouched.
        if (hasDeezer) {
            ServiceConnectionItem i = deezerItem.get();
            tokenStorage.edit()
                    .deezerConnectionId().put(i.getId())
                    .hasDeezer().put(i.isConnected())
                    .apply();
            if (i.isSelected()) {
                tokenStorage.edit().selection().put("Deezer").apply();
            }
        }

        if (hasSpotify) {
            ServiceConnectionItem i = spotifyItem.get();
            tokenStorage.edit()
                    .spotifyIdConnectionId().put(i.getId())
                    .hasSpotify().put(i.isConnected())
                    .apply();
            if (i.isSelected()) {
                tokenStorage.edit().selection().put("Spotify").apply();
            }
        }

        // Called after the preference writes above; all three listener callbacks are empty, so the
        // outcome does not affect this screen.
        ConnectionWebViewActivity.updateDefaultService(tokenStorage, restManager, new RadioUpdateListener() {
            @Override
            public void onUpdateSuccess(String url) {

            }

            @Override
            public void onUpdateFailed() {

            }

            @Override
            public void onUpdateStarted() {

            }
        });

        if (pendingNestNavigation) {
            pendingNestNavigation = false;
            // Unlike the music lookups, this match on "nest" is exact and case-sensitive, and only
            // the first match is opened.
            Optional<ServiceConnectionItem> nestItem = StreamSupport.stream(items)
                    .filter((a) -> a instanceof ServiceConnectionItem)
                    .map((a) -> (ServiceConnectionItem) a)
                    .filter(a -> TextUtils.equals(a.serviceType, "nest"))
                    .findFirst();

            if (nestItem.isPresent()) {
                navigator.openNestProduct(getActivity(), nestItem.get().getId());
            }
        }
    }

    @Override
    public void showResultError(String message) {
        ErrorPopup.showError(getActivity(), message);
    }

    void showLoading(boolean loading) {
        // Skips the visibility change when the fragment is not attached to an activity.
        if (isAdded()) {
            progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
            contentView.setVisibility(!loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 is the code ConnectionItemView2.openWebView passes to
        // startActivityForResult; cancelled results are ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String id = data.getStringExtra("serviceId");
            boolean success = data.getBooleanExtra("success", false);
            String type = data.getStringExtra("type");

            if (success) {
                // Marks the item connected and starts token activation for a music service before
                // the success dialog is shown.
                adapter.selectService(id);
                showSuccessDialog();
            } else {
                showErrorDialog();
            }

            // Checked whether or not the flow succeeded, so even a failed "nest" flow sets the
            // flag for the next showResult.
            if (TextUtils.equals(type, "nest")) {
                pendingNestNavigation = true;
            }
        }
    }

    public void showSuccessDialog() {
        f.a(getContext())
                .a(resourceHelper.resolve(R.string.popup_success_title))
                .a(getActivity());
    }

    public void showErrorDialog() {
        f.a(getContext())
                .a(resourceHelper.resolve(R.string.popup_error_title))
                .a(getActivity());
    }

    public void disconnectService(String type) {
        presenter.handleCallbackUrl(type);
    }
}
