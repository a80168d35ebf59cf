/*
 * Binds ListDialogFragment's recycler and swipe layout from its inflated root, and clears both
 * again on unbind.
 */
package com.lanvitra.ui.chart;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class ListDialogFragment_ViewBinding implements Unbinder {
  private ListDialogFragment target;

  @UiThread
  public ListDialogFragment_ViewBinding(ListDialogFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here, with the quoted field name in the message.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.lists_recycle_sub, "field 'mRecycleView'", RecyclerView.class);
    target.mLists_swipe_sub = Utils.findRequiredViewAsType(source, R.id.lists_swipe_sub, "field 'mLists_swipe_sub'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ListDialogFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mLists_swipe_sub = null;
  }
}
