/*
 * Binds the fragment's recycler view from the inflated layout and clears it on unbind. The lookup
 * throws if the view is missing or is not a RecyclerView, and a second unbind throws.
 */
package com.lanvitra.ui.padListsAndScreens;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadListAndScreenFragment_ViewBinding implements Unbinder {
  private PadListAndScreenFragment target;

  public PadListAndScreenFragment_ViewBinding(PadListAndScreenFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pad_list_screen_recylcler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PadListAndScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
