/*
 * Runs MainActivity_ under Robolectric against a test server and drives its drawer. Drawer rows 1
 * to 7 show the profile, connections, clock settings, voice, conversation history and guide lists,
 * and start the examples screen. Other tests change clock settings, the voice switch and
 * voiceprint, reset or add a clock, edit the profile and its working days, sign out, and follow
 * the first-start popup. clock() puts a fully set device on the server for an account, pick clicks
 * a drawer row and idles, and texts joins a window's visible strings. Results from the server come
 * later, so tests wait on server fields or screen text.
 */
package holi.io.bonjour.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;

import holi.io.bonjour.R;
import holi.io.bonjour.StandInTest;
import holi.io.bonjour.presentation.activity.connection.ConnectionFragmentImpl;
import holi.io.bonjour.presentation.dialog.ConnectionActivity_;
import holi.io.bonjour.presentation.dialog.DashboardDialogActivity_;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.view.fragment.DashboardFragment2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;

import standin.BackendStandIn;

/** The main screen: the drawer's screens with the server's data, the clock's and the profile's settings. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenTest extends StandInTest {

    @Before
    public void noGeocoder() {
        // Robolectric's Geocoder is reported absent before each test, so Geocoder.isPresent()
        // returns false.
        ShadowGeocoder.setIsPresent(false);
    }

    /** A clock of the account on the stand-in, online, voice on and a voiceprint recorded. */
    BackendStandIn.Device clock(String email) {
        BackendStandIn.Device clock = new BackendStandIn.Device();
        clock.id = "clock-" + email;
        clock.owner = email;
        clock.name = "Bedside";
        clock.registered = "2017-08-01T10:00:00";
        clock.wifi = "HomeNet";
        clock.firmware = "2.1";
        clock.measurement = "metric";
        // Clock 2 shows as "Digital" in the settings text. The settings test picks item 1 to get
        // 1, shown as "Analogue".
        clock.clock = 2;
        clock.luminosity = 40;
        clock.language = "en_US";
        clock.online = true;
        clock.biometry = true;
        clock.voiceState = 2;
        // The insert holds the server's monitor, so it does not interleave with other code that
        // synchronizes on the server.
        synchronized (server) {
            server.devices.put(clock.id, clock);
        }
        return clock;
    }

    static MainActivity_ pick(MainActivity_ main, int row) {
        ListView menu = main.findViewById(R.id.menu);
        // The row index is passed as both position and id, with no row view.
        menu.performItemClick(null, row, row);
        // Idling puts the row's screen in place before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static String texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView()).toString();
    }

    static Fragment shown(MainActivity_ main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void drawerRowsShowTheirScreensWithTheServersData() throws Throwable {
        signUp("ana@main.example");
        // The prepare_time of 45 shows in the profile text after the email and age.
        server.account("ana@main.example").profile.addProperty("prepare_time", "45");
        server.addConversation(clock("ana@main.example").id, "What time is it", "time", "It is seven");
        MainActivity_ main = open(MainActivity_.class);
        // Before any drawer pick, the dashboard is the shown fragment.
        assertTrue(shown(main) instanceof DashboardFragment2);
        idleUntil(() -> texts(main).contains("No alarm for tomorrow"));
        pick(main, 1);
        idleUntil(() -> texts(main).contains("Ana Lopez, Member since"));
        assertTrue(texts(main).contains("ana@main.example, 0 years old, 45"));
        pick(main, 3);
        idleUntil(() -> texts(main).contains("Bedside"));
        assertTrue(texts(main).contains("Connected, HomeNet, Change Wi-Fi, 1.0, 2.1, English (US), Change language, Digital"));
        pick(main, 4);
        idleUntil(() -> ((SwitchButton) main.findViewById(R.id.switchButton)).isChecked());
        pick(main, 5);
        idleUntil(() -> texts(main).contains("It is seven"));
        pick(main, 6);
        idleUntil(() -> texts(main).contains("Create your first alarm"));
        pick(main, 2);
        assertTrue(shown(main) instanceof ConnectionFragmentImpl);
        // Row 7 starts HelpActivity_ instead of swapping the fragment.
        pick(main, 7);
        Activity examples = next(main, HelpActivity_.class);
        idleUntil(() -> texts(examples).contains("Wake me up at seven"));
        // Back from the connections screen returns to the dashboard instead of closing the
        // activity.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof DashboardFragment2);
    }

    @Test
    public void guideEntryOpensItsPage() throws Throwable {
        signUp("guy@main.example");
        RecyclerView guide = pick(open(MainActivity_.class), 6).findViewById(R.id.recyclerView);
        // The guide list binds its first holder only after its data arrives, so the test waits for
        // position 0.
        idleUntil(() -> guide.findViewHolderForAdapterPosition(0) != null);
        guide.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.headLayout).performClick();
        WebViewActivity_ page = next((Activity) guide.getContext(), WebViewActivity_.class);
        assertEquals(server.url() + "/guide/clock", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void firstStartPopupLeadsToTheConnectionsOnce() throws Throwable {
        signUp("pop@main.example");
        MainActivity_ main = open(MainActivity_.class);
        // A new account's first open starts DashboardDialogActivity_. Its button finishes it,
        // opens ConnectionActivity_ and clears showPopup.
        Activity popup = next(main, DashboardDialogActivity_.class);
        click(popup, R.id.button);
        assertTrue(popup.isFinishing());
        Activity connections = next(popup, ConnectionActivity_.class);
        assertFalse(new SetupPrefs(context).showPopup().get());
        click(connections, R.id.button);
        assertTrue(connections.isFinishing());
        // A second open of the main screen starts nothing, so the popup appears once per setup.
        assertNull(shadowOf(open(MainActivity_.class)).getNextStartedActivity());
    }

    @Test
    public void clockSettingsAreSavedOnTheClock() throws Throwable {
        signUp("cid@main.example");
        BackendStandIn.Device clock = clock("cid@main.example");
        MainActivity_ main = pick(open(MainActivity_.class), 3);
        idleUntil(() -> texts(main).contains("Bedside"));
        click(main, R.id.bonjourEditName);
        // R.id.bonjourEditName is clicked twice: the name is typed between the clicks, and after
        // the second click the server's device has the new name.
        type(main, R.id.bonjourOwner, "Nightstand");
        click(main, R.id.bonjourEditName);
        idleUntil(() -> "Nightstand".equals(clock.name));
        click(main, R.id.changeClock);
        ListView choices = ((AlertDialog) dialog()).getListView();
        // Display choice 1 sets the clock field to 1, shown as "Analogue".
        choices.performItemClick(null, 1, 1);
        idleUntil(() -> clock.clock == 1);
        click(main, R.id.changeLuminosity);
        choices = ((AlertDialog) dialog()).getListView();
        // Luminosity choice at position 6 stores 70 on the clock and shows "70%".
        choices.performItemClick(null, 6, 6);
        idleUntil(() -> clock.luminosity == 70);
        assertTrue(texts(main).contains("Nightstand, Rename, Connected, HomeNet, Change Wi-Fi, 1.0, 2.1, English (US), "
                + "Change language, Analogue, Change clock display, Metric, Change units, 70%"));
    }

    @Test
    public void voiceSwitchAndVoiceprintDeletion() throws Throwable {
        signUp("vic@main.example");
        BackendStandIn.Device clock = clock("vic@main.example");
        MainActivity_ main = pick(open(MainActivity_.class), 4);
        SwitchButton voice = main.findViewById(R.id.switchButton);
        idleUntil(() -> voice.getVisibility() == View.VISIBLE && voice.isChecked());
        // Turning the switch off sets the server's voiceState to 0.
        voice.setChecked(false);
        idleUntil(() -> clock.voiceState == 0);
        // The message button asks for confirmation. Once confirmed, biometry is cleared and the
        // activate button shows.
        click(main, R.id.button_message);
        dialog().findViewById(R.id.confirmation).performClick();
        idleUntil(() -> !clock.biometry && main.findViewById(R.id.activateButton).getVisibility() == View.VISIBLE);
    }

    @Test
    public void resetThenAddAClock() throws Throwable {
        signUp("rex@main.example");
        BackendStandIn.Device clock = clock("rex@main.example");
        MainActivity_ main = pick(open(MainActivity_.class), 3);
        idleUntil(() -> texts(main).contains("Bedside"));
        // A confirmed reset removes the device from the server, and the clock screen turns to its
        // "Add a clock" state.
        click(main, R.id.reinitialise);
        dialog().findViewById(R.id.confirmation).performClick();
        idleUntil(() -> texts(main).contains("Add a clock"));
        assertNull(server.devices.get(clock.id));
    }

    @Test
    public void anAccountWithNoClockIsOfferedToAddOne() throws Throwable {
        signUp("noc@main.example");
        MainActivity_ main = pick(open(MainActivity_.class), 3);
        idleUntil(() -> texts(main).contains("Add a clock"));
        assertNull(dialog());
        click(main, R.id.bonjourAdd);
        // The add button opens the language setup with the welcome flag set.
        assertTrue(started(main, SetupLanguageActivity_.class).getBooleanExtra("intent_extra_show_welcome", false));
        pick(main, 4);
        // With no clock, the voice screen hides the switch and shows the activate button. That
        // button leads to calibration, and calibrating there ends in the calibrate-error popup.
        idleUntil(() -> main.findViewById(R.id.switchButton).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.activateButton).getVisibility());
        assertNull(dialog());
        click(main, R.id.activateButton);
        Activity calibration = next(main, SetupConfigCustomActivity_.class);
        click(calibration, R.id.button);
        String offline = context.getString(R.string.popup_calibrate_error);
        // Several dialogs may be up, so every shown dialog is searched for the error text, not
        // only the latest.
        idleUntil(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(shown -> visibleTexts(shown.getWindow().getDecorView()).contains(offline)));
    }

    @Test
    public void profileEditIsSavedAndShown() throws Throwable {
        signUp("pia@main.example");
        MainActivity_ main = pick(open(MainActivity_.class), 1);
        idleUntil(() -> texts(main).contains("Ana Lopez"));
        click(main, R.id.add);
        Intent edit = started(main, ProfileModificationActivity_.class);
        // The form is built from the intent main started, so it has the same extras.
        ProfileModificationActivity_ form = Robolectric.buildActivity(ProfileModificationActivity_.class, edit).setup().get();
        type(form, R.id.firstname, "Anna");
        click(form, R.id.days);
        android.app.AlertDialog days = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Days-list item 2 is checked, then OK. The profile's working_days then reads [3], one
        // more than the position.
        days.getListView().performItemClick(days.getListView().getAdapter().getView(2, null, days.getListView()), 2, 2);
        days.getButton(Dialog.BUTTON_POSITIVE).performClick();
        click(form, R.id.add);
        // The form saves to the server and then shows a dialog, and the server's profile is
        // checked while the dialog shows.
        idleUntil(() -> dialog() != null && dialog().isShowing());
        JsonObject profile = server.account("pia@main.example").profile;
        assertEquals("Anna [3]", profile.get("user_firstname").getAsString() + " " + profile.get("working_days"));
        dialog().findViewById(R.id.confirmation).performClick();
        assertTrue(form.isFinishing());
        // The form's result is handed to main by hand under the same intent. Main then shows the
        // new first name.
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(main).contains("Anna Lopez"));
    }

    /** Days toggled in the dialog and then dismissed by Back are not saved. */
    @Test
    public void cancelledDaysAreNotSaved() throws Throwable {
        signUp("dan@main.example");
        MainActivity_ main = pick(open(MainActivity_.class), 1);
        idleUntil(() -> texts(main).contains("Ana Lopez"));
        click(main, R.id.add);
        ProfileModificationActivity_ form = next(main, ProfileModificationActivity_.class);
        type(form, R.id.firstname, "Dana");
        click(form, R.id.days);
        android.app.AlertDialog days = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        days.getListView().performItemClick(days.getListView().getAdapter().getView(2, null, days.getListView()), 2, 2);
        // cancel() dismisses the dialog as Back would, so the day checked above is dropped and
        // working_days stays [].
        days.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        click(form, R.id.add);
        idleUntil(() -> dialog() != null && dialog().isShowing());
        JsonObject profile = server.account("dan@main.example").profile;
        assertEquals("Dana []", profile.get("user_firstname").getAsString() + " " + profile.get("working_days"));
    }

    @Test
    public void signOutClearsTheSessionAndOpensTheSignIn() throws Throwable {
        signUp("sol@main.example");
        MainActivity_ main = pick(open(MainActivity_.class), 1);
        click(main, R.id.toolbarOption);
        // Confirming starts the sign-in screen, finishes main, clears setupFinished and leaves the
        // companion token empty.
        dialog().findViewById(R.id.confirmation).performClick();
        started(main, SetupAuthActivity_.class);
        assertTrue(main.isFinishing());
        assertFalse(new SetupPrefs(context).setupFinished().get());
        assertEquals("", new SetupPrefs(context).companionToken().get());
    }
}
