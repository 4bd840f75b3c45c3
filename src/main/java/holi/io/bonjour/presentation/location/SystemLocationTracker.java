/*
 * Factory for a LocationTracker that takes its LocationManager from the context's LOCATION_SERVICE
 * and keeps the same context for the permission checks in fetchLocation.
 */
package holi.io.bonjour.presentation.location;

import android.content.Context;
import android.location.LocationManager;

public final class SystemLocationTracker extends LocationTracker {
  private Context appContext;

  private SystemLocationTracker(Context context) {
    appContext = context;
    init();
  }

  public static SystemLocationTracker create(Context context) {
    return new SystemLocationTracker(context);
  }

  private void init() {
    this.locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
    this.context = appContext;
  }
}
