/*
 * Reports setup readiness from two helpers built once from the context: a Wi-Fi helper and a
 * location checker.
 */
package holi.io.bonjour.presentation.util;

import android.content.Context;

public final class NetworkStatusImpl implements NetworkStatus {

	private final WifiHelper wifi;
	private final LocationChecker location;

	private NetworkStatusImpl(Context context) {
		wifi = WifiHelperImpl.create(context);
		location = AppLocationChecker.getInstance(context);
	}

	public static NetworkStatusImpl create(Context context) {
		return new NetworkStatusImpl(context);
	}

	@Override
	public boolean isReady() {
		// Short-circuits: location is not queried while Wi-Fi is off.
		return wifi.isWifiEnabled() && location.isLocationEnabled();
	}
}
