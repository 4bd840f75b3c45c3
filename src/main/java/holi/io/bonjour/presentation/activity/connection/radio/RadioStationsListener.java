/*
 * Receives the outcome of a stations request: the stations, an empty result, or a failure.
 */
package holi.io.bonjour.presentation.activity.connection.radio;

import java.util.List;

public interface RadioStationsListener {

    void onStationsLoaded(List<RadioStationItem> stations);

    void onStationsEmpty();

    void onStationsFailed();
}
