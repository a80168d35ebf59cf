/*
 * Pages through a caller-supplied list of fragments, reading items and count straight from that
 * list. It also remembers the fragment made primary, keeping position 0 in one field and any other
 * position in a second. Every fragment must be a RichListItemFragment, because instantiateItem and
 * setPrimaryItem cast to it.
 */
package com.lanvitra.ui.padMultiChart.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanvitra.ui.padMultiChart.RichListItemFragment;

import java.util.List;

public class MyFragmentAdapter extends FragmentPagerAdapter {
    List<Fragment> mFragment;
    private RichListItemFragment oneFragment;
    private RichListItemFragment twoFragment;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> mFragmentList) {
        super(fm);
        mFragment = mFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return (RichListItemFragment) super.instantiateItem(container, position);
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        if (position == 0) {
            oneFragment = (RichListItemFragment) object;

        } else {
            twoFragment = (RichListItemFragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Returns null for a slot never made primary; every nonzero position shares the second slot.
     */
    public RichListItemFragment getViewpagerFragment(int position) {
        if (position == 0) {
            return oneFragment;
        } else {
            return twoFragment;
        }
    }

}
