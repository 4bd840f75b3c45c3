package holi.io.bonjour.data.repository;

import android.content.Context;

import holi.io.bonjour.data.wifi.WifiConnector;
import holi.io.bonjour.data.wifi.WifiConnectorImpl;
import holi.io.bonjour.domain.repository.PasswordRepository;

import io.reactivex.Observable;

/**
 * {@link PasswordRepository} that joins the clock's own Wi-Fi network with the name and key read
 * from its QR code.
 */
public class CredentialRepositoryImpl implements PasswordRepository {

    private static CredentialRepositoryImpl instance;

    WifiConnector connector;

    public static CredentialRepositoryImpl getInstance(Context context) {
        if (instance == null) {
            instance = new CredentialRepositoryImpl();
            instance.connector = WifiConnectorImpl.getInstance(context);
        }
        return instance;
    }

    /**
     * Asks the system to join the network, then waits until the phone is on it.
     */
    @Override
    public Observable<Boolean> changePassword(String username, String password) {
        connector.connectBySsid(username, password);
        return connector.connectWithRetry(username, password);
    }
}
