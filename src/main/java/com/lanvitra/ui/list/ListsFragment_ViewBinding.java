/*
 * Connects ListsFragment's two view fields to views found by id under a given root view and clears
 * them on unbind. The constructor throws if either view is missing or has another type.
 */
package com.lanvitra.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class ListsFragment_ViewBinding implements Unbinder {
  private ListsFragment target;

  public ListsFragment_ViewBinding(ListsFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.lists_recycle, "field 'mRecycleView'", RecyclerView.class);
    target.mLists_swipe = Utils.findRequiredViewAsType(source, R.id.lists_swipe, "field 'mLists_swipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ListsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    this.target = null;

    target.mRecycleView = null;
    target.mLists_swipe = null;
  }
}
