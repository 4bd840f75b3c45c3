/*
 * Wi-Fi operations: scanning, reading found network names, checking and enabling Wi-Fi.
 */
package holi.io.bonjour.presentation.util;

import java.util.List;

public interface WifiHelper {

	void startScan();

	List<String> getScanResultSsids();

	boolean isWifiEnabled();

	void enableWifi();
}
