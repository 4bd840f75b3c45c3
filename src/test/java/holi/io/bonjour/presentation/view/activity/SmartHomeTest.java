package holi.io.bonjour.presentation.view.activity;

import static holi.io.bonjour.presentation.activity.connection.ConnectionsTest.connected;
import static holi.io.bonjour.presentation.activity.connection.ConnectionsTest.openConnections;
import static holi.io.bonjour.presentation.activity.connection.ConnectionsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import holi.io.bonjour.R;
import holi.io.bonjour.StandInTest;
import holi.io.bonjour.presentation.storage.MusicPrefs;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/** The screens the connections list opens for the home's lights, Nest and the music choice. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SmartHomeTest extends StandInTest {

    /**
     * Returns a bound row's view in two waits: first for the adapter to hold the position, then,
     * after scrolling, for a holder at that position, which exists only for rows the list has laid
     * out.
     */
    static View row(Activity screen, int position) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Positions count from zero, so row 2 needs at least three items.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks the child view `id` inside row `position`, then drains the main looper so work the
     * click posted has run before the test goes on.
     */
    static void tapIn(Activity screen, int position, int id) throws InterruptedException {
        row(screen, position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the screen's disconnect button, says yes, and waits for the screen to close. */
    static void disconnect(Activity screen) throws InterruptedException {
        click(screen, R.id.disconnect);
        // The latest dialog is the one the disconnect button just opened; clicking its
        // confirmation view says yes.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmation).performClick();
        // Waiting for the screen to finish means the disconnect has completed before the caller
        // reads the server's state.
        idleUntil(screen::isFinishing);
    }

    @Test
    public void hueBridgeFoundThenChosenLightsAreSaved() throws Throwable {
        signUp("hue@home.example");
        MainActivity_ main = openConnections();
        tap(main, "philips_hue");
        HueActivity_ bridge = next(main, HueActivity_.class);
        // The next button becomes visible once the bridge search has ended; only then is the found
        // text checked.
        idleUntil(() -> bridge.findViewById(R.id.next).getVisibility() == View.VISIBLE);
        assertTrue(visibleTexts(bridge.getWindow().getDecorView()).contains("Hue bridge found"));
        click(bridge, R.id.next);
        HueProductActivity_ lights = next(bridge, HueProductActivity_.class);
        // Rows 0 and 2 are chosen, and the assertion below expects them saved as "1" and "3".
        tapIn(lights, 0, R.id.selection);
        tapIn(lights, 2, R.id.selection);
        click(lights, R.id.button);
        idleUntil(lights::isFinishing);
        assertEquals(Arrays.asList("1", "3"), server.account("hue@home.example").services.get("srv-5").selected);
    }

    @Test
    public void nestRoomIsChosenThenTheDeviceIsSaved() throws Throwable {
        signUp("nes@home.example");
        BackendStandIn.Service nest = connected("nes@home.example", "nest");
        BackendStandIn.NestDevice den = server.home.nest.get("thermostats").get("th-2");
        String room = den.where_name;
        den.where_name = "Den";
        try {
            MainActivity_ main = openConnections();
            tap(main, "nest");
            NestProductActivity_ devices = next(main, NestProductActivity_.class);
            // A device in a room the app does not handle shows "Room not handled".
            assertEquals("[Nest Thermostat, Room not handled]", visibleTexts(row(devices, 2)).toString());
            // Selecting such a device opens a dialog telling the user to choose a room first,
            // instead of selecting it.
            tapIn(devices, 2, R.id.selection);
            assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                    .contains("Choose a room for this device before selecting it."));
            tapIn(devices, 2, R.id.choice);
            // Robolectric only records the room picker's intent, so the test builds
            // `NestLocationActivity_` itself from that intent.
            ShadowActivity.IntentForResult pick = shadowOf(devices).getNextStartedActivityForResult();
            NestLocationActivity_ rooms = org.robolectric.Robolectric.buildActivity(NestLocationActivity_.class, pick.intent).setup().get();
            // Row 3 of the room list is the one the assertion below finds saved as "Office".
            row(rooms, 3).performClick();
            click(rooms, R.id.button);
            idleUntil(rooms::isFinishing);
            assertEquals("{th-2=Office}", server.account("nes@home.example").nestRooms.toString());
            // The picker's result is handed back to the devices screen by hand, and the looper is
            // drained so the row can redraw with the new room.
            shadowOf(devices).receiveResult(pick.intent, shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[Nest Thermostat, Office]", visibleTexts(row(devices, 2)).toString());
            tapIn(devices, 2, R.id.selection);
            click(devices, R.id.button);
            idleUntil(devices::isFinishing);
            assertEquals(Collections.singletonList("th-2"), nest.nestSelected.get("thermostats"));
            // Reopening Nest from the main screen shows that the room was kept, not only drawn on
            // the old screen.
            tap(main, "nest");
            assertEquals("[Nest Thermostat, Office]", visibleTexts(row(next(main, NestProductActivity_.class), 2)).toString());
        } finally {
            den.where_name = room;
        }
    }

    @Test
    public void sleepCompanionKeepsOneBulbAndItsLightSimulator() throws Throwable {
        signUp("sle@home.example");
        MainActivity_ main = openConnections();
        tap(main, "sleep_companion");
        SleepCompanionActivity_ bulbs = next(main, SleepCompanionActivity_.class);
        // Row 0 is selected, then row 1; the assertion keeps only row 1's bulb, so the second
        // choice replaces the first.
        tapIn(bulbs, 0, R.id.selection);
        tapIn(bulbs, 1, R.id.selection);
        // Turning on the simulator opens a confirmation dialog, which is confirmed on the next
        // line.
        tapIn(bulbs, 1, R.id.simulator);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmation).performClick();
        click(bulbs, R.id.button);
        idleUntil(bulbs::isFinishing);
        BackendStandIn.Account account = server.account("sle@home.example");
        assertEquals(Collections.singletonList(server.home.bulbs.get(1).mac), account.services.get("srv-7").selected);
        assertTrue(account.lightSimulator);
    }

    @Test
    public void defaultMusicServiceIsChosen() throws Throwable {
        signUp("mus@home.example");
        BackendStandIn.Service spotify = connected("mus@home.example", "spotify");
        spotify.isDefault = true;
        BackendStandIn.Service deezer = connected("mus@home.example", "deezer");
        MainActivity_ main = openConnections();
        android.widget.ListView list = main.findViewById(R.id.list);
        // Row 0 of the ListView is asked from the adapter directly rather than from a laid-out
        // child.
        View music = list.getAdapter().getView(0, null, list);
        assertEquals("[Music, Default music: Spotify, Change]", visibleTexts(music).toString());
        music.findViewById(R.id.change).performClick();
        ConnectionMusicSelectionActivity_ choice = next(main, ConnectionMusicSelectionActivity_.class);
        click(choice, R.id.layout_deezer);
        click(choice, R.id.button);
        idleUntil(choice::isFinishing);
        // Both flags are checked: Deezer becomes the default and Spotify stops being it.
        assertTrue(deezer.isDefault && !spotify.isDefault);
        // The choice is also stored in the local music preferences.
        assertEquals("deezer", new MusicPrefs(context).selection().get());
    }

    @Test
    public void musicServiceThatIsNotConnectedCannotBecomeTheDefault() throws Throwable {
        signUp("mue@home.example");
        // Only Spotify is connected, so choosing Deezer must fail.
        connected("mue@home.example", "spotify").isDefault = true;
        MainActivity_ main = openConnections();
        android.widget.ListView list = main.findViewById(R.id.list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.change).performClick();
        ConnectionMusicSelectionActivity_ choice = next(main, ConnectionMusicSelectionActivity_.class);
        click(choice, R.id.layout_deezer);
        click(choice, R.id.button);
        // The error dialog appears after the save fails; the test waits for its text before
        // reading it.
        idleUntil(() -> !dialogText().isEmpty());
        assertEquals("[Error, The change could not be saved., OK]", dialogText());
        assertFalse(choice.isFinishing());
    }

    @Test
    public void hueIsDisconnectedFromItsLightsScreen() throws Throwable {
        signUp("hud@home.example");
        MainActivity_ main = openConnections();
        tap(main, "philips_hue");
        HueActivity_ bridge = next(main, HueActivity_.class);
        idleUntil(() -> bridge.findViewById(R.id.next).getVisibility() == View.VISIBLE);
        click(bridge, R.id.next);
        disconnect(next(bridge, HueProductActivity_.class));
        assertFalse(server.account("hud@home.example").services.get("srv-5").connected);
    }

    @Test
    public void nestIsDisconnectedFromItsDevicesScreen() throws Throwable {
        signUp("ned@home.example");
        BackendStandIn.Service nest = connected("ned@home.example", "nest");
        MainActivity_ main = openConnections();
        tap(main, "nest");
        NestProductActivity_ devices = next(main, NestProductActivity_.class);
        // Called only to wait until the list has a bound row before disconnecting.
        row(devices, 0);
        disconnect(devices);
        assertFalse(nest.connected);
    }

    @Test
    public void sleepCompanionIsDisconnectedFromItsBulbsScreen() throws Throwable {
        signUp("sld@home.example");
        MainActivity_ main = openConnections();
        tap(main, "sleep_companion");
        SleepCompanionActivity_ bulbs = next(main, SleepCompanionActivity_.class);
        // As in the Nest test, this waits for the list to load first.
        row(bulbs, 0);
        disconnect(bulbs);
        assertFalse(server.account("sld@home.example").services.get("srv-7").connected);
    }
}
