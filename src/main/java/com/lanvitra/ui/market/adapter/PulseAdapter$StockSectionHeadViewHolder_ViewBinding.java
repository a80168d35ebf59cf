/*
 * Attaches the single title view of a section divider row to a
 * PulseAdapter.StockSectionHeadViewHolder. unbind releases it again and throws on a repeated call.
 */
package com.lanvitra.ui.market.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PulseAdapter$StockSectionHeadViewHolder_ViewBinding implements Unbinder {
  private PulseAdapter.StockSectionHeadViewHolder target;

  @UiThread
  public PulseAdapter$StockSectionHeadViewHolder_ViewBinding(
      PulseAdapter.StockSectionHeadViewHolder target, View source) {
    this.target = target;

    target.actionName = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'actionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PulseAdapter.StockSectionHeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionName = null;
  }
}
