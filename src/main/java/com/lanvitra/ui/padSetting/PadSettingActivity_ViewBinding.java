/*
 * Binds the five toolbar and container views of a PadSettingActivity to its fields and clears them
 * on unbind. Each lookup is required, so a missing or wrongly typed view throws
 * IllegalStateException while binding.
 */
package com.lanvitra.ui.padSetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadSettingActivity_ViewBinding implements Unbinder {
  private PadSettingActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public PadSettingActivity_ViewBinding(PadSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PadSettingActivity_ViewBinding(PadSettingActivity target, View source) {
    this.target = target;

    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.pad_back_imageView, "field 'mBackImageView'", LinearLayout.class);
    target.mInfoImageView = Utils.findRequiredViewAsType(source, R.id.pad_info_imageView, "field 'mInfoImageView'", LinearLayout.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.pad_title, "field 'mToolBarTitle'", TextView.class);
    target.mArrowImageView = Utils.findRequiredViewAsType(source, R.id.pad_arrow, "field 'mArrowImageView'", ImageView.class);
    target.mSettingLayout = Utils.findRequiredViewAsType(source, R.id.pad_setting_activity, "field 'mSettingLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PadSettingActivity target = this.target;
    // Throws on a second call, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageView = null;
    target.mInfoImageView = null;
    target.mToolBarTitle = null;
    target.mArrowImageView = null;
    target.mSettingLayout = null;
  }
}
