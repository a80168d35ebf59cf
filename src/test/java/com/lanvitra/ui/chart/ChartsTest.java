/*
 * Robolectric tests that drive the phone's Charts section as a signed-in paid user. The first test
 * checks the default chart's header, then switches to weekly bars, checks that the flag stays set,
 * enters and leaves full screen, and swipes to the next instrument. Expected header figures are
 * not hard-coded. They are recomputed from the bars resource by `bars`, `weekly` and
 * `assertHeader`, so the test follows the data set. `AppDriver.finish` ends each test's session.
 */
package com.lanvitra.ui.chart;

import static com.lanvitra.ui.chart.PhoneCharts.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.data.model.InstrumentBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest {

    /**
     * JUnit runs this after every test, even a failing one, so each test starts from its own
     * `AppDriver.signInPaid`.
     */
    @After
    public void signOut() {
        AppDriver.finish();
    }

    /** A new user's first chart is the app's default instrument, its header figures from its daily bars. */
    @Test
    public void chartHeaderPeriodicityFlagFullScreenAndSwipe() throws IOException {
        Activity main = AppDriver.signInPaid(AppDriver.PHONE);
        ChartsFragment page = PhoneCharts.open(main);
        assertEquals("Apple Inc", text(page, R.id.tvCompName));
        assertEquals("AAPL", title(main));
        // Daily bars of resource `13717.csv`, oldest first. At least two rows are needed for
        // `assertHeader`.
        List<double[]> daily = bars("13717");
        assertHeader(page, daily);

        CheckBox flag = page.getView().findViewById(R.id.chk_chart_flag);
        assertFalse(flag.isChecked());
        flag.performClick();
        AppDriver.idle();

        // The periodicity picker is the action view of the toolbar menu item. Position 1 is
        // asserted to be Weekly before it is selected.
        Spinner periodicity = (Spinner) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_periodicity).getActionView();
        assertEquals("Weekly", periodicity.getItemAtPosition(1));
        periodicity.setSelection(1);
        List<double[]> weekly = weekly(daily);
        // The header shows volume in thousands. A last weekly volume of 12,345,678 gives "Vol:
        // 12,346".
        String weekVolume = String.format(Locale.US, "Vol: %,.0f", weekly.get(weekly.size() - 1)[2] / 1000);
        // The shown page is looked up again on each poll and again afterwards, rather than reusing
        // `page`, because the page shown after the switch is read afresh from the pager.
        AppDriver.idleUntil("the weekly chart", () -> text(PhoneCharts.page(main), R.id.tvVolume).equals(weekVolume));
        page = PhoneCharts.page(main);
        assertHeader(page, weekly);
        // The flag was checked while the chart was daily, so this shows the state outlived the
        // periodicity change.
        assertTrue("the flag is stored", ((CheckBox) page.getView().findViewById(R.id.chk_chart_flag)).isChecked());

        page.getView().findViewById(R.id.btn_zoom).performClick();
        AppDriver.idle();
        assertFalse(((AppCompatActivity) main).getSupportActionBar().isShowing());
        assertEquals(View.GONE, page.getView().findViewById(R.id.tabs).getVisibility());
        // A down and up pair of Back leaves full screen, which brings back the action bar and the
        // tabs.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppDriver.idle();
        assertTrue(((AppCompatActivity) main).getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.tabs).getVisibility());

        swipeLeft(PhoneCharts.pager(main));
        // The expected instrument is entry 1 of the parent list fragment's `mInstruments`, the
        // same index the pager must reach.
        InstrumentBean next = ((ChartListFragment) page.getParentFragment()).mInstruments.get(1);
        assertEquals(1, PhoneCharts.pager(main).getCurrentItem());
        AppDriver.idleUntil("the next chart", () -> text(PhoneCharts.page(main), R.id.tvCompName).equals(next.getName()));
        assertEquals(next.getSymbol(), title(main));
    }

    private static String title(Activity main) {
        return String.valueOf(((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
    }

    /** Price, change against the bar before, volume (thousands) and its change against the 50 bars before. */
    private static void assertHeader(ChartsFragment page, List<double[]> bars) {
        // Needs at least two bars. The volume average covers up to 50 bars before the last, never
        // the last itself. With 30 bars, n = 29 and indices 0 to 28 are averaged.
        double[] last = bars.get(bars.size() - 1), prev = bars.get(bars.size() - 2);
        double average = 0;
        int n = Math.min(50, bars.size() - 1);
        // Each volume is divided by n as it is added, so `average` ends as the plain mean.
        for (int i = bars.size() - 1 - n; i < bars.size() - 1; i++) average += bars.get(i)[2] / n;
        assertEquals(String.format(Locale.US, "$%.2f", last[1]), text(page, R.id.tvPrice));
        assertEquals(String.format(Locale.US, "%+.2f", last[1] - prev[1]), text(page, R.id.tvPriceDiff));
        assertEquals(String.format(Locale.US, " %+.2f%%", (last[1] / prev[1] - 1) * 100), text(page, R.id.tvPricePercentDiff));
        assertEquals(String.format(Locale.US, "Vol: %,.0f", last[2] / 1000), text(page, R.id.tvVolume));
        // The percent is rounded to a whole number. Last volume 150 over an average of 100 gives "
        // (+50%)".
        assertEquals(String.format(Locale.US, " (%+d%%)", Math.round((last[2] / average - 1) * 100)), text(page, R.id.tvVolumePercentChange));
    }

    /** The data set's daily bars of an instrument: {epoch day, close, volume}, oldest first. */
    private static List<double[]> bars(String id) throws IOException {
        List<double[]> out = new ArrayList<>();
        try (InputStream in = ChartsTest.class.getResourceAsStream("/data/bars/" + id + ".csv")) {
            // `trim` drops the trailing newline, so the split leaves no empty final line.
            String[] lines = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim().split("\n");
            // Row 0 is the header and is skipped. Columns used: 0 is a yyyyMMdd date, 3 is the
            // close, 4 is the volume.
            for (int i = 1; i < lines.length; i++) {
                String[] f = lines[i].split(",");
                out.add(new double[]{LocalDate.parse(f[0], DateTimeFormatter.BASIC_ISO_DATE).toEpochDay(),
                        Double.parseDouble(f[3]), Double.parseDouble(f[4])});
            }
        }
        return out;
    }

    /** Weekly bars: each week's last close and its summed volume. */
    private static List<double[]> weekly(List<double[]> daily) {
        List<double[]> out = new ArrayList<>();
        // `Long.MIN_VALUE` matches no real Monday, so the first daily bar always opens a week.
        long week = Long.MIN_VALUE;
        for (double[] d : daily) {
            // `with(MONDAY)` moves to the Monday of the bar's own Monday-to-Sunday week, so all
            // days of one week share a key. This assumes the daily bars are in date order.
            long monday = LocalDate.ofEpochDay((long) d[0]).with(DayOfWeek.MONDAY).toEpochDay();
            if (monday != week) {
                // The bar is cloned so that later days can update the week's bar without changing
                // the daily list. The week keeps its first day's epoch day.
                out.add(d.clone());
                week = monday;
            } else {
                double[] w = out.get(out.size() - 1);
                // A later day of the same week replaces the close and adds its volume. Wednesday
                // (close 10, volume 100) then Friday (close 12, volume 50) gives one bar with
                // close 12 and volume 150.
                w[1] = d[1];
                w[2] += d[2];
            }
        }
        return out;
    }

    /** A fast drag from right to left across the pager, then the frames of its page animation (the host draws none). */
    private static void swipeLeft(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        // Four touch points at 90%, 60%, 30% and 10% of the width, 10 ms apart, sent as DOWN,
        // MOVE, MOVE, UP across the middle height.
        float y = pager.getHeight() / 2f;
        float[] xs = {0.9f, 0.6f, 0.3f, 0.1f};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, pager.getWidth() * xs[i], y, 0));
        }
        // Sixty 16 ms steps, about one second, move the looper clock forward and call
        // `computeScroll`, so the pager's settle scroll runs to its end.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        AppDriver.idle();
    }
}
