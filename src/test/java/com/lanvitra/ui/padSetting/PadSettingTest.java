/*
 * Drives the tablet settings screen, opened from the main screen's button2, and checks that each
 * control writes through to the stored settings. The first test flips switches and reads
 * AppSettings and ChartSettingsWrapper right after each click. It walks into Chart Elements, the
 * daily moving-average page and Terms of Use, using the back arrow between them, and ends by
 * clearing the cache. The second test turns real-time quotes off and on, and checks through
 * AppDriver.backend() that the QZLN quote listener is dropped and then restored, and that a posted
 * trade reaches the chart header.
 */
package com.lanvitra.ui.padSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.config.ChartSettingsWrapper;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.ui.MainActivity;
import com.peldavex.charts.jni.MovingAverageID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PadSettingTest {

    @After
    public void signOut() {
        AppDriver.finish();
    }

    /**
     * The switches, chart elements with a moving average, the terms page, and clearing the
     * cache (which forgets the last symbol). Signing out is PadAccountTest's.
     */
    @Test
    public void settingsAreStoredAsTheyAreSwitched() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.TABLET);
        RecyclerView filmstrip = main.findViewById(R.id.rv_filmstrip);
        // QZLN is picked first so that clearing the cache at the end has a non-default last
        // instrument to reset; the last assertion expects AAPL.
        AppDriver.pickInFilmstrip(filmstrip, "QZLN");
        assertEquals("QZLN", AppSettings.INSTANCE.getLastInstrument().getSymbol());
        main.findViewById(R.id.button2).performClick();
        PadSettingActivity settings = AppDriver.follow(PadSettingActivity.class);
        AppDriver.idle();
        TextView title = settings.findViewById(R.id.pad_title);
        // Each switch is compared with its own value read just before the click, so the check
        // holds whatever the starting state is.
        boolean sounds = AppSettings.INSTANCE.getAlertSounds();
        settings.findViewById(R.id.pad_sc_alert_sounds).performClick();
        assertEquals(!sounds, AppSettings.INSTANCE.getAlertSounds());
        boolean period = AppSettings.INSTANCE.getPeriodSpecificPriceScale();
        settings.findViewById(R.id.pad_sc_period_price).performClick();
        assertEquals(!period, AppSettings.INSTANCE.getPeriodSpecificPriceScale());

        // The sub-pages open inside the same activity, so the shared pad_title text shows which
        // page is current.
        settings.findViewById(R.id.pad_chartElementsTextView).performClick();
        AppDriver.idle();
        assertEquals("Chart Elements", title.getText().toString());
        boolean eps = ChartSettingsWrapper.getInstance().showEarnings();
        settings.findViewById(R.id.pad_chart_eps).performClick();
        assertEquals(!eps, ChartSettingsWrapper.getInstance().showEarnings());
        settings.findViewById(R.id.pad_chartdaily_lines).performClick();
        AppDriver.idle();
        ((EditText) settings.findViewById(R.id.text_value_red)).setText("21");
        // Setting the field's text alone updates the stored value, with no confirm step: typing 21
        // gives a window length of 21 for the first MovingAverageID and the label "21-day SMA".
        assertEquals(21, ChartSettingsWrapper.getInstance().dailyMA().windowLength(MovingAverageID.values()[0]));
        assertEquals("21-day SMA", ((TextView) settings.findViewById(R.id.average_line_text_first)).getText().toString());
        // The first back arrow returns from the moving-average page to Chart Elements and the
        // second to the main list, where the terms link is.
        settings.findViewById(R.id.pad_back_imageView).performClick();
        AppDriver.idle();
        assertEquals("Chart Elements", title.getText().toString());
        settings.findViewById(R.id.pad_back_imageView).performClick();
        AppDriver.idle();

        settings.findViewById(R.id.pad_tv_terms).performClick();
        AppDriver.idle();
        assertEquals("Terms of Use", title.getText().toString());
        WebView terms = settings.findViewById(R.id.pad_webView_terms);
        // The Robolectric shadow records the last URL the WebView was asked to load; it must equal
        // the configured terms address.
        assertEquals(ServerSettings.INSTANCE.getTermsOfUseUrl(), shadowOf(terms).getLastLoadedUrl());
        settings.findViewById(R.id.pad_back_imageView).performClick();
        AppDriver.idle();

        settings.findViewById(R.id.pad_clearCache).performClick();
        AppDriver.idle();
        // Besides the toast, clearing the cache resets the last instrument, so it reads AAPL again
        // instead of the QZLN picked above.
        assertEquals("Cache has been cleared", ShadowToast.getTextOfLatestToast());
        assertEquals("AAPL", AppSettings.INSTANCE.getLastInstrument().getSymbol());
    }

    /** Real-time switched off and on again in the settings popup: the chart under it gets trades again. */
    @Test
    public void aTradeReachesTheOpenChartAfterRealtimeIsSwitchedOffAndOn() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.TABLET);
        AppDriver.pickInFilmstrip(main.findViewById(R.id.rv_filmstrip), "QZLN");
        TextView company = main.findViewById(R.id.tvCompName);
        // Waiting for the company name ensures the QZLN chart, and so its quote listener, is open
        // before settings are shown.
        AppDriver.idleUntil("the chart of QZLN", () -> "Quazlyn Software Corp".contentEquals(company.getText()));
        AppDriver.idle();
        main.findViewById(R.id.button2).performClick();
        PadSettingActivity settings = AppDriver.follow(PadSettingActivity.class);
        AppDriver.idle();
        settings.findViewById(R.id.pad_sc_NASDAQ_real_time).performClick();
        // Turning real-time off must remove the backend's quote listener for QZLN; the test waits
        // for that before turning it on again.
        AppDriver.idleUntil("the quotes dropped", () -> !AppDriver.backend().hasQuoteListener("QZLN"));
        settings.findViewById(R.id.pad_sc_NASDAQ_real_time).performClick();
        // switching real-time off turned extended hours off too; the trade may fall outside the session
        settings.findViewById(R.id.pad_sc_extended_hour_pricing).performClick();
        // Both switches must read on before the test waits for the resubscription.
        assertTrue(AppSettings.INSTANCE.getNASDAQClientTurnOn() && AppSettings.INSTANCE.getExtendedHourPricingEnabled());
        AppDriver.idleUntil("the quotes subscribed again", () -> AppDriver.backend().hasQuoteListener("QZLN"));

        // The trade is injected through the test backend at 901.25 so it can be matched in either
        // price field.
        AppDriver.backend().postTrade("QZLN", 901.25, 300);
        TextView price = main.findViewById(R.id.tvPrice);
        TextView afterHours = main.findViewById(R.id.aftrHrPrice);
        // The after-hours field counts only while it is shown, so a hidden stale value cannot
        // satisfy the wait.
        AppDriver.idleUntil("the trade in the chart header", () -> price.getText().toString().contains("901.25")
                || afterHours.isShown() && afterHours.getText().toString().contains("901.25"));
    }
}
