package com.lanvitra.ui.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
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
        AppDriver.finish();
    }

    @Test
    public void anAlertIsSetTriggersAndIsDismissed() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.PHONE);
        drawer(main, "Alerts");
        AppDriver.idle();
        assertTrue(main.findViewById(R.id.alerts_empty).isShown());

        main.findViewById(R.id.alerts_add).performClick();
        AddAlertActivity add = AppDriver.follow(AddAlertActivity.class);
        TextInputLayout symbol = add.findViewById(R.id.inputLayoutSymbol);
        TextInputLayout price = add.findViewById(R.id.inputLayoutPrice);
        symbol.getEditText().setText("TZLY");
        AppDriver.idle();
        add.findViewById(R.id.btnSave).performClick();
        AppDriver.idle();
        assertEquals("Please enter a valid price", price.getError().toString());
        assertFalse(add.isFinishing());

        price.getEditText().setText("12.5");
        add.findViewById(R.id.btnSave).performClick();
        AppDriver.idleUntil("the alert saved", add::isDestroyed);

        AppDriver.backend().postTrade("TZLY", 12.4, 500);
        drawer(main, "Markets");
        drawer(main, "Alerts");
        RecyclerView alerts = main.findViewById(R.id.alerts_list);
        AppDriver.idleUntil("the triggered alert", () -> alerts.getChildCount() == 1);
        View row = alerts.getChildAt(0);
        assertEquals("TZLY", ((TextView) row.findViewById(R.id.tv_triggered_symbol)).getText().toString());
        assertEquals("Crossed below $12.50", ((TextView) row.findViewById(R.id.tv_triggered_description)).getText().toString());
        assertEquals("1", ((TextView) drawerRow(main, "Alerts").findViewById(R.id.bvBadgeView)).getText().toString());

        row.findViewById(R.id.tv_triggered_dismiss).performClick();
        AppDriver.idleUntil("the alert dismissed", () -> alerts.getChildCount() == 0);
        assertTrue(main.findViewById(R.id.alerts_empty).isShown());
        assertFalse(drawerRow(main, "Alerts").findViewById(R.id.bvBadgeView).isShown());
    }

    private static View drawerRow(MainActivity main, String section) {
        ViewGroup menu = main.findViewById(R.id.recyclerViewMenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView label = menu.getChildAt(i).findViewById(R.id.titleTextView);
            if (label != null && section.contentEquals(label.getText())) {
                return menu.getChildAt(i);
            }
        }
        throw new AssertionError("no drawer row " + section);
    }

    private static void drawer(MainActivity main, String section) {
        drawerRow(main, section).performClick();
        AppDriver.idle();
    }
}
