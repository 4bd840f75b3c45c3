/*
 * Contract for the alarm menu screen: it displays alarms with their trigger services and a placebo
 * flag, and redraws the menu on request.
 */
package holi.io.bonjour.presentation.activity.alarm.contract;

import holi.io.bonjour.presentation.model.AlarmModel;
import holi.io.bonjour.presentation.model.ServiceModel;
import holi.io.bonjour.presentation.view.mvp.ActivityView;

import java.util.List;

public interface AlarmMenuView extends ActivityView{
  void bindAlarms(List<AlarmModel> alarms, List<ServiceModel> triggers, boolean showPlacebo);
  void refreshMenu();
}
