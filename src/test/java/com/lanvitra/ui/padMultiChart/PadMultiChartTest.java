/*
 * Signs in a paid tablet user, switches the main screen to its Multi tab and checks that the grid
 * of mini charts and the rich list both fill in with one row per filmstrip symbol. It then taps
 * the second mini chart and checks that the Full tab opens on that symbol. Each step waits with
 * AppDriver.idleUntil on a condition seen on screen, and AppDriver.finish signs out after each
 * test.
 */
package com.lanvitra.ui.padMultiChart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
public class PadMultiChartTest {

    @After
    public void signOut() {
        AppDriver.finish();
    }

    /** The Multi tab shows a mini chart and rich-list row per symbol; a chart opens it in Full. */
    @Test
    public void theGridShowsEverySymbolAndOpensOneInTheFullChart() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.TABLET);
        RecyclerView filmstrip = main.findViewById(R.id.rv_filmstrip);
        // The filmstrip's adapter count is the number of rows the grid must reach, so the
        // filmstrip has to be loaded before the Multi tab is picked.
        AppDriver.idleUntil("the filmstrip", () -> filmstrip.getChildCount() > 0);
        main.findViewById(R.id.radio_btMulti).performClick();
        AppDriver.idle();
        RecyclerView minis = main.findViewById(R.id.mini_ry);
        // A matching row count is not enough on its own: the first row's change field must also
        // end in % before the grid counts as filled.
        AppDriver.idleUntil("the mini charts", () -> minis.getChildCount() == filmstrip.getAdapter().getItemCount()
                && text(minis.getChildAt(0), R.id.chart_chg).endsWith("%"));
        RecyclerView rich = main.findViewById(R.id.richlist_ry);
        AppDriver.idleUntil("the rich list", () -> rich.getChildCount() == minis.getChildCount()
                && text(rich.getChildAt(0), R.id.price_value).startsWith("$"));
        assertEquals("Current Price", text(rich.getChildAt(0), R.id.price_name));

        // The second mini chart is tapped, so at least two symbols are needed; with only one,
        // getChildAt(1) is null and the lookup throws.
        View second = minis.getChildAt(1);
        String name = text(second, R.id.chart_name);
        second.findViewById(R.id.chart_container).performClick();
        AppDriver.idle();
        assertTrue(main.mFullRadioBtn.isChecked());
        // The company-name view is looked up again on each poll because it may not exist until the
        // Full chart is laid out.
        AppDriver.idleUntil("the chart of " + name, () -> main.findViewById(R.id.tvCompName) != null
                && name.contentEquals(((TextView) main.findViewById(R.id.tvCompName)).getText()));
    }

    /**
     * A missing id makes findViewById return null, so the cast and the getText call throw a
     * NullPointerException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
