/*
 * Binds SearchActivity's toolbar, list, search field, root layout and the four popular-index bars,
 * and routes taps on the textBottom view to goToList(). Every lookup is required, so a missing id
 * or a wrong view type throws during construction. unbind() nulls the fields and removes the
 * textBottom click listener.
 */
package com.lanvitra.ui.chart.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind() can remove the click listener; the activity has no field for this view.
   */
  private View textBottomView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.search_recycle, "field 'mRecycleView'", RecyclerView.class);
    target.mSearchview = Utils.findRequiredViewAsType(source, R.id.search_stock, "field 'mSearchview'", SearchView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    // The quoted text names the bound method and is used only in the error message if the view is
    // missing.
    View view = Utils.findRequiredView(source, R.id.textBottom, "method 'goToList'");
    textBottomView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling goToList().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToList();
      }
    });
    // All four lookups are required, so the filtered list always holds four bars, in the order
    // popularIndicesBar1 to popularIndicesBar4.
    target.popularIndicesBars = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.popularIndicesBar1, "field 'popularIndicesBars'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.popularIndicesBar2, "field 'popularIndicesBars'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.popularIndicesBar3, "field 'popularIndicesBars'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.popularIndicesBar4, "field 'popularIndicesBars'", TextView.class));
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind() call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecycleView = null;
    target.mSearchview = null;
    target.rootLayout = null;
    target.popularIndicesBars = null;

    // Removing the listener drops the view's reference to the anonymous handler, which holds the
    // activity.
    textBottomView.setOnClickListener(null);
    textBottomView = null;
  }
}
