/*
 * Supplies the menu entries that BaseMenuAdapter loads on reload.
 */
package holi.io.bonjour.presentation.view.menu;

import java.util.List;

public interface MenuItemSource {

    List<MenuItem2> getItems();
}
