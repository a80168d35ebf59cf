/*
 * Opens the chart's search from the toolbar, checks that a query matching nothing shows a single
 * no-match row and keeps the search screen open on submit, then picks a real result and checks
 * that the main screen charts it.
 */
package com.lanvitra.ui.chart.activities;

import static com.lanvitra.ui.chart.PhoneCharts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.ui.chart.PhoneCharts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @After
    public void signOut() {
        AppDriver.finish();
    }

    /** An unknown symbol finds nothing and cannot be submitted; a found one opens its chart. */
    @Test
    public void searchASymbolFromTheChart() {
        Activity main = AppDriver.signInPaid(AppDriver.PHONE);
        PhoneCharts.open(main);
        PhoneCharts.action(main, R.id.action_search);
        SearchActivity search = AppDriver.follow(SearchActivity.class);
        SearchView field = search.findViewById(R.id.search_stock);
        RecyclerView results = search.findViewById(R.id.search_recycle);

        // The query is set first without submitting, then submitted. Submitting a query with no
        // match must not finish the activity.
        field.setQuery("zzqx", false);
        AppDriver.idle();
        field.setQuery("zzqx", true);
        AppDriver.idle();
        // With no match, row 0 is a bare `TextView` holding the message, not a result row.
        assertEquals("No matching symbols", ((TextView) PhoneCharts.row(results, 0)).getText().toString());
        assertFalse(search.isFinishing());

        field.setQuery("tqc", false);
        // Waiting for a `search_symbol` view in row 0 tells a real result row apart from the
        // no-match `TextView`.
        AppDriver.idleUntil("a result", () -> PhoneCharts.row(results, 0).findViewById(R.id.search_symbol) != null);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("TQCW", text(PhoneCharts.row(results, 0), R.id.search_symbol));
        // Choosing the result returns to the main screen. Both the shown page's company name and
        // the toolbar title must change to the chosen instrument.
        PhoneCharts.row(results, 0).performClick();
        AppDriver.idleUntil("the chosen chart", () -> text(PhoneCharts.page(main), R.id.tvCompName).equals("Threnquill Cloudworks Inc"));
        assertEquals("TQCW", String.valueOf(((Toolbar) main.findViewById(R.id.toolbar)).getTitle()));
    }
}
