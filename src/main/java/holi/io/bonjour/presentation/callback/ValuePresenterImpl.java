/*
 * Creates a ValuePresenter through its static create method and backs it with a
 * ContextTransportLabels built from the supplied Context.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.presentation.location.ContextTransportLabels;

public final class ValuePresenterImpl extends ValuePresenter {

    private Context context;

    private ValuePresenterImpl(Context context) {
        this.context = context;

        initDependencies();
    }

    public static ValuePresenterImpl create(Context context) {
        return new ValuePresenterImpl(context);
    }

    private void initDependencies() {
        // setValue writes through this store, so it has to exist before any value is set.
        valueStore = ContextTransportLabels.create(context);
    }

}
