/*
 * Data holder for one service row in the connections list. Its fields are package-private and are
 * read directly by the adapter, the row view and the fragment, so only some of them have getters.
 */
package holi.io.bonjour.presentation.activity.connection;

public class ServiceConnectionItem extends ConnectionBase {
	String activeLogoUrl;
	String inactiveLogoUrl;
	String titleKey;
	/**
	 * Chooses between the active and inactive logo and styling in the row, and is set to true
	 * locally by ConnectionListAdapter.selectService.
	 */
	boolean connected;
	boolean selected;
	String id;
	String secondaryInfo;
	String serviceType;
	String subtitle;
	/**
	 * Both counts default to 0, which the row formats into its title when no count is set.
	 */
	int bulbCount = 0;
	int deviceCount = 0;
	/**
	 * Passed to the sleep companion screen when that row is clicked.
	 */
	boolean pending;

	public void setActiveLogoUrl(String activeLogoUrl) {
		this.activeLogoUrl = activeLogoUrl;
	}

	public void setInactiveLogoUrl(String inactiveLogoUrl) {
		this.inactiveLogoUrl = inactiveLogoUrl;
	}

	public String getTitleKey() {
		return titleKey;
	}

	public void setTitleKey(String titleKey) {
		this.titleKey = titleKey;
	}

	public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setSecondaryInfo(String secondaryInfo) {
		this.secondaryInfo = secondaryInfo;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setBulbCount(int bulbCount) {
		this.bulbCount = bulbCount;
	}

	public void setDeviceCount(int deviceCount) {
		this.deviceCount = deviceCount;
	}

	public boolean isPending() {
		return pending;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}
}
