/*
 * A phone test of an alert's whole life in the Alerts section. A price is refused when missing,
 * then saved. A backend trade below it triggers the alert, which shows as a row and as a drawer
 * badge. Dismissing the row empties the list and hides the badge. AppDriver drives the sections,
 * the form activity and the fake backend's trades.
 */
package com.lanvitra.ui.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone's Alerts section: an alert is set, triggers and is dismissed. */
@RunWith(RobolectricTestRunner.class)
public class AlertsFragmentTest {

    @After
    public void signOut() {
        // Runs after every test so the next one starts from a finished AppDriver.
        AppDriver.finish();
    }

    @Test
    public void anAlertIsSetTriggersAndIsDismissed() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.PHONE);
        AppDriver.openSection(main, "Alerts");
        AppDriver.idle();
        // A fresh account has no alerts, so the empty view is shown.
        assertTrue(main.findViewById(R.id.alerts_empty).isShown());

        main.findViewById(R.id.alerts_add).performClick();
        AddAlertActivity add = AppDriver.follow(AddAlertActivity.class);
        TextInputLayout symbol = add.findViewById(R.id.inputLayoutSymbol);
        TextInputLayout price = add.findViewById(R.id.inputLayoutPrice);
        symbol.getEditText().setText("TZLY");
        // Lets the work started by the symbol entry run before saving.
        AppDriver.idle();
        add.findViewById(R.id.btnSave).performClick();
        AppDriver.idle();
        // Saving with a symbol but no price puts this error on the price field and keeps the form
        // open.
        assertEquals("Please enter a valid price", price.getError().toString());
        assertFalse(add.isFinishing());

        price.getEditText().setText("12.5");
        add.findViewById(R.id.btnSave).performClick();
        // Success shows when the form activity is destroyed after the save.
        AppDriver.idleUntil("the alert saved", add::isDestroyed);

        // A trade at 12.4 is below the 12.5 alert, so the alert is expected to trigger as "Crossed
        // below $12.50".
        AppDriver.backend().postTrade("TZLY", 12.4, 500);
        // Leaving the section and opening it again makes it reload its alerts.
        AppDriver.openSection(main, "Markets");
        AppDriver.openSection(main, "Alerts");
        RecyclerView alerts = main.findViewById(R.id.alerts_list);
        AppDriver.idleUntil("the triggered alert", () -> alerts.getChildCount() == 1);
        View row = alerts.getChildAt(0);
        assertEquals("TZLY", ((TextView) row.findViewById(R.id.tv_triggered_symbol)).getText().toString());
        assertEquals("Crossed below $12.50", ((TextView) row.findViewById(R.id.tv_triggered_description)).getText().toString());
        // The drawer's Alerts row shows a badge counting the one triggered alert.
        assertEquals("1", ((TextView) AppDriver.drawerRow(main, "Alerts").findViewById(R.id.bvBadgeView)).getText().toString());

        row.findViewById(R.id.tv_triggered_dismiss).performClick();
        AppDriver.idleUntil("the alert dismissed", () -> alerts.getChildCount() == 0);
        assertTrue(main.findViewById(R.id.alerts_empty).isShown());
        // With nothing left triggered, the badge is no longer shown.
        assertFalse(AppDriver.drawerRow(main, "Alerts").findViewById(R.id.bvBadgeView).isShown());
    }
}
