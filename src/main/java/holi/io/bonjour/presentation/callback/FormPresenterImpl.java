/*
 * Creates a FormPresenter through create and keeps the Context; init assigns nothing, so view and
 * service come only from attachView.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

public final class FormPresenterImpl extends FormPresenter {

    private Context context;

    private FormPresenterImpl(Context context) {
        this.context = context;

        init();
    }

    public static FormPresenterImpl create(Context context) {
        return new FormPresenterImpl(context);
    }

    private void init() {
    }

}
