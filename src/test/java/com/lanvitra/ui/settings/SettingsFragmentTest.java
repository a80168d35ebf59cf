/*
 * Drives the phone's Settings section, reached through AppDriver.openSection after a paid phone
 * sign-in. The first test checks the default switch states and that real-time and extended hours
 * are tied: turning real-time off clears both, and turning extended hours on sets both. The second
 * unticks news sources, checks that the last ticked one cannot be cleared, reads the Markets news
 * tab for the source kept, and then checks the stored feed mask. The third opens the terms page
 * and calls its WebViewClient by hand to test the loading dialog and that links leave the app as
 * intents.
 */
package com.lanvitra.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The phone's More section: its switches, the news sources and the terms of use. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @After
    public void signOut() {
        AppDriver.finish();
    }

    @Test
    public void theSwitchesKeepTheSettingsAndRealTimeFollowsExtendedHours() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.PHONE);
        AppDriver.openSection(main, "Settings");
        CompoundButton sounds = main.findViewById(R.id.sc_alert_sounds);
        CompoundButton realTime = main.findViewById(R.id.sc_nasdaq_real_time);
        CompoundButton extendedHours = main.findViewById(R.id.sc_extended_hour_pricing);
        CompoundButton periodPrice = main.findViewById(R.id.sc_period_price);
        // These are the expected defaults for a new paid sign-in: sounds off, the other three on,
        // and no trial banner shown.
        assertFalse(sounds.isChecked());
        assertTrue(realTime.isChecked() && extendedHours.isChecked() && periodPrice.isChecked());
        assertFalse(main.findViewById(R.id.trial_layout).isShown());

        sounds.performClick();
        periodPrice.performClick();
        assertTrue(AppSettings.INSTANCE.getAlertSounds());
        assertFalse(AppSettings.INSTANCE.getPeriodSpecificPriceScale());

        // The idle lets the linked extended-hours switch update before it and the stored settings
        // are read.
        realTime.performClick();
        AppDriver.idle();
        assertFalse(AppSettings.INSTANCE.getNASDAQClientTurnOn());
        assertFalse(AppSettings.INSTANCE.getExtendedHourPricingEnabled());
        assertFalse(extendedHours.isChecked());

        // Turning extended hours on also switches real-time back on, so both stored flags read
        // true.
        extendedHours.performClick();
        AppDriver.idle();
        assertTrue(realTime.isChecked());
        assertTrue(AppSettings.INSTANCE.getNASDAQClientTurnOn() && AppSettings.INSTANCE.getExtendedHourPricingEnabled());

        // Clicking both switches a second time restores the starting values: sounds off and period
        // price on.
        sounds.performClick();
        periodPrice.performClick();
        assertFalse(AppSettings.INSTANCE.getAlertSounds());
        assertTrue(AppSettings.INSTANCE.getPeriodSpecificPriceScale());
    }

    @Test
    public void newsComesFromTheChosenSourcesAndTheLastOneStaysOn() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.PHONE);
        AppDriver.openSection(main, "Settings");
        main.findViewById(R.id.news_sources).performClick();
        NewsSourceActivity sources = AppDriver.follow(NewsSourceActivity.class);
        CompoundButton seekingAlpha = sources.findViewById(R.id.SeekingAlpha_Sources);
        // IBD is hidden and Market Watch starts unticked; the clicks below show that Nasdaq,
        // Benzinga and Seeking Alpha start ticked.
        assertFalse(sources.findViewById(R.id.IBD_Sources).isShown());
        assertFalse(((CompoundButton) sources.findViewById(R.id.Market_Watch_Sources)).isChecked());

        // Unticking Nasdaq and Benzinga leaves Seeking Alpha as the only source, so clicking it is
        // refused with a dialog and it stays ticked.
        sources.findViewById(R.id.Nasdaq_Sources).performClick();
        sources.findViewById(R.id.Benzinga_Sources).performClick();
        seekingAlpha.performClick();
        AppDriver.idle();
        // The warning is searched for among all shown texts of the latest dialog's views.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("You must select at least one news source."));
        assertTrue(seekingAlpha.isChecked());
        // The selection is stored as a bit mask; with Seeking Alpha alone it is 1.
        assertEquals(1, AppSettings.INSTANCE.getRSSFeedSelection());
        ShadowDialog.getLatestDialog().dismiss();
        // Leaving the sources screen returns to the main activity so the Markets section can be
        // opened.
        sources.onBackPressed();
        AppDriver.idle();

        AppDriver.openSection(main, "Markets");
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).view.performClick();
        ViewPager pager = main.findViewById(R.id.viewPagerMarket);
        Fragment market = main.getSupportFragmentManager().findFragmentById(R.id.detailsFragment);
        // The tag follows FragmentPagerAdapter's naming, android:switcher:<pager id>:<position>,
        // so this finds the fragment at position 3 in the market fragment's child manager.
        RecyclerView news = market.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":3")
                .getView().findViewById(R.id.news_recycle);
        // The wait needs more than one bound row before the news texts are read.
        AppDriver.idleUntil("the news", () -> news.getChildCount() > 1);
        List<String> shown = texts(news);
        // Only the source left ticked may appear; the two other source labels must be absent.
        assertTrue(shown.contains("Source:Quillpost Markets"));
        assertFalse(shown.contains("Source:Tickerline Digest") || shown.contains("Source:Harbor Ledger"));

        AppDriver.openSection(main, "Settings");
        main.findViewById(R.id.news_sources).performClick();
        NewsSourceActivity again = AppDriver.follow(NewsSourceActivity.class);
        again.findViewById(R.id.Nasdaq_Sources).performClick();
        again.findViewById(R.id.Benzinga_Sources).performClick();
        // Ticking Nasdaq and Benzinga again adds their bits to Seeking Alpha's 1, giving 0x07, so
        // each of the three holds one of the three lowest bits.
        assertEquals(0x07, AppSettings.INSTANCE.getRSSFeedSelection());
    }

    @Test
    public void theTermsOfUseShowInAPageWhoseLinksOpenOutside() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.PHONE);
        AppDriver.openSection(main, "Settings");
        main.findViewById(R.id.tv_terms).performClick();
        TermsUserActivity terms = AppDriver.follow(TermsUserActivity.class);
        WebView page = terms.findViewById(R.id.webView_terms);
        assertEquals("Terms of Use", terms.getSupportActionBar().getTitle().toString());
        assertEquals(ServerSettings.INSTANCE.getTermsOfUseUrl(), shadowOf(page).getLastLoadedUrl());

        // The client callbacks are called by hand, so the test decides when loading starts and
        // ends: onPageStarted must show a dialog and onPageFinished must hide it.
        shadowOf(page).getWebViewClient().onPageStarted(page, ServerSettings.INSTANCE.getTermsOfUseUrl(), null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(page).getWebViewClient().onPageFinished(page, ServerSettings.INSTANCE.getTermsOfUseUrl());
        assertFalse(loading.isShowing());

        // A true return means the WebView does not navigate itself; instead the link is sent out
        // as an ACTION_VIEW intent that waitForStart returns.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://localhost:18931/legal/privacy"));
        Intent link = AppDriver.waitForStart();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://localhost:18931/legal/privacy", link.getDataString());
        // A mailto link is handed off as ACTION_SENDTO rather than ACTION_VIEW.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:help@example.com"));
        assertEquals(Intent.ACTION_SENDTO, AppDriver.waitForStart().getAction());
    }

    /**
     * Depth-first walk: a shown TextView adds its text, then each child of a ViewGroup is walked
     * in order. isShown also requires every ancestor to be visible, so text inside a hidden row is
     * left out.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
