package holi.io.bonjour.presentation.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * A Bluetooth LE device the app talks to over GATT. Building one connects to it; once its
 * services are known it becomes the instance getInstance returns, until it disconnects.
 */
public abstract class BleDeviceBase extends BluetoothGattCallback {

    /**
     * Told on the main thread whether a written value reached the device.
     */
    public interface ValueListener {
        void onValueSent(boolean sent);
    }

    private static BleDeviceBase instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    BluetoothGatt gatt;

    ValueListener pendingListener;

    protected BleDeviceBase(Context context, BluetoothDevice device) {
        gatt = device.connectGatt(context.getApplicationContext(), false, this);
    }

    /**
     * The connected device, or null when none is.
     */
    public static BleDeviceBase getInstance() {
        return instance;
    }

    /**
     * Writes an unsigned 32-bit integer to the characteristic; the listener hears the outcome.
     */
    protected void writeInt(UUID service, UUID characteristic, int value, ValueListener listener) {
        BluetoothGattService gattService = gatt.getService(service);
        BluetoothGattCharacteristic target = gattService == null ? null : gattService.getCharacteristic(characteristic);
        if (target == null) {
            notifyListener(listener, false);
            return;
        }
        target.setValue(value, BluetoothGattCharacteristic.FORMAT_UINT32, 0);
        ValueListener previous = pendingListener;
        pendingListener = listener;
        if (!gatt.writeCharacteristic(target)) {
            pendingListener = previous;
            notifyListener(listener, false);
        }
    }

    private void notifyListener(ValueListener listener, boolean sent) {
        if (listener != null) {
            mainHandler.post(() -> listener.onValueSent(sent));
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            bluetoothGatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            ValueListener listener = pendingListener;
            pendingListener = null;
            notifyListener(listener, false);
            if (instance == this) {
                instance = null;
            }
            bluetoothGatt.close();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            instance = this;
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
        ValueListener listener = pendingListener;
        pendingListener = null;
        notifyListener(listener, status == BluetoothGatt.GATT_SUCCESS);
    }
}
