/*
 * Adds the default chart's symbol, AAPL, to the Watch List through the toolbar action and the list
 * picker. It undoes that with the snackbar's action, adds it again, then adds it a third time to
 * get the already-present message. `pickList` performs one pick, and `snackbar` reads the message
 * left on the main screen.
 */
package com.lanvitra.ui.chart.activities;

import static com.lanvitra.ui.chart.PhoneCharts.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.ui.chart.PhoneCharts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AddListSymbolActivityTest {

    @After
    public void signOut() {
        AppDriver.finish();
    }

    /**
     * The chart's symbol is added to a list and removed with Undo (so adding it again adds it), then
     * found already there.
     */
    @Test
    public void addAndRemoveTheChartSymbolToAList() {
        Activity main = AppDriver.signInPaid(AppDriver.PHONE);
        PhoneCharts.open(main);

        pickList(main, "Watch List");
        assertEquals("AAPL has been added to Watch List list.", snackbar(main));
        // The snackbar's action is the undo. The one-second clock advance lets what it started run
        // before the next pick.
        main.findViewById(R.id.snackbar_action).performClick();
        AppDriver.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // This add succeeding with the added message shows that the undo really removed the
        // symbol.
        pickList(main, "Watch List");
        assertEquals("AAPL has been added to Watch List list.", snackbar(main));
        pickList(main, "Watch List");
        assertEquals("The symbol AAPL is already in Watch List list.", snackbar(main));
    }

    /** Taps the chart's add-to-list action and the list of that name in the picker it opens. */
    private static void pickList(Activity main, String name) {
        PhoneCharts.action(main, R.id.action_add_to_list);
        AddListSymbolActivity picker = AppDriver.follow(AddListSymbolActivity.class);
        RecyclerView lists = picker.findViewById(R.id.lists_recycle_sub);
        // The picker's lists may arrive after it opens, so this waits until the adapter has at
        // least one row.
        AppDriver.idleUntil("the lists", () -> lists.getAdapter().getItemCount() > 0);
        // Each row is fetched through `PhoneCharts.row`, which idles 100 ms and may return null
        // for a row not laid out. The first row with that name is tapped. If none matches, nothing
        // is tapped, and the snackbar assertion that follows fails.
        for (int i = 0; i < lists.getAdapter().getItemCount(); i++) {
            View row = PhoneCharts.row(lists, i);
            if (text(row, R.id.lists_name).equals(name)) {
                row.performClick();
                break;
            }
        }
        AppDriver.idle();
        // Idle, then a one-second advance, then idle again: posts from the tap run first, then
        // delayed ones, then whatever those posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppDriver.idle();
    }

    /** The message of the snackbar on screen. */
    private static String snackbar(Activity main) {
        // The clock is advanced 500 ms before reading. The helper returns "" when no snackbar text
        // view is on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return text(main.findViewById(android.R.id.content), R.id.snackbar_text);
    }
}
