/*
 * Tests the chart's Alert tab for AAPL. Two price alerts are set, and the backend posts a trade at
 * 271 between them, so the test then expects the 270 alert as triggered and the 300 one as active.
 * The alerts are filtered through the separate filter screen, the triggered one is reactivated,
 * and one is deleted. `addAlert` fills the add form, and `filter` taps a choice by row index.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import static com.lanvitra.ui.chart.PhoneCharts.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.ui.alerts.AddAlertActivity;
import com.lanvitra.ui.chart.PhoneCharts;
import com.lanvitra.ui.chart.activities.AlertsFilterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlertsFragmentsTest {

    @After
    public void signOut() {
        AppDriver.finish();
    }

    /** Alerts of the chart's symbol, one triggered by a trade: filtered, the triggered one reactivated, one deleted. */
    @Test
    public void filterReactivateAndDeleteTheSymbolsAlerts() {
        Activity main = AppDriver.signInPaid(AppDriver.PHONE);
        AlertsFragments alerts = PhoneCharts.tab(PhoneCharts.open(main), "Alert", AlertsFragments.class);
        RecyclerView rows = alerts.getView().findViewById(R.id.alerts_recycleView);
        // The trade is posted after the 270 alert exists and before the 300 one, which sets up one
        // triggered alert and one active alert.
        addAlert(alerts, "270");
        AppDriver.backend().postTrade("AAPL", 271, 100);
        addAlert(alerts, "300");
        AppDriver.idleUntil("both alerts", () -> rows.getAdapter().getItemCount() == 2);

        // Filter rows are ordered All (0), Active (1), Triggered (2). The choices list is returned
        // so its rows can still be read after the tap.
        RecyclerView choices = filter(alerts, 1);
        assertEquals("All", text(PhoneCharts.row(choices, 0), R.id.filter_type));
        assertEquals("Active", text(PhoneCharts.row(choices, 1), R.id.filter_type));
        assertEquals("Triggered", text(PhoneCharts.row(choices, 2), R.id.filter_type));
        assertEquals("Filter: Active", ((TextView) alerts.getView().findViewById(R.id.set_filter_type)).getText().toString());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("$300.00", text(PhoneCharts.row(rows, 0), R.id.tv_alerts_price_value));

        filter(alerts, 2);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("$270.00", text(PhoneCharts.row(rows, 0), R.id.tv_alerts_price_value));
        // Under the Triggered filter, the row's edit icon reactivates the alert, so it leaves this
        // filtered list and the count drops to 0.
        PhoneCharts.row(rows, 0).findViewById(R.id.iv_alerts_edit).performClick();
        AppDriver.idleUntil("the reactivated alert", () -> rows.getAdapter().getItemCount() == 0);
        assertEquals("Alert Reactivate", ShadowToast.getTextOfLatestToast());

        // Under All, both alerts show again. Row 1 is deleted, and the wait is on the toast before
        // the count is checked.
        filter(alerts, 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        PhoneCharts.row(rows, 1).findViewById(R.id.ll_alerts_delete).performClick();
        AppDriver.idleUntil("the deletion", () -> "Alert Deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** Sets a price alert with the tab's add button. */
    private static void addAlert(AlertsFragments alerts, String price) {
        // The tab's add button opens `AddAlertActivity`. The price is typed into the `EditText`
        // inside the price `TextInputLayout` and then saved.
        alerts.getView().findViewById(R.id.set_add_alert).performClick();
        AddAlertActivity form = AppDriver.follow(AddAlertActivity.class);
        ((TextInputLayout) form.findViewById(R.id.inputLayoutPrice)).getEditText().setText(price);
        form.findViewById(R.id.btnSave).performClick();
        AppDriver.idle();
    }

    /** Opens the filter screen, taps the choice at that row, and returns the screen's rows. */
    private static RecyclerView filter(AlertsFragments alerts, int row) {
        // Tapping the filter label opens `AlertsFilterActivity`. The label text, such as "Filter:
        // Active", shows the current choice.
        alerts.getView().findViewById(R.id.set_filter_type).performClick();
        AlertsFilterActivity screen = AppDriver.follow(AlertsFilterActivity.class);
        RecyclerView choices = screen.findViewById(R.id.filter_recycleView);
        PhoneCharts.row(choices, row).performClick();
        AppDriver.idle();
        return choices;
    }
}
