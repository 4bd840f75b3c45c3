/*
 * Contract for a screen that toggles loading and displays a list of connections.
 */
package holi.io.bonjour.presentation.activity.connection;

import java.util.List;

public interface ConnectionView {

	void showLoading();

	void showServices(List<ConnectionBase> serviceList);

	void hideLoading();
}
