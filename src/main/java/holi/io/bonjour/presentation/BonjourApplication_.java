/*
 * Concrete application entry point that publishes itself as a static instance and builds every
 * collaborator of BonjourApplication before the startup logic runs. In onCreate the instance is
 * stored first, then initComponents assigns all fields and ends by calling initialize, and only
 * after that does the platform's onCreate run.
 */
package holi.io.bonjour.presentation;

import holi.io.bonjour.data.remote.NetworkClientSingleton;
import holi.io.bonjour.domain.account.RegisterUseCaseImpl;
import holi.io.bonjour.presentation.resource.StringResolverFactory;
import holi.io.bonjour.presentation.receiver.LocationReceiver_;
import holi.io.bonjour.presentation.receiver.WifiReceiver_;
import holi.io.bonjour.presentation.http.RestManager_;
import holi.io.bonjour.presentation.storage.MusicPrefs;
import holi.io.bonjour.presentation.storage.SetupPrefs;
import holi.io.bonjour.presentation.storage.sql.TranslationDaoImpl;

public final class BonjourApplication_ extends BonjourApplication {
  private static BonjourApplication instance;

  /**
   * Returns null until onCreate has run.
   */
  public static BonjourApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    instance = this;
    initComponents();
    super.onCreate();
  }

  private void initComponents() {
    this.preferences = new MusicPrefs(this);
    this.storage = new SetupPrefs(this);
    this.stringProvider = StringResolverFactory.getInstance(this);
    this.wifiReceiver = WifiReceiver_.getInstance_(this);
    this.locationReceiver = LocationReceiver_.getInstance_(this);
    this.keyValueStore = TranslationDaoImpl.getInstance_(this);
    this.restManager = RestManager_.getInstance_(this);
    this.translationInteractor = RegisterUseCaseImpl.create(this);
    this.repository = NetworkClientSingleton.getInstance(this);
    // Must stay last: initialize reads storage, repository, keyValueStore, restManager and
    // translationInteractor assigned above.
    initialize();
  }
}
