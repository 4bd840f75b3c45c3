/*
 * Menu adapter backed by a LocalizedMenuItemProvider; setup fills the source and context fields,
 * then calls reload so items exist before first use.
 */
package holi.io.bonjour.presentation.view.menu;

import android.content.Context;

public final class MenuAdapter extends BaseMenuAdapter {

    private Context appContext;

    private MenuAdapter(Context appContext) {

        this.appContext = appContext;
        setup();
    }

    public static MenuAdapter create(Context context) {

        return new MenuAdapter(context);
    }

    private void setup() {

        source = LocalizedMenuItemProvider.create(appContext);
        context = appContext;

        reload();
    }
}
