/*
 * Reports whether the device has either the GPS or the network location provider turned on. It
 * reads the system LocationManager through the context field, which a subclass must set before the
 * first call.
 */
package holi.io.bonjour.presentation.util;

import android.content.Context;
import android.location.LocationManager;

public class LocationChecker {

	Context context;

	// Check if the system location is enabled
	public boolean isLocationEnabled() {

		LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean gps_enabled = false,network_enabled = false;

		// Each provider is queried in its own try block, so an exception from one counts only that
		// provider as disabled and the other is still checked.
		try {
			gps_enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch(Exception ex) {}

		try {
			network_enabled = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch(Exception ex) {}

		boolean isEnabled = gps_enabled || network_enabled;

		return isEnabled;
	}
}
