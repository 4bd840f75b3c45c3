package holi.io.bonjour.presentation.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.UUID;

/**
 * The clock over Bluetooth LE. Its code service takes the 4-digit code typed on the
 * setup code screen as one integer.
 */
public class BonjourBleDevice extends BleDeviceBase {

    static final UUID CODE_SERVICE = UUID.fromString("6e8a0001-2c3d-4b5a-9f10-b0a7c1d2e3f4");
    static final UUID CODE_CHARACTERISTIC = UUID.fromString("6e8a0002-2c3d-4b5a-9f10-b0a7c1d2e3f4");

    public BonjourBleDevice(Context context, BluetoothDevice device) {
        super(context, device);
    }

    /**
     * Sends the digits as an integer, so "0042" arrives as 42.
     */
    public void sendIntValue(String digits, ValueListener listener) {
        writeInt(CODE_SERVICE, CODE_CHARACTERISTIC, Integer.parseInt(digits), listener);
    }
}
