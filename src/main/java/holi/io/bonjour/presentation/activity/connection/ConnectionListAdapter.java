/*
 * List adapter that builds a row for each item, either a header view or a service view, and tracks
 * connection state for the service items. After the connection web flow succeeds, selectService
 * marks the matching item connected and redraws the list. For a music service it then runs a use
 * case with the token stored for that service, and a false result shows a not-premium dialog.
 */
package holi.io.bonjour.presentation.activity.connection;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import holi.io.bonjour.R;
import holi.io.bonjour.domain.search.SearchUseCase;
import holi.io.bonjour.domain.usecase.DefaultObserver;
import holi.io.bonjour.domain.usecase.usecase.passwords.ValidatePassword;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.view.dialog.InfoPopup;

import java.util.List;

import java8.util.stream.StreamSupport;

public class ConnectionListAdapter extends BaseAdapter {
    private List<ConnectionBase> items;
    Context context;
    Activity activity;
    MusicPrefs tokenStorage;
    ValidatePassword spotifyUseCase;
    SearchUseCase deezerUseCase;

    /**
     * Must be called before the list queries the adapter, since getCount reads items directly; the
     * list is kept by reference, so later changes to it show on the next redraw.
     */
    public void setItems(List<ConnectionBase> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the items change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConnectionBase item = items.get(position);

        if (item instanceof ConnectionHeader) {
            // A new row view is built on every call instead of reusing convertView; any other item
            // type returns convertView as given.
            convertView = ConnectionItemViewBinder.create(context);
            ((ConnectionItemView) convertView).bind((ConnectionHeader) item);
        } else if (item instanceof ServiceConnectionItem) {
            convertView = ConnectionItemViewImpl.create(context);
            ((ConnectionItemView2) convertView).bind(((ServiceConnectionItem) item), activity, this);
        }

        return (convertView);
    }

    void selectService(String serviceId) {
        // Every service item with this id is marked connected; each item's id is compared with
        // equals, so item ids must be non-null.
        StreamSupport.stream(items)
                .filter(a -> a instanceof ServiceConnectionItem && ((ServiceConnectionItem) a).id.equals(serviceId))
                .map(a -> (ServiceConnectionItem) a)
                .forEach(item -> item.connected = true);
        notifyDataSetChanged();

        activateTokenForService(serviceId);
    }

    void activateTokenForService(String serviceId) {
        boolean spotifyConnected = StreamSupport.stream(items)
                .filter(a -> a instanceof ServiceConnectionItem)
                .map(a -> (ServiceConnectionItem) a)
                .anyMatch(a -> a.id.equals(serviceId) && a.serviceType.equalsIgnoreCase("spotify"));

        boolean deezerConnected = StreamSupport.stream(items)
                .filter(a -> a instanceof ServiceConnectionItem)
                .map(a -> (ServiceConnectionItem) a)
                .anyMatch(a -> a.id.equals(serviceId) && a.serviceType.equalsIgnoreCase("deezer"));

        // The "spotify" type is checked first; an id that matches neither music type starts no use
        // case.
        if (spotifyConnected) {
            String spotifyToken = tokenStorage.spotifyToken().get();
            spotifyUseCase.execute(new ActivateCallback(), spotifyToken);
        } else if (deezerConnected) {
            String deezerToken = tokenStorage.deezerToken().get();
            Log.d("DEEZER", "DEEZER TOKEN " + deezerToken);
            deezerUseCase.execute(new ActivateCallback(), deezerToken);
        }
    }

    private void showNotPremiumDialog() {
        InfoPopup.showInformation(activity,
                R.string.popup_change_music_default_title,
                R.string.popup_notpremium_account,
                R.string.button_i_understand);
    }

    /**
     * Treats a false emission as a non-premium account; errors are ignored.
     */
    class ActivateCallback extends DefaultObserver<Boolean> {
        @Override
        public void onNext(Boolean spotifyConnected) {
            onActivated(spotifyConnected);
        }

        public void onActivated(Boolean connected) {
            if (!connected) {
                showNotPremiumDialog();
            }
        }

        @Override
        public void onError(Throwable e) {

        }
    }
}
