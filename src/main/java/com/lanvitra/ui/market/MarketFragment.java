/*
 * Hosts a tabbed pager of eight market views added in a fixed order, so indices 0 to 7 are pulse,
 * indices, webinars, news, up on volume, down on volume, breakout today and near pivot. The tabs
 * at 6 and 7 are kept in fields because they need a list id that arrives later through
 * setBreakOutMarketListId and setNearPivotMarketListId. A deep link sets shouldHandleDeepLink and
 * indexOfListToBeShown, and onResume or one of the id setters then selects the tab once it can be
 * shown. Back presses return to tab 0 before they are handed to the host.
 */
package com.lanvitra.ui.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.lanvitra.CustomViewPager;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.market.adapter.TabsAdapterMarket;

import java.util.HashMap;

public class MarketFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPagerMarket)
    CustomViewPager mViewPager;
    /**
     * Set by resetPager when the fragment is not visible, so that the jump to tab 0 happens in the
     * next onResume.
     */
    public boolean shouldNavigateToFirst = false;
    /**
     * Pending deep-link flag; cleared together with indexOfListToBeShown once the target tab has
     * been selected.
     */
    public boolean shouldHandleDeepLink = false;
    /**
     * Pager index for the pending deep link; 6 and 7 cannot be shown until the matching list id
     * has been set.
     */
    public int indexOfListToBeShown = 0;
    /**
     * Created in setupViewPager, so it stays null until onCreateView has run; the id setters and
     * onResume rely on it.
     */
    private MarketRichListFragment breakoutFragment;
    private MarketRichListFragment nearPivotFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so that onCreateOptionsMenu is called, which is where the menu is cleared.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market, container, false);
        ButterKnife.bind(this, view);
        setupViewPager();
        enableBackFunctionality(view, new OnBackKeyListener() {
            @Override
            public boolean onBackKeyPressed() {
                // At the first tab, returning false passes the back press to the host; on any
                // other tab the press is consumed by moving to tab 0.
                if (mViewPager.getCurrentItem() == 0)
                    return false;
                mViewPager.setCurrentItem(0);
                return true;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mToolbar.setTitle(R.string.market);

        if (shouldNavigateToFirst) {
            mViewPager.setCurrentItem(0);
            shouldNavigateToFirst = false;
        }
        // Next lines are for handling deep link
        if (shouldHandleDeepLink) {
            // A list id of 0 means the id has not arrived yet. The pager stays on tab 0 and the
            // flag stays set, so the id setter can finish the jump. Example: a deep link to 7
            // before the pulse data loads first shows tab 0; a later setNearPivotMarketListId then
            // selects tab 7 and clears the flag.
            if ((indexOfListToBeShown == 6 && breakoutFragment.getMarketListId() == 0) || (indexOfListToBeShown == 7 && nearPivotFragment.getMarketListId() == 0)) {
                // we dont have the marketListId yet
                mViewPager.setCurrentItem(0);
            } else {
                mViewPager.setCurrentItem(indexOfListToBeShown);
                shouldHandleDeepLink = false;
                indexOfListToBeShown = 0;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every menu item, so this screen shows no options.
        menu.clear();
    }

    private void setupViewPager() {
        breakoutFragment = MarketRichListFragment.newInstance("breakouttoday");
        nearPivotFragment = MarketRichListFragment.newInstance("nearpivot");
        // Tabs are indexed in the order they are added. The deep-link checks (6, 7) and
        // MarketPulseFragment's click handler (1, 4 to 7) depend on that order.
        TabsAdapterMarket adapter = new TabsAdapterMarket(getActivity(), getChildFragmentManager(), mTabLayout, mViewPager);
        adapter.addTab(mTabLayout.newTab()
                        .setText(getResources().getString(R.string.marketPulse))
                        .setTag(getResources().getString(R.string.marketPulse)),
                MarketPulseFragment.newInstance());
        adapter.addTab(mTabLayout.newTab()
                        .setText(getResources().getString(R.string.indices))
                        .setTag(getResources().getString(R.string.indices)),
                MarketRichListFragment.newInstance("mktindices"));
        adapter.addTab(mTabLayout.newTab()
                        .setText(getResources().getString(R.string.webinars))
                        .setTag(getResources().getString(R.string.webinars)),
                WebinarsFragment.newInstance());
        adapter.addTab(mTabLayout.newTab()
                        .setText(getResources().getString(R.string.newsMarket))
                        .setTag(getResources().getString(R.string.newsMarket)),
                MarketNewsFragment.newInstance());
        adapter.addTab(mTabLayout.newTab()
                        .setText(getResources().getString(R.string.uponvolume))
                        .setTag(getResources().getString(R.string.uponvolume)),
                MarketRichListFragment.newInstance("upvolume"));
        adapter.addTab(mTabLayout.newTab()
                        .setText(getResources().getString(R.string.downonvolume))
                        .setTag(getResources().getString(R.string.downonvolume)),
                MarketRichListFragment.newInstance("downvolume"));
        // Index 6, the index that the breakout deep-link checks compare against.
        adapter.addTab(mTabLayout.newTab()
                        .setText(getResources().getString(R.string.breakouttoday))
                        .setTag(getResources().getString(R.string.breakouttoday)),
                breakoutFragment);
        // Index 7, the index that the near-pivot deep-link checks compare against.
        adapter.addTab(mTabLayout.newTab()
                        .setText(getResources().getString(R.string.nearpivot))
                        .setTag(getResources().getString(R.string.nearpivot)),
                nearPivotFragment);


    }

    private void trackState() {
        final HashMap<String, String> dict = new HashMap<String, String>() {
            {
                put("channel", "msapp - Markets");
                put("siteSection1", "Markets");
                put("siteSection2", "Market Pulse");
            }
        };
        ADBManager.INSTANCE.trackState("msapp - Markets - Market Pulse", dict);
    }


    /**
     * When the fragment is hidden, the pager is not changed now; onResume applies the reset
     * through shouldNavigateToFirst.
     */
    public void resetPager() {
        if (isVisible()) {
            mViewPager.setCurrentItem(0);
        } else {
            shouldNavigateToFirst = true;
        }


    }

    /**
     * The id is stored before the deep-link check, so a later onResume sees a non-zero id. Only a
     * pending link to index 6 is completed here.
     */
    public void setBreakOutMarketListId(int listId) {
        breakoutFragment.setMarketListId(listId);
        if (shouldHandleDeepLink) {
            if (indexOfListToBeShown == 6) {
                mViewPager.setCurrentItem(indexOfListToBeShown);
                shouldHandleDeepLink = false;
                indexOfListToBeShown = 0;
            }

        }
    }

    /**
     * Mirrors setBreakOutMarketListId for index 7: it stores the id, then finishes a pending
     * near-pivot deep link.
     */
    public void setNearPivotMarketListId(int listId) {
        nearPivotFragment.setMarketListId(listId);
        if (shouldHandleDeepLink) {
            if (indexOfListToBeShown == 7) {
                mViewPager.setCurrentItem(indexOfListToBeShown);
                shouldHandleDeepLink = false;
                indexOfListToBeShown = 0;
            }
        }
    }

    /**
     * Each WebinarsFragment among the child fragments gets the first chance to consume the press.
     * Only when none does does the tab logic apply: false on tab 0, otherwise it moves to tab 0.
     */
    public boolean onBackPressed() {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof WebinarsFragment) {
                WebinarsFragment webinarsFragment = (WebinarsFragment) fragment;
                if (webinarsFragment.onBackPressed())
                    return true;
            }
        }
        if (mViewPager.getCurrentItem() == 0)
            return false;
        mViewPager.setCurrentItem(0);
        return true;
    }
}
