/*
 * Binds CustomFilterPopWindow's list and arrow fields to views inside a source view using
 * ButterKnife lookups, and clears them on unbind. Both lookups are optional, so a missing id
 * leaves that field null instead of throwing.
 */
package com.lanvitra.ui.padFullChart.relatedInfo.snapshot;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class CustomFilterPopWindow_ViewBinding implements Unbinder {
  private CustomFilterPopWindow target;

  public CustomFilterPopWindow_ViewBinding(CustomFilterPopWindow target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.pad_filter_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mArrowImageView = Utils.findOptionalViewAsType(source, R.id.pad_arrow, "field 'mArrowImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomFilterPopWindow target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mArrowImageView = null;
  }
}
