/*
 * Drives the connections list of the main screen under Robolectric against a test server. It
 * checks each row's text and dimmed state, which screen each row opens, and the sign-in and
 * sign-out flows of the music, smart-home and calendar services. openConnections clicks the
 * drawer's connections entry and waits for the list adapter to fill. tap finds a row by its item's
 * service type and clicks it. connected marks a server-side service connected with a token built
 * from its name. Tests sign up an account and set server state first, then open the list so it
 * loads that state.
 */
package holi.io.bonjour.presentation.activity.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import holi.io.bonjour.R;
import holi.io.bonjour.StandInTest;
import holi.io.bonjour.presentation.activity.connection.radio.ConnectionRadioActivity_;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.storage.SpotifyPrefs;
import holi.io.bonjour.presentation.view.activity.HueActivity_;
import holi.io.bonjour.presentation.view.activity.MainActivity_;
import holi.io.bonjour.presentation.view.activity.NestProductActivity_;
import holi.io.bonjour.presentation.view.activity.SleepCompanionActivity_;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;
import standin.RadioDirectory;

/** The connections list, its rows, and the sign-ins and sign-outs of its services. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ConnectionsTest extends StandInTest {

    /** The main screen with its drawer's connections row picked, once the list has come. */
    public static MainActivity_ openConnections(ActivityController<MainActivity_> main) throws InterruptedException {
        ListView menu = main.get().findViewById(R.id.menu);
        // Position and id 2 select the connections entry. No row view is passed.
        menu.performItemClick(null, 2, 2);
        // The list view, its adapter and its rows appear only after the connections screen is
        // shown and its data arrives, so each is checked in turn before the count is read.
        idleUntil(() -> list(main.get()) != null && list(main.get()).getAdapter() != null && list(main.get()).getAdapter().getCount() > 0);
        return main.get();
    }

    public static MainActivity_ openConnections() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so the drawer exists before
        // the click.
        return openConnections(Robolectric.buildActivity(MainActivity_.class).setup());
    }

    static ListView list(Activity main) {
        // The list is looked up on every call, so this returns null until the connections screen
        // has inflated it.
        return main.findViewById(R.id.list);
    }

    /** Taps the row of the service, as the list shows it. */
    public static void tap(Activity main, String service) {
        ListView list = list(main);
        // Rows are scanned by adapter position. Only ServiceConnectionItem entries are compared,
        // and any other item type is passed over.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ServiceConnectionItem && ((ServiceConnectionItem) item).getServiceType().equals(service)) {
                // getView builds a fresh view for the position, and the click goes to its
                // R.id.layout child. The first matching row wins, so a duplicated service type
                // would only ever reach its first row.
                list.getAdapter().getView(i, null, list).findViewById(R.id.layout).performClick();
                // Idling the main looper runs what the click posted, such as starting an activity
                // or showing a dialog, before the caller looks for it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A service type with no row fails the test instead of doing nothing.
        throw new AssertionError("no row " + service);
    }

    /** Marks the service connected on the stand-in, as its sign-in would. */
    public static BackendStandIn.Service connected(String email, String service) {
        // The match is on the service's type name, not on its map key, and the first match is
        // changed in place on the server's own object.
        for (BackendStandIn.Service s : server.account(email).services.values()) {
            if (s.service.equals(service)) {
                s.connected = true;
                // The token is derived from the type, for example "nest" gives "nest-token".
                s.accessToken = service + "-token";
                return s;
            }
        }
        throw new AssertionError(service);
    }

    @Test
    public void listShowsTheServicesByGroupAndRowsOpenTheirScreens() throws Throwable {
        signUp("lis@connect.example");
        // Nest is marked connected before the list opens, so it is the only service row expected
        // at full alpha below.
        connected("lis@connect.example", "nest");
        MainActivity_ main = openConnections();
        ListView list = list(main);
        // The test waits until row 1, the first row under the Music heading, shows "Spotify"
        // before reading every row.
        idleUntil(() -> visibleTexts(list.getAdapter().getView(1, null, list)).contains("Spotify"));
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row gives its visible texts plus "off" when its alpha is below 1 and "on"
            // otherwise. Headings always come out "on".
            rows.append(visibleTexts(row)).append(row.getAlpha() < 1 ? "off " : "on ");
        }
        assertEquals("[Music]on [Spotify]off [Deezer]off [Radio]off [News radio]off [Smart home]on [Philips Hue, 0 bulbs]off "
                + "[Nest, 0 devices]on [Sleep companion, 0 bulbs]off [Calendar]on [Google Calendar]off [Health]on [Fitbit]off ",
                rows.toString());

        // Each tap starts one activity, and the intent's extras carry the server's id of the
        // tapped service, such as srv-5 for Philips Hue.
        tap(main, "philips_hue");
        assertEquals("srv-5", started(main, HueActivity_.class).getStringExtra("extra_service_id"));
        tap(main, "nest");
        assertEquals("srv-6", started(main, NestProductActivity_.class).getStringExtra("extra_service_id"));
        tap(main, "sleep_companion");
        started(main, SleepCompanionActivity_.class);
        // "radio news" opens the same radio screen as "radio"; the int extra "type", here 2, tells
        // them apart.
        tap(main, "radio news");
        assertEquals(2, started(main, ConnectionRadioActivity_.class).getIntExtra("type", 0));
        tap(main, "deezer");
        // Deezer's sign-in is started for a result on the web-view activity with request code 100.
        // The calendar below instead opens a plain view intent on the server's auth URL.
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ConnectionWebViewActivity_.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(100, signIn.requestCode);
        tap(main, "google_calendar");
        assertEquals(server.url() + "/companion/get/services/auth?service=srv-8",
                shadowOf(main).getNextStartedActivity().getDataString());
        // The calendar's service id is saved when its row is tapped, before any callback. The
        // callback test below taps first for this reason.
        assertEquals("srv-8", new MusicPrefs(context).calendarService().get());
    }

    @Test
    public void calendarSignInCallbackSendsItsToken() throws Throwable {
        signUp("cal@connect.example");
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        // The tap has to come before the callback so that the calendar service id is already
        // stored.
        tap(openConnections(controller), "google_calendar");
        // newIntent hands the redirect to the running main activity, as a browser would. The
        // tokens sit in the URI fragment after '#' and arrive URL-decoded, so "tok%201" becomes
        // "tok 1".
        controller.newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("bonjour-open://callback#access_token=tok%201&refresh_token=ref&token_type=Bearer&expiry_date=3600")));
        BackendStandIn.Service calendar = server.account("cal@connect.example").services.get("srv-8");
        // The token reaches the server later, so the test waits on the server's flag instead of
        // asserting at once.
        idleUntil(() -> calendar.connected);
        assertEquals("tok 1 ref Bearer", calendar.accessToken + " " + calendar.refreshToken + " " + calendar.tokenType);
    }

    /** The service's sign-in page sends the app back to its redirect with a code. */
    void signIn(MainActivity_ main, String redirect) throws InterruptedException {
        // The pending for-result intent from the tap is used to build the sign-in page, so the
        // page gets the same extras.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ConnectionWebViewActivity_ page = Robolectric.buildActivity(ConnectionWebViewActivity_.class, request.intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // Calling onPageStarted with the redirect URL plays the page's move to the app's custom
        // scheme, and the page reacts by finishing with a result.
        shadowOf(web).getWebViewClient().onPageStarted(web, redirect, null);
        idleUntil(page::isFinishing);
        // Results are not routed between separately built activities, so the page's result code
        // and intent are handed to main under the original request intent. The looper then runs
        // main's handling of them.
        shadowOf(main).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deezerConnectsThroughItsSignInPage() throws Throwable {
        signUp("dee@connect.example");
        MainActivity_ main = openConnections();
        tap(main, "deezer");
        // The redirect carries the code "c0de". Afterwards the server lists Deezer as connected,
        // and MusicPrefs holds the same access token.
        signIn(main, "exampleapp-deezer://?code=c0de");
        BackendStandIn.Service deezer = server.account("dee@connect.example").services.get("srv-2");
        assertTrue(deezer.connected);
        assertEquals(deezer.accessToken, new MusicPrefs(context).deezerToken().get());
        assertTrue(visibleTexts(main.getWindow().getDecorView()).contains("Success"));
        // "Success" shows first and the free-account popup comes later, so the test waits for the
        // dialog's text.
        idleUntil(() -> dialogText().contains("not a premium account"));
    }

    @Test
    public void spotifySignInOfAFreeAccountMeetsTheNotPremiumPopup() throws Throwable {
        signUp("spo@connect.example");
        MainActivity_ main = openConnections();
        tap(main, "spotify");
        signIn(main, "exampleapp-spotify://?code=c0de");
        assertTrue(server.account("spo@connect.example").services.get("srv-1").connected);
        idleUntil(() -> dialogText().contains("not a premium account"));
    }

    @Test
    public void nestConnectsWithTheCodeOfItsRedirect() throws Throwable {
        signUp("nsi@connect.example");
        MainActivity_ main = openConnections();
        tap(main, "nest");
        signIn(main, "exampleapp-nest://?code=c0de");
        assertTrue(server.account("nsi@connect.example").services.get("srv-6").connected);
    }

    @Test
    public void refusedSignInIsReportedAsFailed() throws Throwable {
        signUp("ref@connect.example");
        MainActivity_ main = openConnections();
        tap(main, "deezer");
        // An empty code in the redirect leaves the service unconnected, and the screen shows
        // "Error" without "Success".
        signIn(main, "exampleapp-deezer://?code=");
        assertFalse(server.account("ref@connect.example").services.get("srv-2").connected);
        List<String> shown = visibleTexts(main.getWindow().getDecorView());
        assertTrue(shown.contains("Error") && !shown.contains("Success"));
    }

    @Test
    public void deezerIsDisconnectedAfterConfirming() throws Throwable {
        signUp("dis@connect.example");
        BackendStandIn.Service deezer = connected("dis@connect.example", "deezer");
        MainActivity_ main = openConnections();
        // The list makes the only music service connected the default.
        idleUntil(() -> deezer.isDefault);
        // The current fragment is kept so the test can wait for a new instance. The identity check
        // matters because the replacement has the same class.
        Object before = main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        tap(main, "deezer");
        // Tapping a connected row asks for confirmation instead of signing in. Clicking
        // R.id.confirmation in the latest dialog confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmation).performClick();
        idleUntil(() -> !deezer.connected);
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment) != before);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof ConnectionFragmentImpl);
    }

    @Test
    public void calendarDisconnectKeepsTheDeezerSong() throws Throwable {
        signUp("cad@connect.example");
        BackendStandIn.Service calendar = connected("cad@connect.example", "google_calendar");
        // A Deezer song, id 42 titled "Sunrise Walk", is saved before the calendar is
        // disconnected, and both values must survive the disconnect.
        new SpotifyPrefs(context).edit().deezerId().put(42L).deezerTitle().put("Sunrise Walk").apply();
        MainActivity_ main = openConnections();
        tap(main, "google_calendar");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmation).performClick();
        idleUntil(() -> !calendar.connected);
        assertEquals("Sunrise Walk", new SpotifyPrefs(context).deezerTitle().get());
        assertEquals(42L, (long) new SpotifyPrefs(context).deezerId().get());
    }

    @Test
    public void radioStationBecomesTheDefault() throws Throwable {
        signUp("rad@connect.example");
        MainActivity_ main = openConnections();
        tap(main, "radio");
        Activity radio = next(main, ConnectionRadioActivity_.class);
        ListView stations = radio.findViewById(R.id.list);
        idleUntil(() -> stations.getAdapter() != null && stations.getChildCount() > 0);
        // The first level of the radio screen lists categories. Clicking position 0, Jazz,
        // replaces them with that category's stations.
        assertEquals("[Jazz, Classical, Rock, Electronic]", visibleTexts(stations).toString());
        stations.performItemClick(stations.getChildAt(0), 0, 0);
        idleUntil(() -> visibleTexts(stations).contains("Smooth Jazz Lounge"));
        // Clicking the first station makes it the server's default radio, with its name in
        // metadata. Its URI then ends up in the radioMusical preference.
        stations.getChildAt(0).performClick();
        BackendStandIn.Service service = server.account("rad@connect.example").services.get("srv-3");
        idleUntil(() -> service.isDefault);
        assertEquals("Smooth Jazz Lounge", service.metadata.get("stationName").getAsString());
        idleUntil(() -> service.uri.equals(new MusicPrefs(context).radioMusical().get()));
    }

    /** On the news radio screen, a listing that fails to open leaves taps working once the lock delay has passed. */
    @Test
    public void newsRadioTapsWorkAgainAfterAListingFails() throws Throwable {
        signUp("nws@connect.example");
        // The first two "n-us" stations are pointed at failing browse URLs for this test. Their
        // original streams are kept and put back in finally, even when the test fails.
        List<RadioDirectory.Station> news = server.radio.categories.get("n-us").stations;
        String[] streams = {news.get(0).stream, news.get(1).stream};
        news.get(0).stream = server.url() + "/browse?id=gone";
        news.get(1).stream = server.url() + "/browse?id=g1";
        try {
            MainActivity_ main = openConnections();
            tap(main, "radio news");
            ListView stations = next(main, ConnectionRadioActivity_.class).findViewById(R.id.list);
            idleUntil(() -> stations.getAdapter() != null && stations.getChildCount() > 0);
            // Clicking station 0 opens its listing, which fails.
            stations.performItemClick(null, 0, 0);
            // Each poll first moves the looper clock 100 ms so the tap lock can run out, then taps
            // station 1. The loop ends once that listing's "Smooth Jazz Lounge" is shown, so taps
            // work again.
            idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                stations.performItemClick(null, 1, 1);
                return visibleTexts(stations).contains("Smooth Jazz Lounge");
            });
        } finally {
            news.get(0).stream = streams[0];
            news.get(1).stream = streams[1];
        }
    }
}
