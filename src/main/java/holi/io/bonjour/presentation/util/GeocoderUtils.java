package holi.io.bonjour.presentation.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

/**
 * Addresses and coordinates through the platform Geocoder. A lookup that finds nothing or fails,
 * or a platform without a geocoder, gives null.
 */
public class GeocoderUtils {

	/**
	 * The first place found for the text, as {latitude, longitude}.
	 */
	public static double[] getLatLng(Context context, String address) {
		if (!Geocoder.isPresent()) {
			return null;
		}
		try {
			List<Address> addresses = new Geocoder(context).getFromLocationName(address, 1);
			if (addresses == null || addresses.isEmpty()) {
				return null;
			}
			Address found = addresses.get(0);
			return new double[]{found.getLatitude(), found.getLongitude()};
		} catch (IOException | IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * The address lines of the first place found at the coordinates, joined by ", ".
	 */
	public static String getAddressFromLocation(Context context, double latitude, double longitude) {
		if (!Geocoder.isPresent()) {
			return null;
		}
		try {
			List<Address> addresses = new Geocoder(context).getFromLocation(latitude, longitude, 1);
			if (addresses == null || addresses.isEmpty()) {
				return null;
			}
			Address found = addresses.get(0);
			StringBuilder text = new StringBuilder();
			for (int i = 0; i <= found.getMaxAddressLineIndex(); i++) {
				if (i > 0) text.append(", ");
				text.append(found.getAddressLine(i));
			}
			return text.toString();
		} catch (IOException | IllegalArgumentException e) {
			return null;
		}
	}
}
