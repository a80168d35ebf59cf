/*
 * Connects the nine view fields of an OverViewFragment to the views of its inflated layout and
 * releases them again. The constructor finds each view by id in the source view, casts it to
 * TextView or RecyclerView, and stores it directly in the fragment. unbind may run only once and
 * nulls each field it set, leaving the fragment without view references.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class OverViewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, whose null check relies on this field being cleared.
   */
  private OverViewFragment target;

  public OverViewFragment_ViewBinding(OverViewFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised if the id is missing from the layout.
    target.mRsRating = Utils.findRequiredViewAsType(source, R.id.Overview_RsRating_value, "field 'mRsRating'", TextView.class);
    target.mIndustryGroup = Utils.findRequiredViewAsType(source, R.id.Overview_IndustryGroupRank_value, "field 'mIndustryGroup'", TextView.class);
    target.mGroupMarket = Utils.findRequiredViewAsType(source, R.id.Overview_GroupMarket_value, "field 'mGroupMarket'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.Overview_Number_value, "field 'mNumber'", TextView.class);
    target.mHigh = Utils.findRequiredViewAsType(source, R.id.Overview_High_value, "field 'mHigh'", TextView.class);
    target.mLow = Utils.findRequiredViewAsType(source, R.id.Overview_Low_value, "field 'mLow'", TextView.class);
    target.mSector = Utils.findRequiredViewAsType(source, R.id.Overview_Sector_value, "field 'mSector'", TextView.class);
    target.mRelativeRy = Utils.findRequiredViewAsType(source, R.id.Overview_Relative_Ry, "field 'mRelativeRy'", RecyclerView.class);
    target.mRankRy = Utils.findRequiredViewAsType(source, R.id.Overview_Rank_Ry, "field 'mRankRy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OverViewFragment target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeated unbind is caught by the check above.
    this.target = null;

    target.mRsRating = null;
    target.mIndustryGroup = null;
    target.mGroupMarket = null;
    target.mNumber = null;
    target.mHigh = null;
    target.mLow = null;
    target.mSector = null;
    target.mRelativeRy = null;
    target.mRankRy = null;
  }
}
