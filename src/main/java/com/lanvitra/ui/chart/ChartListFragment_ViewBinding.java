/*
 * Binds ChartListFragment's pager field to the R.id.pager view, which must exist and be a
 * CustomViewPager. unbind clears that field once and throws if the bindings were already cleared.
 */
package com.lanvitra.ui.chart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.CustomViewPager;
import com.lanvitra.R;

public class ChartListFragment_ViewBinding implements Unbinder {
  private ChartListFragment target;

  public ChartListFragment_ViewBinding(ChartListFragment target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    ChartListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
  }
}
