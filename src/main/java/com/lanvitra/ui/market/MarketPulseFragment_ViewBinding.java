/*
 * Looks up the recycler and swipe-refresh views of a MarketPulseFragment by id when constructed
 * and assigns them to its fields, then clears both fields on unbind. A lookup fails with an error
 * naming the field when a view is missing or has another type.
 */
package com.lanvitra.ui.market;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class MarketPulseFragment_ViewBinding implements Unbinder {
  private MarketPulseFragment target;

  public MarketPulseFragment_ViewBinding(MarketPulseFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.pulse_recycle, "field 'mRecycleView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pulse_swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MarketPulseFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mSwipeRefreshLayout = null;
  }
}
