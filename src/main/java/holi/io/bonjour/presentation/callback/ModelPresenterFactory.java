/*
 * Subclass of ModelPresenter whose create method builds an instance and fills the inherited
 * fetchOrders, sendMessage and sendCode fields from the given Context. This happens in the private
 * constructor, so the presenter is ready once create returns.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.auth.SendCodeUseCaseImpl;
import holi.io.bonjour.domain.usecase.usecase.messages.FetchOrdersProvider;
import holi.io.bonjour.domain.usecase.usecase.messages.SendMessageWithHeadersProvider;

public final class ModelPresenterFactory extends ModelPresenter {
    private Context context;

    private ModelPresenterFactory(Context context) {

        this.context = context;
        initDependencies();
    }

    public static ModelPresenterFactory create(Context context) {
        return new ModelPresenterFactory(context);
    }

    private void initDependencies() {

         fetchOrders = FetchOrdersProvider.create(context);
         sendMessage = SendMessageWithHeadersProvider.create(context);
         sendCode = SendCodeUseCaseImpl.create(context);
    }
}
