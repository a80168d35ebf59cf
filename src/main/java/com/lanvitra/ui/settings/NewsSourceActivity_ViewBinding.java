/*
 * Looks up NewsSourceActivity's five source switches by id and assigns them to its fields, then
 * clears those fields on unbind.
 */
package com.lanvitra.ui.settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class NewsSourceActivity_ViewBinding implements Unbinder {
  private NewsSourceActivity target;

  public NewsSourceActivity_ViewBinding(NewsSourceActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewsSourceActivity_ViewBinding(NewsSourceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a SwitchCompat; the quoted field
    // name goes into that error message.
    target.mIBD = Utils.findRequiredViewAsType(source, R.id.IBD_Sources, "field 'mIBD'", SwitchCompat.class);
    target.mNasdaq = Utils.findRequiredViewAsType(source, R.id.Nasdaq_Sources, "field 'mNasdaq'", SwitchCompat.class);
    target.mSeekingAlpha = Utils.findRequiredViewAsType(source, R.id.SeekingAlpha_Sources, "field 'mSeekingAlpha'", SwitchCompat.class);
    target.mBenzinga = Utils.findRequiredViewAsType(source, R.id.Benzinga_Sources, "field 'mBenzinga'", SwitchCompat.class);
    target.mMarketWatch = Utils.findRequiredViewAsType(source, R.id.Market_Watch_Sources, "field 'mMarketWatch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    NewsSourceActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIBD = null;
    target.mNasdaq = null;
    target.mSeekingAlpha = null;
    target.mBenzinga = null;
    target.mMarketWatch = null;
  }
}
