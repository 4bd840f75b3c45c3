/*
 * Builds the navigation menu as eight MenuItem2 entries, each pairing an inactive and active
 * drawable with a title looked up through the strings resolver. This class never assigns strings;
 * a subclass such as LocalizedMenuItemProvider must set it before getItems runs, or the first
 * resolve call meets a null reference.
 */
package holi.io.bonjour.presentation.view.menu;

import holi.io.bonjour.R;
import holi.io.bonjour.presentation.resource.StringResolver;

import java.util.Arrays;
import java.util.List;

public class MenuItemProvider implements MenuItemSource {

    StringResolver strings;

    @Override public List<MenuItem2> getItems() {

        // A new fixed-size list of new items is built per call, so every reload starts with
        // nothing selected.
        return Arrays.asList(
            
            new MenuItem2(R.drawable.img_alarm_inactive, R.drawable.img_alarm_active, strings.resolve(R.string.alarmmenu_title)),
            new MenuItem2(R.drawable.img_profil_inactive, R.drawable.img_profil_active, strings.resolve(R.string.menu_profile)),
            new MenuItem2(R.drawable.img_connect_inactive, R.drawable.img_connect_active, strings.resolve(R.string.menu_connections)),
            new MenuItem2(R.drawable.img_bonjour_clock_inactive, R.drawable.img_bonjour_clock_active, strings.resolve(R.string.menu_mybonjour)),
            new MenuItem2(R.drawable.img_menu_biometry_inactive, R.drawable.img_menu_biometry_active, strings.resolve(R.string.menu_biometry)),
            new MenuItem2(R.drawable.chat_black, R.drawable.chat_red, strings.resolve(R.string.menu_conversation)),
            new MenuItem2(R.drawable.img_bonjour_help_inactive, R.drawable.img_bonjour_help_active, strings.resolve(R.string.menu_help)),
            new MenuItem2(R.drawable.img_ask_inactive, R.drawable.img_ask_active, strings.resolve(R.string.menu_example))
        );
    }
}
