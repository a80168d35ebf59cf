/*
 * Drives the Markets section of a paid phone account through AppDriver. Tabs of the ViewPager
 * inside detailsFragment are chosen by clicking TabLayout tabs, and each tab's fragment is found
 * by the tag FragmentPagerAdapter gives it. Checks read every shown non-empty text under a view,
 * and row picks the row of the innermost RecyclerView that shows a given text. AppDriver.finish
 * runs after each test.
 */
package com.lanvitra.ui.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.ui.MainActivity;
import com.lanvitra.ui.chart.ChartListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The phone's Markets section: its pulse, lists, news and videos. */
@RunWith(RobolectricTestRunner.class)
public class MarketsTest {

    @After
    public void signOut() {
        AppDriver.finish();
    }

    /**
     * The pulse tab shows index names and the outlook. Tapping its Up On Volume row switches the
     * pager to tab 4, and after a return to tab 0 the COMP row switches it to tab 1.
     */
    @Test
    public void thePulseSummarisesTheMarketAndLeadsToItsLists() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.PHONE);
        View pulse = page(main, 0);
        // STOCK ACTION is awaited as the sign that the pulse has loaded before the other texts are
        // checked.
        AppDriver.idleUntil("the pulse", () -> texts(pulse).contains("STOCK ACTION"));
        assertTrue(texts(pulse).containsAll(List.of("COMP", "B500*", "CURRENT OUTLOOK", "Market in correction")));
        assertTrue(texts(row(pulse, "Up On Volume")).contains("3 Stocks"));

        row(pulse, "Up On Volume").performClick();
        AppDriver.idle();
        assertEquals(4, pager(main).getCurrentItem());
        tab(main, 0);
        row(pulse, "COMP").performClick();
        AppDriver.idle();
        assertEquals(1, pager(main).getCurrentItem());
    }

    @Test
    public void aMarketListShowsItsStocksAndOpensTheChartOfOne() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.PHONE);
        // Each tab is clicked before page reads it, so that its fragment has been made.
        tab(main, 6);
        View breakouts = page(main, 6);
        // 1 of 1 and 3 of 3 are the counts each list shows once loaded, and the waits key on them.
        AppDriver.idleUntil("today's breakouts", () -> texts(breakouts).contains("1 of 1"));
        assertTrue(texts(breakouts).contains("QZLN"));

        tab(main, 4);
        View upOnVolume = page(main, 4);
        AppDriver.idleUntil("the stocks up on volume", () -> texts(upOnVolume).contains("3 of 3"));
        assertTrue(texts(upOnVolume).containsAll(List.of("QZLN", "TZLY", "VQNR")));
        // The click is on the company name inside the row. The chart then takes detailsFragment,
        // as tvCompName and the ChartListFragment check show.
        row(upOnVolume, "VQNR").findViewById(R.id.tv_rich_list_company_name).performClick();
        AppDriver.idleUntil("the chart of VQNR", () -> main.findViewById(R.id.tvCompName) != null
                && "Venquora Therapeutics".contentEquals(((TextView) main.findViewById(R.id.tvCompName)).getText()));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.detailsFragment) instanceof ChartListFragment);
    }

    @Test
    public void newsLoadsASecondPageAtTheEndAndOpensAStory() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.PHONE);
        tab(main, 3);
        RecyclerView news = page(main, 3).findViewById(R.id.news_recycle);
        AppDriver.idleUntil("the first page", () -> news.getAdapter().getItemCount() > 1);
        // The first load must give exactly 31 adapter items, although the wait only needs more
        // than one.
        assertEquals(30 + 1, news.getAdapter().getItemCount());

        // Scrolling to the last item asks for the next page. The second scroll, to the new end,
        // loads the rest, giving 37 items with the last headline at position 36.
        news.scrollToPosition(news.getAdapter().getItemCount() - 1);
        AppDriver.idleUntil("the second page", () -> news.getAdapter().getItemCount() > 31);
        news.scrollToPosition(news.getAdapter().getItemCount() - 1);
        AppDriver.idleUntil("the end of the news", () -> news.getAdapter().getItemCount() == 37);
        View last = news.getLayoutManager().findViewByPosition(36);
        assertEquals("Transport Index tests its 21-day line", ((TextView) last.findViewById(R.id.tv_news_head_line)).getText().toString());

        news.scrollToPosition(0);
        AppDriver.idle();
        // Tapping the first story starts a view intent for its address on the local stub server.
        news.getLayoutManager().findViewByPosition(0).performClick();
        Intent story = AppDriver.waitForStart();
        assertEquals(Intent.ACTION_VIEW, story.getAction());
        assertEquals("http://localhost:18931/news/9002", story.getDataString());
    }

    @Test
    public void videosRefuseToPlayWithoutAKeyRegisterAndOpenTheArchive() {
        MainActivity main = (MainActivity) AppDriver.signInPaid(AppDriver.PHONE);
        tab(main, 2);
        View videos = page(main, 2);
        AppDriver.idleUntil("the videos", () -> texts(videos).contains("Upcoming Webinars"));
        // Without a player key, the video area shows its no-key text; the wait keys on Upcoming
        // Webinars.
        assertTrue(texts(videos).containsAll(List.of("Video player: no license key", "Week in review: Dec 7 - Dec 11")));

        View upcoming = ((RecyclerView) videos.findViewById(R.id.upcoming_rv)).getChildAt(0);
        String title = ((TextView) upcoming.findViewById(R.id.upcoming_title)).getText().toString();
        // Registering swaps the unchecked control for the checked one and shows Registered; the
        // title is kept so the same webinar can be found later.
        upcoming.findViewById(R.id.upcoming_register_unchecked).performClick();
        AppDriver.idle();
        assertTrue(upcoming.findViewById(R.id.upcoming_register_checked).isShown());
        assertTrue(texts(upcoming).contains("Registered"));

        videos.findViewById(R.id.archives).performClick();
        WebinarsCategoryActivity archive = AppDriver.follow(WebinarsCategoryActivity.class);
        AppDriver.idleUntil("the archive", () -> texts(archive.findViewById(android.R.id.content)).contains("Reading a flat base"));
        assertTrue(texts(archive.findViewById(android.R.id.content)).containsAll(List.of("Chart Reading", "Market Basics", "Using the App")));
        row(archive.findViewById(android.R.id.content), "Reading a flat base").performClick();
        RecentWebinarsActivity webinar = AppDriver.follow(RecentWebinarsActivity.class);
        AppDriver.idle();
        assertTrue(texts(webinar.findViewById(android.R.id.content)).containsAll(List.of("Video player: no license key",
                "Reading a flat base", "A made-up webinar of the test data set: reading a flat base.")));
        // Back on both screens returns to the Markets videos page before the section is left.
        webinar.onBackPressed();
        archive.onBackPressed();
        AppDriver.idle();

        // Leaving for Settings and coming back makes a new videos page, so again differs from
        // videos. The first webinar must still read Registered, so that state outlives the page's
        // views.
        AppDriver.openSection(main, "Settings");
        AppDriver.openSection(main, "Markets");
        tab(main, 2);
        View again = page(main, 2);
        AppDriver.idleUntil("the videos again", () -> again != videos && texts(again).contains("Upcoming Webinars"));
        assertTrue(texts(row(again.findViewById(R.id.upcoming_rv), title)).contains("Registered"));
    }

    private static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.viewPagerMarket);
    }

    private static void tab(MainActivity main, int index) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(index).view.performClick();
        AppDriver.idle();
    }

    private static View page(MainActivity main, int index) {
        Fragment market = main.getSupportFragmentManager().findFragmentById(R.id.detailsFragment);
        // FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<index>; the
        // page must have been created, or page is null and getView throws.
        Fragment page = market.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager(main).getId() + ":" + index);
        return page.getView();
    }

    /**
     * Collects depth first only TextViews that are shown and hold text, so a view hidden itself or
     * by a parent adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The row of the innermost list that shows the text. */
    private static View row(View view, String text) {
        View found = findRow(view, text);
        if (found == null) {
            throw new AssertionError("no row shows " + text);
        }
        return found;
    }

    private static View findRow(View view, String text) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        // Children are searched before this view, so a row of a nested list wins: if an outer
        // list's row holds an inner list whose row shows COMP, the inner row is returned.
        for (int i = 0; i < group.getChildCount(); i++) {
            View inner = findRow(group.getChildAt(i), text);
            if (inner != null) {
                return inner;
            }
        }
        // Only direct children of a RecyclerView can be returned, and a child matches when one of
        // its texts equals the text exactly.
        for (int i = 0; view instanceof RecyclerView && i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i);
            }
        }
        return null;
    }
}
