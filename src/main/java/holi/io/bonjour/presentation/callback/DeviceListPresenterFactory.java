/*
 * Creates a DeviceListPresenter whose fetch use case is built from the given Context; create is
 * the only entry point, since the constructor is private.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;

import holi.io.bonjour.domain.usecase.usecase.contacts.FetchContactsProvider;

public final class DeviceListPresenterFactory extends DeviceListPresenter {
    private Context context;

    private DeviceListPresenterFactory(Context context) {
        this.context = context;
        initDependencies();
    }

    public static DeviceListPresenterFactory create(Context context) {
        return new DeviceListPresenterFactory(context);
    }


    private void initDependencies() {
        this.fetchUseCase = FetchContactsProvider.create(context);
        // release has an empty body in DeviceListPresenter, so this call changes no state.
        release();
    }
}
