/*
 * Tablet tests of the sort popup opened from padSortLine. A WheelView in the popup is tapped above
 * or below its middle row to pick a column, and sort_done applies the choice. The tests then check
 * the header's firstSort text and the sort entries AppSettings keeps for the active list, keyed by
 * mListExplorerNodeBean's list id. The popup is always reread from Robolectric's latest popup
 * window, because each opening creates a new one. tap builds a bare down-up pair of touch events,
 * which is enough for the wheel to react.
 */
package com.lanvitra.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.ui.list.InstrumentSortInfo;
import com.lanvitra.utils.ui.WheelView.view.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PadSortTest {

    @After
    public void signOut() {
        // Runs after every test so the next one starts from a finished AppDriver.
        AppDriver.finish();
    }

    /** The sort line's wheel popup sorts the active list (Recent Symbols after sign-in). */
    @Test
    public void theWheelPopupSortsTheActiveList() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.TABLET);
        TextView firstSort = main.findViewById(R.id.firstSort);
        // Waits until the list's starting sort, which names this column, is shown before the popup
        // is opened.
        AppDriver.idleUntil("the list's sort", () -> "Current Price".contentEquals(firstSort.getText()));
        main.findViewById(R.id.padSortLine).performClick();
        AppDriver.idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // With one sort, the popup's second-row block is GONE.
        assertEquals(View.GONE, popup.findViewById(R.id.popupwindow_ConstraintLayout2).getVisibility());
        WheelView wheel = popup.findViewById(R.id.wheelView1);

        // The wheel's middle row is the current pick, so adding two item heights to half the
        // height lands two rows lower. Example: a height of 300 and an item height of 40 give y =
        // 150 + 80 = 230.
        tap(wheel, wheel.getHeight() / 2f + 2 * wheel.getItemHeight());
        popup.findViewById(R.id.sort_done).performClick();
        AppDriver.idleUntil("the new sort", () -> "Price % Chg".contentEquals(firstSort.getText()));
        // The stored entries for the active list must match the header: one entry, with the
        // selected id and direction asserted below.
        List<InstrumentSortInfo> stored = AppSettings.INSTANCE.getSortInfoForListId(main.mListExplorerNodeBean.getListId(), true);
        assertEquals(1, stored.size());
        assertEquals(64, stored.get(0).getSelectedId());
        assertEquals(1, stored.get(0).getSortDirection());
    }

    /** With one sort stored, a second row added in the popup keeps the first row's new column. */
    @Test
    public void aSecondSortRowKeepsTheFirstRowsNewColumn() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.TABLET);
        TextView firstSort = main.findViewById(R.id.firstSort);
        AppDriver.idleUntil("the list's sort", () -> "Current Price".contentEquals(firstSort.getText()));
        // Starts like the first test: the same tap two rows down, confirmed by the header and a
        // single stored entry.
        WheelView wheel = openSort(main).findViewById(R.id.wheelView1);
        tap(wheel, wheel.getHeight() / 2f + 2 * wheel.getItemHeight());
        popup().findViewById(R.id.sort_done).performClick();
        AppDriver.idleUntil("the first sort", () -> "Price % Chg".contentEquals(firstSort.getText()));
        assertEquals(1, AppSettings.INSTANCE.getSortInfoForListId(main.mListExplorerNodeBean.getListId(), true).size());

        // Opening the popup again with a sort stored, then adding a row, shows the second block.
        openSort(main).findViewById(R.id.sort_add).performClick();
        AppDriver.idle();
        assertEquals(View.VISIBLE, popup().findViewById(R.id.popupwindow_ConstraintLayout2).getVisibility());
        // Looked up again in the latest popup instead of reusing the earlier wheel.
        wheel = popup().findViewById(R.id.wheelView1);
        // Subtracting two item heights from the middle taps two rows above the current pick.
        tap(wheel, wheel.getHeight() / 2f - 2 * wheel.getItemHeight());
        popup().findViewById(R.id.sort_done).performClick();
        // Waits for the second sort line in the header to appear.
        AppDriver.idleUntil("the two sorts", () -> main.findViewById(R.id.secondSort_line).getVisibility() == View.VISIBLE);
        // After the second confirm the first header line reads this column. The two stored entries
        // are checked below, the first by its selected id.
        assertEquals("Current Price", firstSort.getText().toString());
        List<InstrumentSortInfo> stored = AppSettings.INSTANCE.getSortInfoForListId(main.mListExplorerNodeBean.getListId(), true);
        assertEquals(2, stored.size());
        assertEquals(61, stored.get(0).getSelectedId());
    }

    private static View openSort(MainActivity main) {
        main.findViewById(R.id.padSortLine).performClick();
        AppDriver.idle();
        // Hands back the popup that the click just created.
        return popup();
    }

    private static View popup() {
        // Robolectric records every popup the app shows; only the newest is wanted.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void tap(View view, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events are placed at the horizontal middle of the view and at height y, with no
        // move events in between, so the wheel receives a tap and not a drag.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0);
        // The up event comes 50 ms after the down.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // MotionEvent.obtain takes events from a shared pool, so recycle returns them once
        // dispatched.
        down.recycle();
        up.recycle();
    }
}
