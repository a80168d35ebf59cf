/*
 * A phone test of the chart elements settings page and its moving averages screen. Each switch or
 * button clicked in the UI is checked twice: once in the labels or visibility it changes, and once
 * in the shared chart settings object from ChartSettingsWrapper.getInstance. The object is taken
 * once and read after each step, so the UI is expected to write into that same instance.
 */
package com.lanvitra.ui.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.config.ChartSettingsWrapper;
import com.lanvitra.ui.MainActivity;
import com.lanvitra.ui.chart.activities.MovingAveragesActivity;
import com.peldavex.charts.jni.ChartSettings;
import com.peldavex.charts.jni.MovingAverageID;
import com.peldavex.charts.jni.MovingAverageType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** More, Chart elements: what the chart draws, and its moving averages. */
@RunWith(RobolectricTestRunner.class)
public class ChartElementsSettingsFragmentTest {

    @After
    public void signOut() {
        // Runs after every test so the next one starts from a finished AppDriver.
        AppDriver.finish();
    }

    @Test
    public void chartElementsAndMovingAveragesAreKeptInTheChartSettings() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.PHONE);
        AppDriver.openSection(main, "Settings");
        main.findViewById(R.id.chartElementsTextView).performClick();
        AppDriver.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.detailsFragment) instanceof ChartElementsSettingsFragment);
        ChartSettings settings = ChartSettingsWrapper.getInstance();
        CompoundButton bases = main.findViewById(R.id.switch_bases);
        CompoundButton annotations = main.findViewById(R.id.switch_annotations);
        // Both switches start checked, and the tight-areas switch that depends on them is shown.
        assertTrue(bases.isChecked() && annotations.isChecked());
        assertTrue(main.findViewById(R.id.switch_tight_areas).isShown());

        bases.performClick();
        annotations.performClick();
        // Turning both off clears both flags in the settings and hides the dependent switches.
        // Turning them on again restores the flags and the tight-areas switch.
        assertFalse(settings.showPatterns() || settings.showAnnotations());
        assertFalse(main.findViewById(R.id.switch_tight_areas).isShown() || main.findViewById(R.id.switch_price_ranges).isShown());
        bases.performClick();
        annotations.performClick();
        assertTrue(settings.showPatterns() && settings.showAnnotations());
        assertTrue(main.findViewById(R.id.switch_tight_areas).isShown());

        main.findViewById(R.id.weekly_lines).performClick();
        MovingAveragesActivity lines = AppDriver.follow(MovingAveragesActivity.class);
        TextView red = lines.findViewById(R.id.average_line_text_first);
        assertEquals("Weekly lines", lines.getSupportActionBar().getTitle().toString());
        // MovingAverageID.values()[0], the first line, is the one shown in the red row; it starts
        // as a 10-week SMA.
        assertEquals("10-week SMA", red.getText().toString());
        ((EditText) lines.findViewById(R.id.text_value_red)).setText("21");
        lines.findViewById(R.id.reddayline).performClick();
        // Entering 21 and then clicking the red row leaves the line as a 21-week EMA, in both the
        // label and the settings.
        assertEquals("21-week EMA", red.getText().toString());
        assertEquals(21, settings.weeklyMA().windowLength(MovingAverageID.values()[0]));
        assertEquals(MovingAverageType.EMA, settings.weeklyMA().type(MovingAverageID.values()[0]));
        lines.findViewById(R.id.switch_red).performClick();
        // The red switch turns the line off: the label reads "Off" and the line is disabled in the
        // settings.
        assertEquals("Off", red.getText().toString());
        assertFalse(settings.weeklyMA().isEnabled(MovingAverageID.values()[0]));

        lines.findViewById(R.id.btn_default).performClick();
        // Defaults bring back the 10-week SMA and enable the line again, even after it was
        // switched off.
        assertEquals("10-week SMA", red.getText().toString());
        assertTrue(settings.weeklyMA().isEnabled(MovingAverageID.values()[0]));
        assertEquals(10, settings.weeklyMA().windowLength(MovingAverageID.values()[0]));
    }
}
