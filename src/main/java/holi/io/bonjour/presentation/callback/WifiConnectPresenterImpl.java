/*
 * Concrete WifiConnectPresenter that builds all its collaborators from a Context before create
 * returns.
 */
package holi.io.bonjour.presentation.callback;

import android.content.Context;
import android.net.wifi.WifiManager;

import holi.io.bonjour.data.wifi.WifiConnectorImpl;
import holi.io.bonjour.domain.usecase.pair.PairActionUseCaseFactory;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.navigation.AppNavigator;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.util.NetworkStatusImpl;

public final class WifiConnectPresenterImpl extends WifiConnectPresenter {

    private Context context;

    private WifiConnectPresenterImpl(Context context) {
        this.context = context;
        initDependencies();
    }

    public static WifiConnectPresenterImpl create(Context context) {
        return new WifiConnectPresenterImpl(context);
    }

    /**
     * Fills every inherited field, including the connector and WifiManager, so the base class
     * never sees them unset.
     */
    private void initDependencies() {
        storage = new SetupPrefs(context);
        // The WifiManager is taken from the application context rather than from the Context that
        // was passed in.
        wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        networkChecker = NetworkStatusImpl.create(context);
        restManager = RestManager_.getInstance_(context);
        connectUseCase = PairActionUseCaseFactory.create(context);
        navigator = AppNavigator.getInstance(context);
        wifiRepository = WifiConnectorImpl.getInstance(context);
    }

}
