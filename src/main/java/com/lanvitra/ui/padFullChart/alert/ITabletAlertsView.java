/*
 * Callbacks a tablet alerts screen implements to load alerts, handle deletes and clicks, and show
 * a count in its title.
 */
package com.lanvitra.ui.padFullChart.alert;

public interface ITabletAlertsView {
  void loadAlerts();

  void onAlertsDeleted(int index);

  void onAlertsItemClick(int position);

  void setAlertsTitle(int count);
}
