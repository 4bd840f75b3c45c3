/*
 * Tests the clock's part of the set-up under Robolectric. The first test reads the clock's QR code
 * from a simulated camera frame. Next, the loading step registers the clock on the server and
 * joins its Wi-Fi, with a failure path to scan again. Last, the code screen writes to the clock's
 * GATT characteristic only once the code is complete. qrFrame builds the frame and wifiState plays
 * the system's Wi-Fi broadcast. openLoading starts the loading step with the three extras the scan
 * test expects the scan to produce. The tests use StandInTest's inherited context, server and
 * helpers such as open, click, next, started, signUp and idleUntil.
 */
package holi.io.bonjour.presentation.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import holi.io.bonjour.R;
import holi.io.bonjour.StandInTest;
import holi.io.bonjour.presentation.barcode.BarcodeCaptureActivity;
import holi.io.bonjour.presentation.ble.BonjourBleDevice;
import holi.io.bonjour.presentation.storage.SetupPrefs;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.BackendStandIn;

/** The clock's QR code, joining the clock, and the code sent to it over Bluetooth. */
public class SetupDeviceTest extends StandInTest {

    /**
     * The scan test expects the ssid, mac and code fields of this JSON to reach the loading step
     * as extra_ssid, extra_serial and extra_password.
     */
    static final String QR = "{\"ssid\":\"BONJOUR-1234\",\"mac\":\"AA:BB:CC:DD:EE:FF\",\"code\":\"s3cret\"}";

    /** A camera preview frame (NV21) whose picture is the QR code of the text. */
    static byte[] qrFrame(String text, Camera.Size size) throws Exception {
        // The matrix is encoded at the preview's full size, so each matrix cell maps to exactly
        // one luma pixel of the frame.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // An NV21 frame is a full-size Y plane followed by a half-size interleaved VU plane, so it
        // takes width*height*3/2 bytes; a 640x480 preview gives 460800. The chroma half keeps
        // Java's zero fill.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            // Only the Y plane is written: index i is column i % width and row i / width. A set
            // module becomes black (0) and an unset one white (255, stored as byte -1).
            frame[i] = (byte) (code.get(i % size.width, i / size.width) ? 0 : 255);
        }
        return frame;
    }

    /** The phone's Wi-Fi as the system reports it to the app. */
    void wifiState(String ssid, DetailedState state, NetworkInfo.State simple) {
        // The SSID goes into the WifiManager's connection info before the broadcast, so a receiver
        // that reads it on the broadcast sees the new network.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi()).setConnectionInfo(info);
        NetworkInfo network = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, simple);
        context.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, network));
        // Idling the main looper runs the registered receivers before the method returns, so
        // callers can assert right after it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    WifiManager wifi() {
        return (WifiManager) context.getSystemService(Application.WIFI_SERVICE);
    }

    @Test
    public void scanUploadsTheProfileAndReadsTheClocksQrCode() throws Throwable {
        // An account must exist before the scan step opens, since that step uploads the profile,
        // which the wait below checks.
        signUp("olga@example.org");
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);
        Activity bonjour = open(SetupBonjourActivity_.class);
        // Opening the scan step records its activity name as the set-up checkpoint.
        assertEquals("SetupBonjourActivity_", new SetupPrefs(context).checkpoint().get());
        // Blocks until the server's copy of the profile has a gender, that is until the upload
        // started by opening this step has arrived.
        idleUntil(() -> server.account("olga@example.org").profile.has("gender"));

        click(bonjour, R.id.button);
        ShadowActivity.IntentForResult scan = shadowOf(bonjour).getNextStartedActivityForResult();
        assertEquals(BarcodeCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scan is started for a result with request code 130; receiveResult below hands the
        // same intent back with the result.
        assertEquals(130, scan.requestCode);
        BarcodeCaptureActivity capture = Robolectric.buildActivity(BarcodeCaptureActivity.class, scan.intent)
                .setup().get();
        SurfaceView preview = capture.findViewById(R.id.preview);
        // Robolectric's fake surface holder never calls surfaceCreated on its own, so the test
        // calls each registered callback; the capture's camera field is read only after this.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        // One preview frame at the camera's own preview size is enough: decoding it finishes the
        // capture activity with RESULT_OK, as the next two lines check.
        shadowOf(camera).invokePreviewCallback(qrFrame(QR, camera.getParameters().getPreviewSize()));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // Robolectric does not carry a result from one activity to another, so the capture's
        // result intent is delivered to the scan step by hand.
        shadowOf(bonjour).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Intent loading = started(bonjour, SetupBonjourLoadingActivity_.class);
        // The three extras are joined with spaces so that one assertion checks all of them in
        // order.
        assertEquals("BONJOUR-1234 AA:BB:CC:DD:EE:FF s3cret", loading.getStringExtra("extra_ssid") + " "
                + loading.getStringExtra("extra_serial") + " " + loading.getStringExtra("extra_password"));
    }

    /**
     * Builds the loading step directly with the extras a scan of QR would give, so the tests below
     * skip the camera.
     */
    Activity openLoading() {
        Intent intent = new Intent(context, SetupBonjourLoadingActivity_.class).putExtra("extra_ssid", "BONJOUR-1234")
                .putExtra("extra_serial", "AA:BB:CC:DD:EE:FF").putExtra("extra_password", "s3cret");
        return Robolectric.buildActivity(SetupBonjourLoadingActivity_.class, intent).setup().get();
    }

    @Test
    public void connectRegistersTheClockAndJoinsItsNetwork() throws Throwable {
        signUp("pia@example.org");
        // The phone starts disconnected from another network, so the loading step has to enable
        // the clock's network itself.
        wifiState("\"Home\"", DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        Activity loading = openLoading();
        // Waits until the app has enabled a network, then checks that its configuration's SSID is
        // the clock's, quoted as WifiConfiguration stores SSIDs.
        idleUntil(() -> shadowOf(wifi()).getLastEnabledNetwork() != null);
        assertEquals("\"BONJOUR-1234\"", shadowOf(wifi()).getWifiConfiguration(
                shadowOf(wifi()).getLastEnabledNetwork().first).SSID);
        // The server device saved under the stored deviceId must carry the scanned MAC, and its
        // token must equal the one saved in SetupPrefs.
        BackendStandIn.Device clock = server.devices.get(new SetupPrefs(context).deviceId().get());
        assertEquals("AA:BB:CC:DD:EE:FF", clock.mac);
        assertEquals(clock.token, new SetupPrefs(context).deviceToken().get());

        // Joining takes the phone a moment; then the system reports the clock's network.
        long joined = System.currentTimeMillis() + 300;
        idleUntil(() -> System.currentTimeMillis() > joined);
        // Reporting the connection to the clock's network is what lets the loading step go on to
        // the success screen.
        wifiState("\"BONJOUR-1234\"", DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
        idleUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
        started(loading, SetupSuccessActivity_.class);
    }

    @Test
    public void failedConnectOffersToScanAgain() throws Throwable {
        // Unlike the test above, no account is signed up and no Wi-Fi state is sent; the test
        // expects the loading step to end on the failure screen.
        Activity loading = openLoading();
        idleUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
        Activity failed = next(loading, SetupFailedActivity_.class);
        click(failed, R.id.button);
        started(failed, SetupBonjourActivity_.class);
        // Retrying starts the scan step and also finishes the failure screen.
        assertTrue(failed.isFinishing());
    }

    @Test
    public void codeGoesToTheClockOverBluetoothOnlyWhenComplete() {
        // The clock, its code service found by the app over Bluetooth.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:FF");
        // Creating BonjourBleDevice opens a GATT connection on the device; the test takes that
        // first connection to drive it.
        new BonjourBleDevice(context, device);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The service and its writable characteristic use the UUIDs the test expects the app to
        // look for; with other UUIDs no write would happen.
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString("6e8a0001-2c3d-4b5a-9f10-b0a7c1d2e3f4"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("6e8a0002-2c3d-4b5a-9f10-b0a7c1d2e3f4"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        // Reporting a successful connection lets discovery find the service above; idling runs the
        // GATT callbacks before the code screen opens.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();

        Activity code = open(SetupCodeActivity_.class);
        EditText input = code.findViewById(R.id.code);
        // Digits are appended one at a time; after three of them the field also shows a dash,
        // giving "004-".
        input.append("0");
        input.append("0");
        input.append("4");
        assertEquals("004-", input.getText().toString());
        // With three digits the button is disabled, and neither a click nor the Enter key (down
        // then up) writes anything, as the null check after idling confirms.
        assertFalse(code.findViewById(R.id.button).isEnabled());
        click(code, R.id.button);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(gatt).getLatestWrittenBytes());

        // The fourth digit completes the code 0042, and the button becomes enabled.
        input.append("2");
        assertTrue(code.findViewById(R.id.button).isEnabled());
        click(code, R.id.button);
        // The code goes out as four bytes with 42 in the first and zeros after it, that is the
        // number 42 least significant byte first.
        assertArrayEquals(new byte[] {42, 0, 0, 0}, shadowOf(gatt).getLatestWrittenBytes());
        assertTrue(code.findViewById(R.id.button).isEnabled());
    }
}
