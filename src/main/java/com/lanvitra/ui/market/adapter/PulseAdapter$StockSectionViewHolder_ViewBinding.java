/*
 * Attaches the title and stock-count views of a stock-section row to a
 * PulseAdapter.StockSectionViewHolder. unbind nulls both and rejects a second call.
 */
package com.lanvitra.ui.market.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PulseAdapter$StockSectionViewHolder_ViewBinding implements Unbinder {
  private PulseAdapter.StockSectionViewHolder target;

  @UiThread
  public PulseAdapter$StockSectionViewHolder_ViewBinding(
      PulseAdapter.StockSectionViewHolder target, View source) {
    this.target = target;

    // A missing id or wrong class fails here, naming the field.
    target.pulseSectionTitle = Utils.findRequiredViewAsType(source, R.id.pulse_stock_section_title, "field 'pulseSectionTitle'", TextView.class);
    target.pulseSectionDesc = Utils.findRequiredViewAsType(source, R.id.pulse_stock_section_desc, "field 'pulseSectionDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PulseAdapter.StockSectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pulseSectionTitle = null;
    target.pulseSectionDesc = null;
  }
}
