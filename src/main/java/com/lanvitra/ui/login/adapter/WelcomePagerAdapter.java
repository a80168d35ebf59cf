/*
 * Supplies a pager with a fixed list of three welcome pages, built once in the constructor from
 * two drawables, a title string, a description string and a flag that only the first page sets to
 * true; getItem and getCount both read that list.
 */
package com.lanvitra.ui.login.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanvitra.R;
import com.lanvitra.ui.login.WelcomeDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class WelcomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds the pages in display order; getItem returns these same instances on every call rather
     * than creating new ones.
     */
    private List<WelcomeDetailFragment> mFragments = new ArrayList<>();

    public WelcomePagerAdapter(FragmentManager fm) {
        super(fm);
        mFragments.add(WelcomeDetailFragment.newInstance(R.drawable.shop_feature_charts, R.drawable.shop_feature_charts0, R.string.welcome_chart_title, R.string.welcome_chart_description, true));
        mFragments.add(WelcomeDetailFragment.newInstance(R.drawable.shop_feature_growth, R.drawable.shop_feature_growth0, R.string.welcome_growth_title, R.string.welcome_growth_description, false));
        mFragments.add(WelcomeDetailFragment.newInstance(R.drawable.shop_feature_pattern, R.drawable.shop_feature_pattern0, R.string.welcome_pattern_title, R.string.welcome_pattern_description, false));
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
