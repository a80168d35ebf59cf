/*
 * Binds NewsFundOverSnapshotComponent's edit icon and title text to views inside the inflated
 * layout and clears them again on unbind. Both lookups are required, so a layout without either id
 * fails at bind time instead of leaving a null field.
 */
package com.lanvitra.ui.padFullChart.relatedInfo.snapshot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class NewsFundOverSnapshotComponent_ViewBinding implements Unbinder {
  private NewsFundOverSnapshotComponent target;

  public NewsFundOverSnapshotComponent_ViewBinding(NewsFundOverSnapshotComponent target,
      View source) {
    this.target = target;

    target.mEditImageView = Utils.findRequiredViewAsType(source, R.id.pad_snapshot_edit, "field 'mEditImageView'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.pad_snapshot_title, "field 'mTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFundOverSnapshotComponent target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditImageView = null;
    target.mTitleText = null;
  }
}
