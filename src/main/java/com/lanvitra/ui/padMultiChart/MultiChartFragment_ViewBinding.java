/*
 * Wires five views of an inflated layout into fields of MultiChartFragment: the mini list, the
 * pager, the dot row, the page-number label and the delete list. The constructor fills those
 * fields, and unbind clears them and forgets the fragment, so it is called once when the
 * fragment's view goes away.
 */
package com.lanvitra.ui.padMultiChart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class MultiChartFragment_ViewBinding implements Unbinder {
  private MultiChartFragment target;

  public MultiChartFragment_ViewBinding(MultiChartFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of a different type fails with an
    // exception here instead of leaving a null field.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mini_ry, "field 'mRecycleView'", RecyclerView.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.List_vp, "field 'mViewPage'", ViewPager.class);
    target.mDotLayout = Utils.findRequiredViewAsType(source, R.id.dot_layout, "field 'mDotLayout'", LinearLayout.class);
    target.mTvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPad_page_number, "field 'mTvPageNumber'", TextView.class);
    target.mDeleteRecycleView = Utils.findRequiredViewAsType(source, R.id.delete_ry, "field 'mDeleteRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MultiChartFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mViewPage = null;
    target.mDotLayout = null;
    target.mTvPageNumber = null;
    target.mDeleteRecycleView = null;
  }
}
