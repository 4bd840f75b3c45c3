/*
 * Maps transport codes 1 to 4 to localized names and persists the chosen code; storage and strings
 * must be filled by a subclass such as ContextTransportLabels.
 */
package holi.io.bonjour.presentation.location;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;
import holi.io.bonjour.presentation.storage.SetupPrefs;

public class TransportLabels {

    SetupPrefs storage;
    StringResolver strings;

    public void setTransport(int transport) {
        storage.edit().transport().put(transport).apply();
    }

    public String getTransportName(int transport) {
        // Codes outside 1 to 4 get an empty string.
        switch (transport) {
            case 1:
                return strings.getString(R.string.profile_transport_car);
            case 2:
                return strings.getString(R.string.profile_transport_bike);
            case 3:
                return strings.getString(R.string.profile_transport_commun);
            case 4:
                return strings.getString(R.string.profile_transport_pedestrian);

        }
        return "";
    }

    public String[] getTransportNames() {
        // Index i holds the name for code i + 1, so position 0 is code 1, the car.
        return new String[]{strings.getString(R.string.profile_transport_car),
                strings.getString(R.string.profile_transport_bike),
                strings.getString(R.string.profile_transport_commun),
                strings.getString(R.string.profile_transport_pedestrian)
        };
    }

}
