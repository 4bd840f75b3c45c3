/*
 * Result contract whose result is a list of ConnectionBase entries.
 */
package holi.io.bonjour.presentation.view.mvp;

import holi.io.bonjour.presentation.activity.connection.ConnectionBase;

import java.util.List;

public interface ConnectionsView extends ResultView<List<ConnectionBase>> {

}
