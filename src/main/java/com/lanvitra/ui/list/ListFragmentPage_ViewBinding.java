/*
 * Connects the two views of ListFragmentPage to its fields. The constructor finds each view by id
 * under source and fails, naming the field, if it is absent or of another type; unbind nulls them
 * and drops the target.
 */
package com.lanvitra.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class ListFragmentPage_ViewBinding implements Unbinder {
  private ListFragmentPage target;

  public ListFragmentPage_ViewBinding(ListFragmentPage target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.lists_recycle_sub, "field 'mRecycleView'", RecyclerView.class);
    target.mLists_swipe_sub = Utils.findRequiredViewAsType(source, R.id.lists_swipe_sub, "field 'mLists_swipe_sub'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ListFragmentPage target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mLists_swipe_sub = null;
  }
}
