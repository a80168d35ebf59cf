/*
 * Tests the chart's related-information tabs on a phone for the stock QZLN, the fund FGQGX and the
 * group 0SFTW. Each test signs in and uses `openTab` to reach its instrument through the chart's
 * search and select a tab by title, then waits for data the tab loads. Because the chart pager
 * keeps neighbouring instruments' pages alive, views are found with `visible`, which searches only
 * what is on screen. `shows` searches a view tree for exact text.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvitra.AppDriver;
import com.lanvitra.R;
import com.lanvitra.ui.MainActivity;
import com.lanvitra.ui.chart.activities.ProFilePolicyTextActivity;
import com.lanvitra.ui.chart.activities.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chart's related-information tabs on a phone, for a stock, a fund and an industry group of
 * the data set, each opened from the drawer's Charts and the chart's search.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartRelatedInfoTest {

    /**
     * Set by `openTab` so that tests can reach the main activity's toolbar and window afterwards.
     */
    private MainActivity mMain;

    @After
    public void signOut() {
        AppDriver.finish();
    }

    @Test
    public void aStocksFundamentalsShowItsFiguresAndGroupLeaders() {
        View page = openTab("QZLN", "Fundamentals");
        // The tab fills in after it opens, so this waits on the exchange name before reading the
        // other figures.
        AppDriver.idleUntil("the fundamentals", () -> text(page, R.id.exchangeName).equals("Central Exchange"));
        assertTrue(text(page, R.id.companyDescription).startsWith("Quazlyn Software Corp is a made-up company"));
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.listQuaterlyReport)).getAdapter().getItemCount());
        RecyclerView leaders = page.findViewById(R.id.listTopRsGroup);
        assertTrue(shows(leaders, "TQCW") && shows(leaders, "OBXZ"));
    }

    @Test
    public void aStocksNewsTabListsItsStories() {
        View page = openTab("QZLN", "News");
        RecyclerView stories = page.findViewById(R.id.news_recycle);
        AppDriver.idleUntil("the stories", () -> shows(stories, "Quazlyn Software lifts its subscription forecast"));
    }

    @Test
    public void aStocksChecklistScoresItAgainstTheGuruScreens() {
        View page = openTab("QZLN", "Checklist");
        RecyclerView criteria = page.findViewById(R.id.rv_check_list_content);
        AppDriver.idleUntil("the criteria", () -> shows(criteria, "EPS Rating of 70 or higher"));
        assertTrue(shows(page, "Growth Leaders"));
        // "3 of 4" criteria passed matches "75% passed", since 3 / 4 = 75%.
        assertTrue(shows(page, "3 of 4"));
        assertTrue(shows(page, "75% passed"));
    }

    @Test
    public void aStocksIndustryTabShowsItsGroupAndOpensTheGroupsChart() {
        View page = openTab("QZLN", "Industry & Sector");
        AppDriver.idleUntil("the group", () -> text(page, R.id.industry_name).equals("Software-Enterprise"));
        assertEquals("Technology", text(page, R.id.Sector_title));
        assertTrue(shows(page.findViewById(R.id.Industry_Sector_Ry), "Elec-Semiconductor Mfg"));

        // The industry icon opens the group's own chart. The new page is found through `visible`,
        // its tab 1 must be Overview, and the toolbar must show the group symbol 0SFTW.
        page.findViewById(R.id.industry_iv).performClick();
        AppDriver.idle();
        TabLayout tabs = visible(mMain.getWindow().getDecorView(), R.id.tabs);
        assertEquals("Overview", tabs.getTabAt(1).getText().toString());
        assertEquals("0SFTW", mMain.getToolbar().getTitle().toString());
    }

    @Test
    public void aStocksOwnershipShowsItsHoldersAndFunds() {
        View page = openTab("QZLN", "Ownership");
        RecyclerView funds = page.findViewById(R.id.ibd_ownership_ry);
        AppDriver.idleUntil("the funds that own it", () -> shows(funds, "Farrowgate Growth Fund"));
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.Ownership_Summary_Ry)).getAdapter().getItemCount());
    }

    @Test
    public void aFundsProfileShowsItsTermsAndPolicy() {
        View page = openTab("FGQGX", "Profile");
        AppDriver.idleUntil("the profile", () -> shows(page, "Open to new investors"));
        assertTrue(shows(page, "Bram Pell"));

        page.findViewById(R.id.ProFile_Policy).performClick();
        ProFilePolicyTextActivity policy = AppDriver.follow(ProFilePolicyTextActivity.class);
        assertTrue(((TextView) policy.findViewById(R.id.tv_policy)).getText().toString().startsWith("The Farrowgate Growth Fund is a made-up fund"));
    }

    @Test
    public void aGroupsOverviewShowsItsRankHistory() {
        View page = openTab("0SFTW", "Overview");
        RecyclerView ranks = page.findViewById(R.id.Overview_Rank_Ry);
        AppDriver.idleUntil("the rank history", () -> shows(ranks, "6 Months Ago"));
        assertEquals(5, ((RecyclerView) page.findViewById(R.id.Overview_Relative_Ry)).getAdapter().getItemCount());
        assertTrue(shows(page, "Technology"));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Signs in on a phone, opens the drawer's Charts, finds the symbol with the chart's search,
     * and selects the chart's tab of that title; returns the tab's page.
     */
    private View openTab(String symbol, String title) {
        // Stores the activity both locally and in `mMain`.
        MainActivity main = mMain = (MainActivity) AppDriver.signInPaid(AppDriver.PHONE);
        RecyclerView drawer = main.findViewById(R.id.recyclerViewMenu);
        // Drawer position 2 opens Charts. Unlike `PhoneCharts.open`, this only idles and does not
        // wait for the chart header.
        drawer.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppDriver.idle();

        main.getToolbar().getMenu().performIdentifierAction(R.id.action_search, 0);
        SearchActivity search = AppDriver.follow(SearchActivity.class);
        ((SearchView) search.findViewById(R.id.search_stock)).setQuery(symbol, false);
        RecyclerView results = search.findViewById(R.id.search_recycle);
        // Waits until some row shows exactly the symbol, then taps the first laid-out child that
        // does.
        AppDriver.idleUntil("the search result", () -> shows(results, symbol));
        for (int i = 0; i < results.getChildCount(); i++) {
            if (shows(results.getChildAt(i), symbol)) {
                results.getChildAt(i).performClick();
                break;
            }
        }
        // The chart is ready once the search activity is destroyed and the toolbar title equals
        // the symbol.
        AppDriver.idleUntil("the chart of " + symbol, () -> search.isDestroyed() && symbol.contentEquals(main.getToolbar().getTitle()));

        // what the search's result started (the chart pages' own posts) runs before a tab is chosen
        AppDriver.idle();
        View root = main.getWindow().getDecorView();
        // A plain `findViewById` could return the tabs of a neighbouring, off-screen instrument
        // page.
        TabLayout tabs = visible(root, R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                // `select` is used instead of a click. If no tab title matches, no tab changes,
                // and the title check below fails.
                tabs.getTabAt(i).select();
            }
        }
        AppDriver.idle();
        ViewPager pager = visible(root, R.id.viewPagerCharts);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // Confirms the shown inner page belongs to the requested tab before its view is returned.
        assertEquals(title, pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        return page.getView();
    }

    /** The view of that id on screen (pages of other instruments lie beside it, out of sight). */
    private static <T extends View> T visible(View view, int id) {
        // Views that are not shown, or that have no visible on-screen rectangle, are pruned along
        // with their children. The search is depth-first, and the first match in child order wins.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view.getId() == id) {
            @SuppressWarnings("unchecked") T found = (T) view;
            return found;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = visible(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Unlike `PhoneCharts.text`, this expects the view to exist and has no "" fallback.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static boolean shows(View view, String text) {
        // Only the whole text counts, as an exact match. A `TextView` matches whatever its own
        // visibility, but the search descends only into visible groups.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
