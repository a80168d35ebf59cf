/*
 * Binds the tab layout and custom pager views of a MarketFragment from its inflated layout, then
 * nulls both fields on unbind. A lookup fails with an error that names the field if either id is
 * missing or has the wrong type.
 */
package com.lanvitra.ui.market;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanvitra.CustomViewPager;
import com.lanvitra.R;

public class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  public MarketFragment_ViewBinding(MarketFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerMarket, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    MarketFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
