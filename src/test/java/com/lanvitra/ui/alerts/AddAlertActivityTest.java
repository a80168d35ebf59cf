/*
 * A phone test of the price alert form opened from a chart's Alerts tab. PhoneCharts helpers open
 * a chart and give its Alerts tab fragment, its rows and their texts. The test saves one alert
 * through AddAlertActivity, reopens the form from the row's edit icon, and checks that the edit
 * replaces the row and does not add another.
 */
package com.lanvitra.ui.alerts;

import static com.lanvitra.ui.chart.PhoneCharts.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.ui.chart.PhoneCharts;
import com.lanvitra.ui.chart.adapter.tablayout.AlertsFragments;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddAlertActivityTest {

    @After
    public void signOut() {
        // Runs after every test so the next one starts from a finished AppDriver.
        AppDriver.finish();
    }

    /** A price alert set from the chart's Alerts tab, then edited from its row. */
    @Test
    public void createAndEditAPriceAlert() {
        Activity main = AppDriver.signInPaid(AppDriver.PHONE);
        AlertsFragments alerts = PhoneCharts.tab(PhoneCharts.open(main), "Alert", AlertsFragments.class);
        // Kept from the start: the tab's list is expected to update in place after each save.
        RecyclerView rows = alerts.getView().findViewById(R.id.alerts_recycleView);

        alerts.getView().findViewById(R.id.set_add_alert).performClick();
        AddAlertActivity form = AppDriver.follow(AddAlertActivity.class);
        ((TextInputLayout) form.findViewById(R.id.inputLayoutPrice)).getEditText().setText("280.5");
        ((EditText) form.findViewById(R.id.etNote)).setText("Breakout watch");
        form.findViewById(R.id.btnSave).performClick();
        // Waits until the new alert appears as the only row.
        AppDriver.idleUntil("the new alert", () -> rows.getAdapter().getItemCount() == 1);
        // The row shows the typed "280.5" with a dollar sign and two decimals: "$280.50".
        assertEquals("$280.50", text(PhoneCharts.row(rows, 0), R.id.tv_alerts_price_value));
        assertEquals("Breakout watch", text(PhoneCharts.row(rows, 0), R.id.tv_alerts_note_value));

        PhoneCharts.row(rows, 0).findViewById(R.id.iv_alerts_edit).performClick();
        form = AppDriver.follow(AddAlertActivity.class);
        EditText price = ((TextInputLayout) form.findViewById(R.id.inputLayoutPrice)).getEditText();
        // The edit form is filled from the saved alert, with its price already at two decimals.
        assertEquals("280.50", price.getText().toString());
        assertEquals("Breakout watch", ((EditText) form.findViewById(R.id.etNote)).getText().toString());
        price.setText("275");
        form.findViewById(R.id.btnSave).performClick();
        // "275" is shown as "$275.00" once the edit lands.
        AppDriver.idleUntil("the edited alert", () -> text(PhoneCharts.row(rows, 0), R.id.tv_alerts_price_value).equals("$275.00"));
        // The count stays at one, so saving an edit changes the existing alert.
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
