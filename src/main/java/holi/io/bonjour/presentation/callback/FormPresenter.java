/*
 * Sends text to the current BLE device and uses the toggle's checked state to show that a send is
 * in flight.
 */
package holi.io.bonjour.presentation.callback;

import holi.io.bonjour.presentation.ble.BleDeviceBase;
import holi.io.bonjour.presentation.ble.BonjourBleDevice;
import holi.io.bonjour.presentation.view.mvp.ToggleView;

public class FormPresenter {

    ToggleView view;
    BonjourBleDevice service;
    boolean busy = false;

    public void attachView(ToggleView scanView) {
        this.view = scanView;


        // With no device instance, the activity is finished and service stays null, so submit must
        // not be reached afterwards.
        if ((service = (BonjourBleDevice) BleDeviceBase.getInstance()) == null) {
            view.getActivity2().finish();
            return;
        }
    }

    public void submit(String text) {
        // Calls made while a send is pending are dropped; the callback clears busy and re-checks
        // the toggle whatever the result.
        if (!busy) {
            busy = true;
            view.setChecked(false);

            service.sendIntValue(text, result -> {
                busy = false;
                view.setChecked(true);
            });
        }

    }

    public void detach() {

    }
}
