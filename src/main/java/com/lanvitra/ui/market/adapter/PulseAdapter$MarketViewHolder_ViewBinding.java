/*
 * Attaches the title, description and arrow views of a market-pulse row to a
 * PulseAdapter.MarketViewHolder. unbind nulls them again and throws if called a second time.
 */
package com.lanvitra.ui.market.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PulseAdapter$MarketViewHolder_ViewBinding implements Unbinder {
  private PulseAdapter.MarketViewHolder target;

  @UiThread
  public PulseAdapter$MarketViewHolder_ViewBinding(PulseAdapter.MarketViewHolder target,
      View source) {
    this.target = target;

    // A missing id or wrong view class fails here with the field name in the message.
    target.pulseHeaderTitle = Utils.findRequiredViewAsType(source, R.id.pulse_header_title, "field 'pulseHeaderTitle'", TextView.class);
    target.pulseHeaderDesc = Utils.findRequiredViewAsType(source, R.id.pulse_header_desc, "field 'pulseHeaderDesc'", TextView.class);
    target.pulseHeaderArrow = Utils.findRequiredViewAsType(source, R.id.pulse_header_arrow, "field 'pulseHeaderArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PulseAdapter.MarketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pulseHeaderTitle = null;
    target.pulseHeaderDesc = null;
    target.pulseHeaderArrow = null;
  }
}
