/*
 * Flattens service settings into one display list, adding a header row before each run of settings
 * that share a label.
 */
package holi.io.bonjour.presentation.mapper;

import android.text.TextUtils;

import holi.io.bonjour.domain.model.ServiceSetting;
import holi.io.bonjour.presentation.activity.connection.ConnectionBase;
import holi.io.bonjour.presentation.activity.connection.ConnectionHeader;
import holi.io.bonjour.presentation.http.converter.ConnectionConverter;

import java.util.ArrayList;
import java.util.List;

public class ConnectionListMapper {
	public List<ConnectionBase> toConnectionItems(final List<ServiceSetting> serviceSettings) {
		final List<ConnectionBase> connections = new ArrayList<ConnectionBase>();
		String label = "";

		// Only consecutive equal labels are grouped: labels A, A, B, A give header A, two items,
		// header B, one item, header A, one item. Each header takes the name of the first setting
		// in its run; a first setting with an empty label gets no header.
		for (final ServiceSetting serviceSetting : serviceSettings) {
			// a header is inserted whenever the label changes
			if (!TextUtils.equals(label, serviceSetting.getLabel())) {
				label = serviceSetting.getLabel();
				connections.add(new ConnectionHeader(serviceSetting.getName(), serviceSetting.getLabel()));
			}

			connections.add(new ConnectionConverter().entityToItem(serviceSetting, serviceSetting.getName()));
		}

		return connections;
	}
}
