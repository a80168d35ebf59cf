package com.lanvitra.ui.padFullChart.relatedInfo;

import static org.junit.Assert.assertEquals;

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
        AppDriver.idleUntil("the snapshot", () -> text(main, R.id.pad_news_content_tv).length() > 0);
        assertEquals("Growth Leaders", text(main, R.id.tv_screen_name));
        assertEquals("Software-Enterprise", text(main, R.id.pad_industry_name_tv));
        assertEquals("B", text(main, R.id.pad_owner_sponsorship_tv));

        main.findViewById(R.id.cl_ownership).performClick();
        AppDriver.idleUntil("the ownership page", () -> main.findViewById(R.id.Ownership_Funds_value) != null
                && text(main, R.id.Ownership_Funds_value).endsWith("%"));
        assertEquals("OWNERSHIP", text(main, R.id.pad_snapshot_title));
        main.findViewById(R.id.pad_snapshot_back).performClick();
        AppDriver.idleUntil("the snapshot again", () -> main.findViewById(R.id.cl_ownership) != null);
        assertEquals("SNAPSHOT", text(main, R.id.pad_snapshot_title));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
