/*
 * One row of the connections list, showing a single service item. bind fills the logo, the
 * description and an optional title from the item, and dims rows that are not connected. A click
 * is routed by service type: connected music or calendar services get a confirmation dialog that
 * deletes the service, and unconnected music and "nest" services open the web-view flow for a
 * result. Other types open their own screens or the browser. Delete requests pass this row as the
 * ConnectionViewListener, whose success path replaces the screen and whose error path shows a
 * dialog.
 */
package holi.io.bonjour.presentation.activity.connection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.deezer.DeezerManager;

import holi.io.bonjour.R;
import holi.io.bonjour.data.PicassoHolder;
import holi.io.bonjour.domain.usecase.usecase.messages.FetchOrders;
import holi.io.bonjour.presentation.activity.connection.radio.ConnectionRadioActivity_;
import holi.io.bonjour.presentation.activity.connection.radio.RadioUpdateListener;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.http.RestManager;
import holi.io.bonjour.presentation.navigation.Navigator;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.storage.SpotifyPrefs;
import holi.io.bonjour.presentation.util.DialogUtils;
import holi.io.bonjour.presentation.view.activity.MainActivity;
import holi.io.bonjour.presentation.view.component.SelectedLayoutView;

import holi.io.library.SpotifyConnectionManager;

import java8.util.J8Arrays;

public class ConnectionItemView2 extends RelativeLayout implements ConnectionViewListener {
    ImageView logoView;

    TextView descriptionView;

    TextView titleView;

    SelectedLayoutView selectionLayout;

    PicassoHolder imageLoader;

    RestManager restManager;

    MusicPrefs musicStorage;
    /**
     * Holds the per-user music session values that the disconnect handlers clear.
     */
    SpotifyPrefs sessionStorage;

    Activity activity;
    ConnectionListAdapter listener;
    ServiceConnectionItem item;

    StringResolver resourceHelper;

    FetchOrders connectionUseCase;
    Navigator navigator;

    public ConnectionItemView2(Context context) {
        super(context);
    }

    /**
     * Must run before handleClick, because the click handlers read the item and activity stored
     * here.
     */
    public void bind(ServiceConnectionItem item, Activity activity, ConnectionListAdapter listener) {
        this.listener = listener;
        this.activity = activity;
        this.item = item;

        // Only the two music types can show the selected state; every other row is shown
        // unselected.
        selectionLayout.setSelected(isMusicService() && item.selected);

        // Radio rows show their subtitle; other rows hide the title but keep its space, unless the
        // branch below sets a count.
        titleView.setVisibility(isRadio() ? VISIBLE : INVISIBLE);
        titleView.setText(isRadio() ? item.getSubtitle() : "");

        // Example: a "philips_hue" item with bulbCount 3 gets the bulb-count string formatted with
        // 3; an unset count is formatted as 0.
        if (isPhilipsHue() || isSleepCompanion()) {
            titleView.setText(String.format(resourceHelper.resolve(R.string.connection_philippshue_number_bulb_android), item.bulbCount));
            titleView.setVisibility(VISIBLE);
        } else if (isNest()) {
            titleView.setText(String.format(resourceHelper.resolve(R.string.connection_nest_number_devices_android), item.deviceCount));
            titleView.setVisibility(VISIBLE);
        }

        // Connected items use the active logo at full opacity on white; the others use the
        // inactive logo at half opacity on light grey.
        String url = item.connected ? item.activeLogoUrl : item.inactiveLogoUrl;
        imageLoader.getPicasso().load(url).into(logoView);

        descriptionView.setText(resourceHelper.getStringByKey(item.getTitleKey()));

        setBackgroundResource(item.connected ? R.color.colorHoliWhite : R.color.colorHoliLightGrey);
        setAlpha(item.connected ? 1.0f : .5f);
    }


    /**
     * Connected rows whose type exactly matches a music or calendar type take the first branch, so
     * the music branch below only sees unconnected rows.
     */
    void handleClick() {
        if (item.isConnected() && isLinkedService()) {
            if (item.getServiceType().equalsIgnoreCase("spotify")) {
                DialogUtils.showYesNoDialogText(getContext(),
                                resourceHelper.resolve(R.string.alarmset_sound_spotify),
                                String.format(resourceHelper.resolve(R.string.instruction_to_disconnect_android), "spotify"),
                                resourceHelper.resolve(R.string.button_no), (view) -> {
                                },
                                resourceHelper.resolve(R.string.button_yes_disconnect), (view) -> {
                                    // Passes this view as the ConnectionViewListener for the
                                    // delete result.
                                    restManager.deleteService(item.getId(), this);
                                    // Once the delete request is sent, the stored spotify id,
                                    // title and token are reset to empty strings and the shared
                                    // connection manager is destroyed.
                                    sessionStorage.edit()
                                            .spotifyId().put("")
                                            .spotifyTitle().put("")
                                            .spotifyToken().put("")
                                            .apply();
                                    SpotifyConnectionManager.getInstance(getContext()).destroy();
                                });
            } else if (item.getServiceType().equalsIgnoreCase("deezer")) {
                DialogUtils.showYesNoDialogText(getContext(),
                        resourceHelper.resolve(R.string.alarmset_sound_deezer),
                        String.format(resourceHelper.resolve(R.string.instruction_to_disconnect_android), "deezer"),
                        resourceHelper.resolve(R.string.button_no), (view) -> {
                        },
                        resourceHelper.resolve(R.string.button_yes_disconnect), (view) -> {
                            // Here the SDK logout and the session reset run before the delete
                            // request, and the stored id is reset to 0 rather than to an empty
                            // string.
                            DeezerManager.getInstance().logout(getContext());
                            sessionStorage.edit()
                                    .deezerId().put(0L)
                                    .deezerTitle().put("")
                                    .apply();
                            restManager.deleteService(item.getId(), this);
                        });
            } else if (item.getServiceType().equalsIgnoreCase("google_calendar")) {
                DialogUtils.showYesNoDialogText(getContext(),
                        resourceHelper.resolve(R.string.google_calendar),
                        String.format(resourceHelper.resolve(R.string.instruction_to_disconnect_android), resourceHelper.resolve(R.string.google_calendar)),
                        resourceHelper.resolve(R.string.button_no), (view) -> {
                        },
                        resourceHelper.resolve(R.string.button_yes_disconnect), (view) -> {
                            restManager.deleteService(item.getId(), this);
                        });
            }
        } else if (isMusicService()) {
            // Always true here, because connected music rows with an exact type match took the
            // first branch.
            if (!item.isConnected()) {
                if (item.getServiceType().equalsIgnoreCase("spotify")) {
                    openWebView();
                } else if (item.getServiceType().equalsIgnoreCase("deezer")) {
                    openWebView();
                }
            }
        } else {
            if (item.getServiceType().equalsIgnoreCase("nest")) {
                if (!item.isConnected()) {
                    openWebView();
                } else {
                    // A connected "nest" opens its product screen directly; an unconnected one
                    // goes through the web-view flow first.
                    navigator.openNestProduct(activity, item.getId());
                }
            } else if (isRadio()) {
                // The radio screen receives the item id and the numeric type from getType.
                Intent intent = new Intent(activity, ConnectionRadioActivity_.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("type", getType());
                activity.startActivity(intent);
            } else if (isPhilipsHue()) {
                navigator.openHue(activity, item.getId());
            } else if (isSleepCompanion()) {
                navigator.openSleepCompanion(activity, item.getId(), item.isPending());
            } else if (isGoogleCalendar()) {
                // Only unconnected calendars get here. The item id is both stored in
                // calendarService and sent as the service query parameter before the browser
                // opens. The server is the setting "server:https://companion.example", by default
                // that address.
                String server = musicStorage.getSharedPreferences()
                        .getString("server:https://companion.example", "https://companion.example");
                String url = String
                        .format("%s/companion/get/services/auth?service=%s", server, item.getId());
                musicStorage.edit()
                        .calendarService().put(item.getId())
                        .apply();
                navigator.openBrowserWithToken(getContext(), url);

            } else {
                // Unrecognised service types are only logged, and nothing opens.
                Log.wtf("NOT FOUND", "NOT FOUND "+item.getServiceType());
            }
        }
    }

    /**
     * Starts the connection web view for a result with request code 100, passing the item id as
     * serviceId along with its type; ConnectionFragment.onActivityResult handles that code.
     */
    private void openWebView() {
        Intent intent = new Intent(activity, ConnectionWebViewActivity_.class);
        intent.putExtra("serviceId", item.getId());
        intent.putExtra("type", item.getServiceType());
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Matching is exact and case-sensitive, unlike the equalsIgnoreCase checks in handleClick.
     */
    public boolean isMusicService() {
        return matchesAnyServiceType(new String[]{"spotify", "deezer"});
    }

    public boolean isLinkedService() {
        return matchesAnyServiceType(new String[]{"spotify", "deezer", "google_calendar"});
    }

    /**
     * Maps "radio" to 1, "radio news" to 2 and every other type to 0.
     */
    public int getType() {
        switch (item.getServiceType()) {
            default:
                return 0;
            case "radio":
                return 1;
            case "radio news":
                return 2;
        }
    }

    public boolean isRadio() {
        return matchesAnyServiceType(new String[]{"radio", "radio news"});
    }

    public boolean matchesAnyServiceType(String[] types) {
        return J8Arrays.stream(types).anyMatch(t -> t.equals(item.getServiceType()));
    }

    public boolean isPhilipsHue() {
        return item.getServiceType().equals("philips_hue");
    }

    public boolean isSleepCompanion() {
        return item.getServiceType().equals("sleep_companion");
    }

    public boolean isNest() {
        return item.getServiceType().equals("nest");
    }

    @Override
    public void onConnectSuccess() {
        // Either outcome of the default-service update replaces the screen with a new
        // ConnectionFragmentImpl, which reloads the list on resume; this is skipped when the
        // activity is destroyed or is not a MainActivity.
        ConnectionWebViewActivity.updateDefaultService(musicStorage, restManager, new RadioUpdateListener() {
            @Override
            public void onUpdateSuccess(String url) {
                if (!activity.isDestroyed() && activity instanceof MainActivity) {
                    ((MainActivity) activity).showFragment(new ConnectionFragmentImpl());
                }
            }

            @Override
            public void onUpdateFailed() {
                if (!activity.isDestroyed() && activity instanceof MainActivity) {
                    ((MainActivity) activity).showFragment(new ConnectionFragmentImpl());
                }
            }

            @Override
            public void onUpdateStarted() {

            }
        });
    }

    @Override
    public void onConnectError() {
        // The error dialog gets an empty click handler and is shown only while a MainActivity is
        // alive.
        if (!activity.isDestroyed() && activity instanceof MainActivity) {
            DialogUtils.showYesNoDialog(activity,
                    R.string.popup_error_title, R.string.popup_error_occurred,
                    view -> {
                    });
        }
    }

    /**
     * Case-insensitive, unlike isPhilipsHue, isSleepCompanion and isNest.
     */
    public boolean isGoogleCalendar() {
        return item.getServiceType().equalsIgnoreCase("google_calendar");
    }
}
