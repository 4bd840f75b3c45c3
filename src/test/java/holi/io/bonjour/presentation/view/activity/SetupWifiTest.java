/*
 * Tests the step that gives the clock the home network. openWifiStep grants coarse location, seeds
 * three scan results and reaches SetupWifiActivity through the success step's button. The first
 * test registers a clock, checks the network choice and the credentials the server receives, then
 * follows pairing to the update step. The second test skips registration and expects the failure
 * screen. The third test turns Wi-Fi and location off and checks that the connection screen turns
 * Wi-Fi on, sends the user to the location settings, and closes once location is back.
 */
package holi.io.bonjour.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Spinner;

import holi.io.bonjour.R;
import holi.io.bonjour.StandInTest;
import holi.io.bonjour.domain.account.UpdateProfileUseCaseImpl;
import holi.io.bonjour.domain.model.DeviceInfo;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.BackendStandIn;

/** The clock is given the home Wi-Fi: the networks around, the password, the pairing. */
public class SetupWifiTest extends StandInTest {

    WifiManager wifi() {
        return (WifiManager) context.getSystemService(Application.WIFI_SERVICE);
    }

    /** The phone's location permission, and the networks its last scan found. */
    Activity openWifiStep() {
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        List<ScanResult> found = new ArrayList<>();
        // The clock's own network is among the results; the tests then expect the spinner to
        // preselect "Home", not the clock's network or the neighbour's.
        for (String ssid : new String[] {"BONJOUR-1234", "Home", "Neighbour"}) {
            ScanResult result = new ScanResult();
            result.SSID = ssid;
            found.add(result);
        }
        shadowOf(wifi()).setScanResults(found);
        Activity success = open(SetupSuccessActivity_.class);
        click(success, R.id.button);
        return next(success, SetupWifiActivity_.class);
    }

    @Test
    public void clockReceivesTheHomeWifiAndComesOnline() throws Throwable {
        signUp("rosa@example.org");
        DeviceInfo info = new DeviceInfo();
        info.setVersion("Bonjour");
        info.setName("fr_FR");
        info.setModel("AA:BB:CC:DD:EE:01");
        // The clock is registered first, so the server can match the sent credentials to clock.id.
        assertTrue(await(UpdateProfileUseCaseImpl.create(context), info));
        BackendStandIn.Device clock = server.devices.get(new SetupPrefs(context).deviceId().get());

        Activity wifi = openWifiStep();
        assertEquals("Home", ((Spinner) wifi.findViewById(R.id.wifi)).getSelectedItem());
        // The button stays disabled until a password is typed.
        assertFalse(wifi.findViewById(R.id.button).isEnabled());
        type(wifi, R.id.password, "k3y");
        click(wifi, R.id.button);
        idleUntil(() -> shadowOf(wifi).peekNextStartedActivity() != null);
        // The last credentials the server received must carry the clock's id, the chosen network
        // and the typed password.
        BackendStandIn.WifiCredentials sent = server.wifi.get(server.wifi.size() - 1);
        assertEquals(clock.id + " Home k3y", sent.deviceId + " " + sent.ssid + " " + sent.password);

        Activity process = next(wifi, SetupWifiProcessActivity_.class);
        idleUntil(() -> shadowOf(process).peekNextStartedActivity() != null);
        // By the time the process step moves on, the server shows the clock online.
        assertTrue(clock.online);
        Activity done = next(process, SetupWifiSuccessActivity_.class);
        click(done, R.id.button);
        started(done, SetupUpdateActivity_.class);
    }

    @Test
    public void refusedPairingOffersToStartAgain() throws Throwable {
        // No account and no registered clock here, so the test expects pairing to fail and the
        // failure screen to open.
        Activity wifi = openWifiStep();
        type(wifi, R.id.password, "k3y");
        click(wifi, R.id.button);
        idleUntil(() -> shadowOf(wifi).peekNextStartedActivity() != null);
        Activity failed = next(wifi, SetupWifiFailedActivity_.class);
        click(failed, R.id.button);
        started(failed, SetupBonjourActivity_.class);
    }

    @Test
    public void wifiAndLocationOffAskToTurnThemOn() {
        LocationManager locations = (LocationManager) context.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(false);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Wi-Fi and every location provider are turned off before the step opens.
        wifi().setWifiEnabled(false);
        openWifiStep();
        // With the Wi-Fi off, no scan has run.
        shadowOf(wifi()).setScanResults(null);
        // The connection screen is started from the application context, so it is read from the
        // application's shadow, not from an activity's.
        Intent intent = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(SetupConnectionActivity_.class.getName(), intent.getComponent().getClassName());
        ActivityController<SetupConnectionActivity_> controller =
                Robolectric.buildActivity(SetupConnectionActivity_.class, intent).setup();
        Activity connection = controller.get();
        assertFalse(connection.isFinishing());

        click(connection, R.id.button);
        // Pressing the button turns Wi-Fi on directly but opens the location settings for
        // location; the screen stays open meanwhile.
        assertTrue(wifi().isWifiEnabled());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(connection).getNextStartedActivity().getAction());
        assertFalse(connection.isFinishing());
        // The user turns the location on in the settings.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Once location is on again, idling lets the screen see the change and finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connection.isFinishing());
        // The controller destroys the connection screen at the end of the test.
        controller.destroy();
    }
}
