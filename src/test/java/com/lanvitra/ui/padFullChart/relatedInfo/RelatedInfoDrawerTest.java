/*
 * Checks the tablet workspace's related-info drawer for one symbol. One test covers its snapshot
 * and a drill-down into ownership and back. The other covers its journal tab, where a note is
 * written, edited, and seen again after the tab is left and chosen again. Each test signs in,
 * picks a symbol in the filmstrip and opens the drawer; several waits check views for null because
 * a page's views may not be in the activity yet.
 */
package com.lanvitra.ui.padFullChart.relatedInfo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.ui.MainActivity;
import com.lanvitra.ui.chart.PhoneCharts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelatedInfoDrawerTest {

    @After
    public void signOut() {
        AppDriver.finish();
    }

    /** The drawer's snapshot of the chosen symbol, a drill-down page and back. */
    @Test
    public void theSnapshotOpensItsOwnershipPage() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.TABLET);
        RecyclerView filmstrip = main.findViewById(R.id.rv_filmstrip);
        AppDriver.pickInFilmstrip(filmstrip, "QZLN");
        main.findViewById(R.id.draw_switch).performClick();
        // The snapshot counts as loaded once its news text is non-empty, and the fields below are
        // read only after that.
        AppDriver.idleUntil("the snapshot", () -> text(main, R.id.pad_news_content_tv).length() > 0);
        assertEquals("Growth Leaders", text(main, R.id.tv_screen_name));
        assertEquals("Software-Enterprise", text(main, R.id.pad_industry_name_tv));
        assertEquals("B", text(main, R.id.pad_owner_sponsorship_tv));

        main.findViewById(R.id.cl_ownership).performClick();
        // The ownership value is checked for null first because it exists only once that page is
        // shown, and it must end with a percent sign.
        AppDriver.idleUntil("the ownership page", () -> main.findViewById(R.id.Ownership_Funds_value) != null
                && text(main, R.id.Ownership_Funds_value).endsWith("%"));
        assertEquals("OWNERSHIP", text(main, R.id.pad_snapshot_title));
        main.findViewById(R.id.pad_snapshot_back).performClick();
        // Back is confirmed by the ownership row being in the layout again.
        AppDriver.idleUntil("the snapshot again", () -> main.findViewById(R.id.cl_ownership) != null);
        assertEquals("SNAPSHOT", text(main, R.id.pad_snapshot_title));
    }

    /** A note written in the drawer's journal is edited there, and the server keeps the edit. */
    @Test
    public void aNoteWrittenInTheDrawerIsEdited() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.TABLET);
        AppDriver.pickInFilmstrip(main.findViewById(R.id.rv_filmstrip), "QZLN");
        main.findViewById(R.id.draw_switch).performClick();
        // The journal tab is chosen only once the snapshot frame has a child, so the drawer's
        // first page has loaded before the switch.
        AppDriver.idleUntil("the snapshot's page", () -> main.findViewById(R.id.pad_snapshot_frame) != null
                && ((ViewGroup) main.findViewById(R.id.pad_snapshot_frame)).getChildCount() > 0);
        main.findViewById(R.id.rb_related_info_journal).performClick();
        AppDriver.idle();
        main.findViewById(R.id.btn_edit).performClick();
        AppDriver.idle();
        ((EditText) main.findViewById(R.id.pad_add_edit_journal_edit)).setText("Base forming");
        main.findViewById(R.id.pad_save_action).performClick();
        AppDriver.idleUntil("the new note", () -> "Base forming".equals(PhoneCharts.text(firstNote(main), R.id.tvDescription)));

        // The first note is looked up again for each click because the list may rebind its rows in
        // between.
        firstNote(main).findViewById(R.id.base).performClick();
        firstNote(main).findViewById(R.id.tvEdit).performClick();
        AppDriver.idle();
        ((EditText) main.findViewById(R.id.pad_add_edit_journal_edit)).setText("Broke out");
        main.findViewById(R.id.pad_save_action).performClick();
        AppDriver.idleUntil("the notes again", () -> main.findViewById(R.id.rvJournalDetails) != null);
        // Leaving for the alerts tab and coming back shows the journal again, so the text seen
        // afterwards is expected to be what the server kept.
        main.findViewById(R.id.rb_related_info_alerts).performClick();
        AppDriver.idle();
        main.findViewById(R.id.rb_related_info_journal).performClick();
        AppDriver.idleUntil("the edited note", () -> "Broke out".equals(PhoneCharts.text(firstNote(main), R.id.tvDescription)));
    }

    private static View firstNote(MainActivity main) {
        RecyclerView notes = main.findViewById(R.id.rvJournalDetails);
        // Returns null while the journal list is not in the layout; otherwise it returns the row
        // at position 0 as PhoneCharts.row gives it.
        return notes == null ? null : PhoneCharts.row(notes, 0);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
