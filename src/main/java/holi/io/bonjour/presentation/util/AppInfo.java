package holi.io.bonjour.presentation.util;

/**
 * The app's build number and the environment it is built for, as the device screen shows them.
 */
public class AppInfo {

	private static final int BUILD = 36;

	private static final String ENVIRONMENT = "PRODUCTION";

	public static String getVersionString() {
		return String.valueOf(BUILD);
	}

	public static String getEnvironmentLabel() {
		return ENVIRONMENT;
	}
}
