package holi.io.bonjour.presentation.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link WifiHelper} on the system's WifiManager.
 */
public final class WifiHelperImpl implements WifiHelper {

	private final WifiManager wifiManager;

	private WifiHelperImpl(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public static WifiHelperImpl create(Context context) {
		return new WifiHelperImpl(context);
	}

	@Override
	public void startScan() {
		wifiManager.startScan();
	}

	/**
	 * The names of the networks the last scan found, each once, hidden ones left out.
	 */
	@Override
	public List<String> getScanResultSsids() {
		List<String> ssids = new ArrayList<>();
		// No scan has run yet when the list is null.
		List<ScanResult> results = wifiManager.getScanResults();
		for (ScanResult result : results == null ? new ArrayList<ScanResult>() : results) {
			if (result.SSID != null && !result.SSID.isEmpty() && !ssids.contains(result.SSID)) {
				ssids.add(result.SSID);
			}
		}
		return ssids;
	}

	@Override
	public boolean isWifiEnabled() {
		return wifiManager.isWifiEnabled();
	}

	@Override
	public void enableWifi() {
		wifiManager.setWifiEnabled(true);
	}
}
