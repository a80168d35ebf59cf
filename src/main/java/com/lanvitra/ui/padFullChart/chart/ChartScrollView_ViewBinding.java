/*
 * Binds ChartScrollView's pager field to the view vp_fullchart_page and nulls it on unbind; the
 * lookup throws if that view is missing or is not a CustomViewPager.
 */
package com.lanvitra.ui.padFullChart.chart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.CustomViewPager;
import com.lanvitra.R;

public class ChartScrollView_ViewBinding implements Unbinder {
  private ChartScrollView target;

  public ChartScrollView_ViewBinding(ChartScrollView target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_fullchart_page, "field 'mPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    ChartScrollView target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
  }
}
