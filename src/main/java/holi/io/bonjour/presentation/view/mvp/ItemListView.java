/*
 * Account list result contract that also exposes its items and a service id.
 */
package holi.io.bonjour.presentation.view.mvp;

import holi.io.bonjour.domain.model.Account;

import java.util.List;

public interface ItemListView extends ResultView<List<Account>> {

    List<Account> getItems();

    String getServiceId();
}
