/*
 * Looks up the device's last known location, preferring the network provider and falling back to
 * GPS, and registers itself for updates from each provider it queries. locationManager and context
 * must be set before fetchLocation, as SystemLocationTracker does, or the call ends in its catch
 * block. Each update request uses a 10 second, 5 metre minimum, and the first delivered fix
 * unregisters this listener from all providers. Results stay in lastLocation, latitude and
 * longitude between calls.
 */
package holi.io.bonjour.presentation.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

public class LocationTracker implements LocationListener {
    protected LocationManager locationManager;
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    boolean providerEnabled = false;
    double latitude;
    double longitude;
    Location lastLocation;
    Context context;

    /**
     * Returns null when the network path finds neither location permission granted; otherwise
     * returns lastLocation, which may be null, or kept from an earlier call when no provider is
     * enabled.
     */
    public Location fetchLocation(){
        try {
            //getting GPS status
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            //getting network status
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // providerEnabled is only ever set to true in this method, never cleared.
            if (gpsEnabled || networkEnabled) {
                providerEnabled = true;
                //First get location from Network Provider
                if (networkEnabled) {

                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return null;
                    }
                    // requestLocationUpdates without a Looper argument needs a calling thread that
                    // has one, such as the main thread.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            10000L,
                            5.0F, this);

                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        if (lastLocation!=null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }

                //if GPS Enabled get lat/long using GPS Services
                if (gpsEnabled && (!networkEnabled || lastLocation==null)){
                    // Reached when the network provider is off or gave no fix, so a value held
                    // from an earlier call is not returned again in place of a GPS fix.
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            10000L,
                            5.0F, this);

                    Log.d("GPS Enabled", "GPS Enabled");
                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                        if (lastLocation!= null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed and the method falls through to return lastLocation.
            e.printStackTrace();
        }

        return lastLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stops all updates for this listener after the first fix; the delivered location itself
        // is not stored.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }


}
