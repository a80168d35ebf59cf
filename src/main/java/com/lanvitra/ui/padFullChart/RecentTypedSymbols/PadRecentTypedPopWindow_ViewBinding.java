/*
 * Binds PadRecentTypedPopWindow's seven view fields by id from the popup's content view, failing
 * if any is missing. When the layout also contains pad_list_of_all, it attaches a debounced click
 * listener that calls onClickRecentAll. unbind nulls those fields, detaches that listener and may
 * run only once; a second call throws.
 */
package com.lanvitra.ui.padFullChart.RecentTypedSymbols;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadRecentTypedPopWindow_ViewBinding implements Unbinder {
  private PadRecentTypedPopWindow target;

  /**
   * The "list of all" view, or null when the layout lacks it; unbind checks for null before
   * detaching.
   */
  private View view7f0a0354;

  public PadRecentTypedPopWindow_ViewBinding(PadRecentTypedPopWindow target, View source) {
    this.target = target;

    target.mArrowImageView = Utils.findRequiredViewAsType(source, R.id.pad_arrow, "field 'mArrowImageView'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.pad_title, "field 'mTitleTv'", TextView.class);
    target.mSearchListRecycler = Utils.findRequiredViewAsType(source, R.id.pad_recent_recycler, "field 'mSearchListRecycler'", RecyclerView.class);
    target.mItem1 = Utils.findRequiredViewAsType(source, R.id.pad_recent_item1, "field 'mItem1'", TextView.class);
    target.mItem2 = Utils.findRequiredViewAsType(source, R.id.pad_recent_item2, "field 'mItem2'", TextView.class);
    target.mItem3 = Utils.findRequiredViewAsType(source, R.id.pad_recent_item3, "field 'mItem3'", TextView.class);
    target.mItem4 = Utils.findRequiredViewAsType(source, R.id.pad_recent_item4, "field 'mItem4'", TextView.class);
    // Optional lookup, matching the handler's @Optional, so layouts without this view bind without
    // error.
    View view = source.findViewById(R.id.pad_list_of_all);
    if (view != null) {
      view7f0a0354 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickRecentAll();
        }
      });
    }
  }

  @Override
  public void unbind() {
    PadRecentTypedPopWindow target = this.target;
    // A null target means unbind already ran, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArrowImageView = null;
    target.mTitleTv = null;
    target.mSearchListRecycler = null;
    target.mItem1 = null;
    target.mItem2 = null;
    target.mItem3 = null;
    target.mItem4 = null;

    if (view7f0a0354 != null) {
      view7f0a0354.setOnClickListener(null);
      view7f0a0354 = null;
    }
  }
}
