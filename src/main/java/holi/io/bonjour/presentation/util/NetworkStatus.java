package holi.io.bonjour.presentation.util;

/**
 * Whether the clock can be set up: Wi-Fi and location are both on.
 */
public interface NetworkStatus {

	boolean isReady();
}
