/*
 * Follows one price alert on the tablet from start to finish. It is created from the alerts popup,
 * where its first price is refused, then edited in the related-info drawer. After a trade posted
 * through the backend, it shows up among the triggered alerts, and its row opens its symbol again.
 * Each popup is an activity taken with AppDriver.follow after the click that opens it, and the
 * test idles or waits between steps so server answers arrive before it checks.
 */
package com.lanvitra.ui.padFullChart.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PadAlertsTest {

    /**
     * JUnit runs this after the test, whether the test passed or failed.
     */
    @After
    public void signOut() {
        AppDriver.finish();
    }

    /**
     * An alert set from the alerts popup (refused once for its price), edited in the drawer's
     * alerts tab, is listed by the popup once a trade triggers it; its row opens the symbol.
     */
    @Test
    public void anAlertSetInThePopupIsEditedThenListedWhenTriggered() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.TABLET);
        RecyclerView filmstrip = main.findViewById(R.id.rv_filmstrip);
        // The symbol picked here is the one the new alert starts with, as the check on et_symbol
        // shows.
        AppDriver.pickInFilmstrip(filmstrip, "HZVN");
        TextView company = main.findViewById(R.id.tvCompName);
        assertEquals("Halvorzine Semiconductor", company.getText().toString());

        main.findViewById(R.id.bt_alerts).performClick();
        PadAlertsActivity popup = AppDriver.follow(PadAlertsActivity.class);
        AppDriver.idle();
        assertEquals("Triggered alerts (0)", ((TextView) popup.findViewById(R.id.pad_title)).getText().toString());
        popup.findViewById(R.id.pad_alerts_add).performClick();
        PadAddAlertActivity add = AppDriver.follow(PadAddAlertActivity.class);
        AppDriver.idle();
        assertEquals("HZVN", ((EditText) add.findViewById(R.id.et_symbol)).getText().toString());
        // A price with three decimals is refused with a field error and the screen stays open; 115
        // is then accepted and the screen finishes.
        setPrice(add, "115.555");
        assertEquals("Please enter a valid price", ((EditText) add.findViewById(R.id.et_price)).getError());
        assertFalse(add.isFinishing());
        setPrice(add, "115");
        assertTrue(add.isFinishing());
        // Closing the alerts popup gives the main activity's drawer back to the test.
        popup.onBackPressed();
        AppDriver.idle();

        main.findViewById(R.id.draw_switch).performClick();
        main.findViewById(R.id.rb_related_info_alerts).performClick();
        AppDriver.idle();
        RecyclerView alerts = main.findViewById(R.id.alerts_recycleView);
        // The drawer's list fills only after the server answers, so the test waits for its single
        // row.
        AppDriver.idleUntil("the alert", () -> alerts.getChildCount() == 1);
        // The list shows the price with a dollar sign and two decimals, so 115 appears as $115.00;
        // the edit screen below shows 115.00.
        assertEquals("$115.00", priceOf(alerts));
        alerts.getChildAt(0).findViewById(R.id.iv_alerts_edit).performClick();
        PadAddAlertActivity edit = AppDriver.follow(PadAddAlertActivity.class);
        AppDriver.idle();
        assertEquals("115.00", ((EditText) edit.findViewById(R.id.et_price)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_price)).setText("120");
        edit.findViewById(R.id.tv_set_alert).performClick();
        // the result goes back when the screen finishes, so it waits for the server's answer
        assertFalse(edit.isFinishing());
        AppDriver.idleUntil("the answer", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        AppDriver.idleUntil("the edited alert", () -> alerts.getChildCount() == 1 && "$120.00".equals(priceOf(alerts)));

        // Switching to another symbol first means the later click on the triggered row has to
        // bring the chart back.
        AppDriver.pickInFilmstrip(filmstrip, "QZLN");
        AppDriver.idleUntil("another symbol", () -> "Quazlyn Software Corp".contentEquals(company.getText()));
        // The trade at 121 is above the alert's edited level of 120 and is expected to trigger it.
        AppDriver.backend().postTrade("HZVN", 121, 100);
        main.findViewById(R.id.bt_alerts).performClick();
        popup = AppDriver.follow(PadAlertsActivity.class);
        TextView title = popup.findViewById(R.id.pad_title);
        AppDriver.idleUntil("the triggered alert", () -> "Triggered alerts (1)".contentEquals(title.getText()));
        RecyclerView triggered = popup.findViewById(R.id.pad_alerts_list);
        triggered.getChildAt(0).performClick();
        AppDriver.idleUntil("the alert's symbol", () -> "Halvorzine Semiconductor".contentEquals(company.getText()));
    }

    /**
     * Idling after the click lets validation or the submit run before the caller checks the error
     * or isFinishing.
     */
    private static void setPrice(PadAddAlertActivity screen, String price) {
        ((EditText) screen.findViewById(R.id.et_price)).setText(price);
        screen.findViewById(R.id.tv_set_alert).performClick();
        AppDriver.idle();
    }

    /**
     * Reads only the first row; each caller first waits for the list to hold exactly one row.
     */
    private static String priceOf(RecyclerView alerts) {
        return ((TextView) alerts.getChildAt(0).findViewById(R.id.tv_alerts_price_value)).getText().toString();
    }
}
