/*
 * Keeps a TabLayout and a ViewPager in step while serving one fragment per tab, and reports each
 * page the user lands on through trackState. The constructor makes this object the pager's
 * adapter, the tab layout's selection listener and the pager's page listener. As a result, tab
 * taps call setCurrentItem and page swipes move the tab indicator. addTab must be called in the
 * order the pages should appear, because positions in mTabs, in the tab layout and in trackState's
 * switch all match by index.
 */
package com.lanvitra.ui.market.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvitra.config.ADBManager;
import com.lanvitra.ui.market.MarketTabInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TabsAdapterMarket
        extends FragmentPagerAdapter
        implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener {

    /**
     * This field is initialized before the constructor body runs, so getCount already works when
     * the constructor calls setAdapter(this).
     */
    private final ArrayList<MarketTabInfo> mTabs = new ArrayList<>();

    private Context mContext;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    public TabsAdapterMarket(Context context,
                             FragmentManager fm,
                             TabLayout tabLayout,
                             ViewPager pager) {
        super(fm);
        mContext = context;
        mTabLayout = tabLayout;
        mViewPager = pager;
        mViewPager.setAdapter(this);
        mTabLayout.addOnTabSelectedListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    private int currentPageIndex = 0;

    public void addTab(TabLayout.Tab tab, Fragment fragment) {

        // The tab's tag must be a String or null. Any other tag type throws ClassCastException
        // here.
        String tag = (String) tab.getTag();
        MarketTabInfo tabInfo = new MarketTabInfo(tag, fragment);
        mTabs.add(tabInfo);
        mTabLayout.addTab(tab);
        // Tells the pager that its page count grew so it can create the new page.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mTabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Works the same as onTabSelected, so tapping the tab that is already selected still moves
        // the pager to that tab's page.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passing the fractional offset lets the indicator slide along with the swipe. The true
        // argument also updates which tab text shows as selected.
        mTabLayout.setScrollPosition(position, positionOffset, true);
    }

    @Override
    public void onPageSelected(int position) {
        currentPageIndex = position;
        trackState(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Always sends three fixed entries and adds siteSection2 only for positions 0 to 3. For
     * example, position 2 gives the name "msapp - Markets - Videos" with four entries, and
     * position 5 gives "msapp - Markets - Down on Volume" with three. Any position from 8 up
     * leaves the name empty and still sends.
     */
    private void trackState(int position) {
        String screenName = "";
        Map<String, String> channelInfo = new HashMap<>();
        channelInfo.put("channel", "msapp - Markets");
        channelInfo.put("siteSection1", "Markets");
        channelInfo.put("contentType", "Utility");

        switch (position) {
            case 0:
                screenName = "msapp - Markets - MarketPulse";
                channelInfo.put("siteSection2", "MarketPulse");
                break;
            case 1:
                screenName = "msapp - Markets - Indices";
                channelInfo.put("siteSection2", "Indices");
                break;
            case 2:
                screenName = "msapp - Markets - Videos";
                channelInfo.put("siteSection2", "Videos");
                break;
            case 3:
                screenName = "msapp - Markets - News";
                channelInfo.put("siteSection2", "News");
                break;
            case 4:
                screenName = "msapp - Markets - Up on Volume";
                break;
            case 5:
                screenName = "msapp - Markets - Down on Volume";
                break;
            case 6:
                screenName = "msapp - Markets - Breaking Out Today";
                break;
            case 7:
                screenName = "msapp - Markets - Near Pivot";
                break;
        }

        ADBManager.INSTANCE.trackState(screenName, channelInfo);
    }

}
