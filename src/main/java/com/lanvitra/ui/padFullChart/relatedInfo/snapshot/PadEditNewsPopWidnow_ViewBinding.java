/*
 * Binds the popup's view fields by id from the source view and clears them again on unbind. The
 * five switches and the entitled row are looked up as required, so a missing or wrongly typed view
 * throws while binding. The arrow is looked up as optional and stays null when the layout lacks
 * it. unbind may run only once.
 */
package com.lanvitra.ui.padFullChart.relatedInfo.snapshot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadEditNewsPopWidnow_ViewBinding implements Unbinder {
  private PadEditNewsPopWidnow target;

  public PadEditNewsPopWidnow_ViewBinding(PadEditNewsPopWidnow target, View source) {
    this.target = target;

    target.mIBD = Utils.findRequiredViewAsType(source, R.id.pad_snapshot_edit_IBD_Sources, "field 'mIBD'", SwitchCompat.class);
    target.mNasdaq = Utils.findRequiredViewAsType(source, R.id.pad_snapshot_edit_nasdaq, "field 'mNasdaq'", SwitchCompat.class);
    target.mSeekingAlpha = Utils.findRequiredViewAsType(source, R.id.pad_snapshot_edit_seeking_alpha, "field 'mSeekingAlpha'", SwitchCompat.class);
    target.mBenzinga = Utils.findRequiredViewAsType(source, R.id.pad_snapshot_edit_benzinga, "field 'mBenzinga'", SwitchCompat.class);
    target.mMarketWatch = Utils.findRequiredViewAsType(source, R.id.pad_snapshot_edit_market_watch, "field 'mMarketWatch'", SwitchCompat.class);
    target.mIBLine = Utils.findRequiredViewAsType(source, R.id.pad_snapshot_edit_IBD_line, "field 'mIBLine'", LinearLayout.class);
    target.mArrowImageView = Utils.findOptionalViewAsType(source, R.id.pad_arrow, "field 'mArrowImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PadEditNewsPopWidnow target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIBD = null;
    target.mNasdaq = null;
    target.mSeekingAlpha = null;
    target.mBenzinga = null;
    target.mMarketWatch = null;
    target.mIBLine = null;
    target.mArrowImageView = null;
  }
}
