/*
 * Lets the carousel adapter get its item list without depending on how the items are built.
 */
package holi.io.bonjour.presentation.activity.alarm.settings;

import android.app.Activity;

import holi.io.bonjour.presentation.model.ServiceModel;

import java.util.List;

public interface SoundItemsProvider {

    List<SoundItem> buildItems(ServiceModel[] services, Activity activity, String defSrvSubtitle, String srvName);
}
