/*
 * Attaches the header row's seventeen views (the date, plus price, change, trend and volume views
 * for two indices) to the matching fields of a PulseAdapter.HeadViewHolder. The constructor does
 * all lookups at once against the inflated row. unbind later drops those references, and it may
 * run only once per binding.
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

public class PulseAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private PulseAdapter.HeadViewHolder target;

  /**
   * Each lookup fails when the id is absent from source or the view is not of the given class. The
   * quoted field name appears in that error, so a layout/field mismatch surfaces on the first bind
   * rather than at a later setText.
   */
  @UiThread
  public PulseAdapter$HeadViewHolder_ViewBinding(PulseAdapter.HeadViewHolder target, View source) {
    this.target = target;

    target.pulseHeaderDate = Utils.findRequiredViewAsType(source, R.id.pulse_header_date, "field 'pulseHeaderDate'", TextView.class);
    target.naqAbbr = Utils.findRequiredViewAsType(source, R.id.naq_abbr, "field 'naqAbbr'", TextView.class);
    target.naqPrice = Utils.findRequiredViewAsType(source, R.id.naq_price, "field 'naqPrice'", TextView.class);
    target.naqPriceChg = Utils.findRequiredViewAsType(source, R.id.naq_price_chg, "field 'naqPriceChg'", TextView.class);
    target.naqTrend = Utils.findRequiredViewAsType(source, R.id.naq_trend, "field 'naqTrend'", ImageView.class);
    target.naqPricePctChg = Utils.findRequiredViewAsType(source, R.id.naq_price_pct_chg, "field 'naqPricePctChg'", TextView.class);
    target.naqVol = Utils.findRequiredViewAsType(source, R.id.naq_vol, "field 'naqVol'", TextView.class);
    target.naqVolTrend = Utils.findRequiredViewAsType(source, R.id.naq_vol_trend, "field 'naqVolTrend'", ImageView.class);
    target.spAbbr = Utils.findRequiredViewAsType(source, R.id.sp_abbr, "field 'spAbbr'", TextView.class);
    target.spPrice = Utils.findRequiredViewAsType(source, R.id.sp_price, "field 'spPrice'", TextView.class);
    target.spPriceChg = Utils.findRequiredViewAsType(source, R.id.sp_price_chg, "field 'spPriceChg'", TextView.class);
    target.spTrend = Utils.findRequiredViewAsType(source, R.id.sp_trend, "field 'spTrend'", ImageView.class);
    target.spPricePctChg = Utils.findRequiredViewAsType(source, R.id.sp_price_pct_chg, "field 'spPricePctChg'", TextView.class);
    target.spVol = Utils.findRequiredViewAsType(source, R.id.sp_vol, "field 'spVol'", TextView.class);
    target.spVolTrend = Utils.findRequiredViewAsType(source, R.id.sp_vol_trend, "field 'spVolTrend'", ImageView.class);
    target.naqVolName = Utils.findRequiredViewAsType(source, R.id.naq_vol_name, "field 'naqVolName'", TextView.class);
    target.spVolName = Utils.findRequiredViewAsType(source, R.id.sp_vol_name, "field 'spVolName'", TextView.class);
  }

  /**
   * target is cleared before the fields are, so a second call hits the null check and throws
   * instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    PulseAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the holder's hold on the row's views. Any later access to them
    // from the holder will then fail with a null reference.
    target.pulseHeaderDate = null;
    target.naqAbbr = null;
    target.naqPrice = null;
    target.naqPriceChg = null;
    target.naqTrend = null;
    target.naqPricePctChg = null;
    target.naqVol = null;
    target.naqVolTrend = null;
    target.spAbbr = null;
    target.spPrice = null;
    target.spPriceChg = null;
    target.spTrend = null;
    target.spPricePctChg = null;
    target.spVol = null;
    target.spVolTrend = null;
    target.naqVolName = null;
    target.spVolName = null;
  }
}
