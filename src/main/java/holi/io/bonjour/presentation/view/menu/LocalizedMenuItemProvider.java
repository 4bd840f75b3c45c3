/*
 * Supplies MenuItemProvider's entries with titles resolved through a StringResolver built from the
 * Context; the constructor installs it, so getItems works once create returns.
 */
package holi.io.bonjour.presentation.view.menu;

import android.content.Context;

import holi.io.bonjour.presentation.resource.StringResolverFactory;

public final class LocalizedMenuItemProvider extends MenuItemProvider {

    private Context context;

    private LocalizedMenuItemProvider(Context context) {

        this.context = context;
        setup();
    }

    public static LocalizedMenuItemProvider create(Context context) {

        return new LocalizedMenuItemProvider(context);
    }

    private void setup() {

        strings = StringResolverFactory.create(context);
    }
}
