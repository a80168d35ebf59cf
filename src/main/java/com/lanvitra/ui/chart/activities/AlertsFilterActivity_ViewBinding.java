/*
 * Binds AlertsFilterActivity's recycler from its layout, and clears it again on unbind.
 */
package com.lanvitra.ui.chart.activities;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class AlertsFilterActivity_ViewBinding implements Unbinder {
  private AlertsFilterActivity target;

  @UiThread
  public AlertsFilterActivity_ViewBinding(AlertsFilterActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertsFilterActivity_ViewBinding(AlertsFilterActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recycleView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AlertsFilterActivity target = this.target;
    // Calling unbind a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
