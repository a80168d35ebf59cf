/*
 * Wires the fragment's single RecyclerView from the inflated layout into its mRecycleView field,
 * and clears that field and the target on unbind.
 */
package com.lanvitra.ui.padMultiChart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class RichListItemFragment_ViewBinding implements Unbinder {
  private RichListItemFragment target;

  public RichListItemFragment_ViewBinding(RichListItemFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.richlist_ry, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RichListItemFragment target = this.target;
    // A second unbind throws because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
