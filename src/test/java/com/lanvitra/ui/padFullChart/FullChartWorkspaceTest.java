/*
 * Drives a signed-in paid account's tablet workspace with synthetic touch events and direct widget
 * calls, then checks what the chart header, the bars and the price change show. Each test starts
 * with signIn, which stores the activity in mMain. Every instance helper reads mMain, so signIn
 * must run before text, shownSymbol, swipe, tap or chartMiddle. Each gesture or click is followed
 * by idling the main looper, or by waiting on a condition, so the UI has reacted before the next
 * check.
 */
package com.lanvitra.ui.padFullChart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The tablet's full-chart workspace and its symbol search popup, after sign-in. */
@RunWith(RobolectricTestRunner.class)
public class FullChartWorkspaceTest {

    /**
     * Set only by signIn and read by every instance helper; until signIn runs it is null, and any
     * helper using it throws a NullPointerException.
     */
    private MainActivity mMain;

    /**
     * JUnit runs this after each test, including a failed one.
     */
    @After
    public void signOut() {
        AppDriver.finish();
    }

    @Test
    public void theChartSwipesThroughTheFilmstripHidesItsBarsOnATapAndChangesPeriodicity() {
        RecyclerView filmstrip = signIn();
        // signIn waits until the filmstrip ends with QZLN HZVN MRQK, so the third child from the
        // end is QZLN; with four children, for example, that is index 1.
        filmstrip.getChildAt(filmstrip.getChildCount() - 3).performClick();
        AppDriver.idleUntil("QZLN's chart", () -> "QZLN".equals(shownSymbol()));

        // A negative dx strokes from right to left and moves to the next filmstrip symbol; the
        // positive swipe below moves back one.
        swipe(-300);
        AppDriver.idleUntil("the next symbol's chart", () -> "HZVN".equals(shownSymbol()));
        swipe(-300);
        AppDriver.idleUntil("the last symbol's chart", () -> "MRQK".equals(shownSymbol()));
        swipe(300);
        AppDriver.idleUntil("the symbol before's chart", () -> "HZVN".equals(shownSymbol()));
        // The company name in the header follows the swiped-to symbol as well as the search field
        // does.
        assertEquals("Halvorzine Semiconductor", text(R.id.tvCompName));

        // The tap toggles: the first hides both the filmstrip footer and the bottom bar, the
        // second shows both again.
        tap();
        assertEquals(View.GONE, mMain.findViewById(R.id.filmstrip_footer).getVisibility());
        assertEquals(View.GONE, mMain.findViewById(R.id.pad_bottom).getVisibility());
        tap();
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.filmstrip_footer).getVisibility());
        assertEquals(View.VISIBLE, mMain.findViewById(R.id.pad_bottom).getVisibility());

        // HZVN closed at 111.21 on Tuesday 2026-12-15, after 113.36 on Monday and 113.16 the Friday
        // before: the daily chart's change is the day's, the weekly chart's the week's.
        assertEquals("-2.15", text(R.id.tvPriceDiff));
        Spinner periodicity = mMain.findViewById(R.id.Sn_periodicity_button);
        // Index 1 is Weekly, as the next check confirms; the shown change updates later, so the
        // test waits for it rather than reading it at once.
        periodicity.setSelection(1);
        AppDriver.idleUntil("the weekly chart", () -> "-1.95".equals(text(R.id.tvPriceDiff)));
        assertEquals("Weekly", periodicity.getSelectedItem().toString());
        periodicity.setSelection(0);
        AppDriver.idleUntil("the daily chart again", () -> "-2.15".equals(text(R.id.tvPriceDiff)));
    }

    @Test
    public void theSearchPopupFindsASymbolOffersThePopularIndicesAndRefusesAnUnknownOne() {
        signIn();
        EditText search = mMain.findViewById(R.id.etChartHeadSearch);
        search.requestFocus();
        AppDriver.idle();
        // Focusing the field opens the search popup, taken here as the latest popup Robolectric
        // recorded; its content view is kept and reused after the later focus calls.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // A lower-case fragment is enough, and exactly one result row is expected.
        search.setText("hzv");
        RecyclerView results = content.findViewById(R.id.pad_recent_recycler);
        AppDriver.idleUntil("the search results", () -> results.getChildCount() == 1);
        assertEquals("HZVN", ((TextView) results.getChildAt(0).findViewById(R.id.pad_search_symbol)).getText().toString());
        results.getChildAt(0).performClick();
        AppDriver.idleUntil("HZVN's chart", () -> "Halvorzine Semiconductor".equals(text(R.id.tvCompName)));
        assertFalse(popup.isShowing());

        // The test reads the recent items from the content view captured earlier, so it relies on
        // focus showing that same popup again.
        search.requestFocus();
        AppDriver.idle();
        assertEquals("Composite Index", ((TextView) content.findViewById(R.id.pad_recent_item1)).getText().toString());
        content.findViewById(R.id.pad_recent_item1).performClick();
        AppDriver.idleUntil("the index's chart", () -> "Composite Index".equals(text(R.id.tvCompName)));

        search.requestFocus();
        AppDriver.idle();
        // Done with a symbol that has no match shows a toast naming it and closes the popup, and
        // the index chart stays shown.
        search.setText("ZZZQ");
        AppDriver.idle();
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppDriver.idle();
        assertEquals("The symbol 'ZZZQ' could not be found", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        assertEquals("Composite Index", text(R.id.tvCompName));
    }

    /** Signs a paid account in on a tablet and waits for the workspace's filmstrip. */
    private RecyclerView signIn() {
        // mMain is stored before anything else because the helpers below read it.
        mMain = (MainActivity) AppDriver.signInPaid(AppDriver.TABLET);
        RecyclerView filmstrip = mMain.findViewById(R.id.rv_filmstrip);
        // a new user's recent symbols: the watch list, after the chart the workspace opened first
        // if its request was answered before the list's
        AppDriver.idleUntil("the filmstrip", () -> filmstripSymbols(filmstrip).endsWith("QZLN HZVN MRQK"));
        return filmstrip;
    }

    /**
     * Joins each laid-out child's label with single spaces, so three children give "QZLN HZVN
     * MRQK"; RecyclerView counts only attached children, so symbols scrolled out of view are left
     * out.
     */
    private static String filmstripSymbols(RecyclerView filmstrip) {
        StringBuilder symbols = new StringBuilder();
        for (int i = 0; i < filmstrip.getChildCount(); i++) {
            symbols.append(i == 0 ? "" : " ").append(((TextView) filmstrip.getChildAt(i).findViewById(R.id.filmstrip_item)).getText());
        }
        return symbols.toString();
    }

    private String text(int id) {
        return ((TextView) mMain.findViewById(id)).getText().toString();
    }

    /**
     * The header's search field shows the current symbol, and the swipe waits compare against it.
     */
    private String shownSymbol() {
        return text(R.id.etChartHeadSearch);
    }

    /** A finger's stroke across the chart, about 160 ms long. */
    private void swipe(int dx) {
        float[] middle = chartMiddle();
        // The stroke is centred on the chart: for dx = -300 it starts at middle + 150 and ends at
        // middle - 150.
        float x = middle[0] - dx / 2f;
        long down = SystemClock.uptimeMillis();
        // There are five events, one down, three moves and one up; they are 75 px apart when dx is
        // 300, and all carry the down time as the gesture's start.
        for (int step = 0; step <= 4; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            mMain.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * step / 4f, middle[1], 0));
            // idleFor advances Robolectric's clock, so each event's uptime is 40 ms after the
            // last; the sleep also lets real time pass between events.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of cutting the stroke short unnoticed.
                throw new AssertionError(e);
            }
        }
        // The extra 300 ms lets anything the gesture posted run before the caller's wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** A quick touch in the middle of the chart. */
    private void tap() {
        float[] middle = chartMiddle();
        long down = SystemClock.uptimeMillis();
        // Down and up fall at one point, 30 ms apart, so the gesture is a tap and not a move or a
        // long press.
        mMain.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, middle[0], middle[1], 0));
        mMain.dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_UP, middle[0], middle[1], 0));
        AppDriver.idle();
    }

    private float[] chartMiddle() {
        View chart = mMain.findViewById(R.id.chart_container);
        int[] at = new int[2];
        chart.getLocationOnScreen(at);
        // The centre is the container's on-screen offset plus half its size; a container at (0,
        // 100) measuring 800 by 600 gives (400, 400).
        return new float[]{at[0] + chart.getWidth() / 2f, at[1] + chart.getHeight() / 2f};
    }
}
