/*
 * Assigns ChartsFragment's tab layout, chart pager and root container from the inflated view by
 * id, and each view must exist with the stated type. unbind() nulls the three fields and the
 * stored target, so a second call throws IllegalStateException instead of repeating the work.
 */
package com.lanvitra.ui.chart;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanvitra.CustomViewPager;
import com.lanvitra.R;

public class ChartsFragment_ViewBinding implements Unbinder {
  private ChartsFragment target;

  public ChartsFragment_ViewBinding(ChartsFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerCharts, "field 'viewPager'", CustomViewPager.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.container, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChartsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.rootView = null;
  }
}
