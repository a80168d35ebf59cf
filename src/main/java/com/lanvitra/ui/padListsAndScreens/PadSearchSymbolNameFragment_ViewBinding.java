/*
 * Butter Knife binding for PadSearchSymbolNameFragment: the constructor looks up six views by id
 * in the inflated layout and stores each in the matching fragment field. unbind sets the same six
 * fields back to null, so the fragment no longer references those views once it has run.
 */
package com.lanvitra.ui.padListsAndScreens;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadSearchSymbolNameFragment_ViewBinding implements Unbinder {
  private PadSearchSymbolNameFragment target;

  /**
   * Each lookup throws if the id is absent or the view has another type, and the message names the
   * field.
   */
  public PadSearchSymbolNameFragment_ViewBinding(PadSearchSymbolNameFragment target, View source) {
    this.target = target;

    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.pad_search_symbol_name_edit, "field 'mSearchEdit'", EditText.class);
    target.mAddedLayout = Utils.findRequiredViewAsType(source, R.id.pad_add_search_list_line, "field 'mAddedLayout'", LinearLayout.class);
    target.mHaveAddedLine = Utils.findRequiredViewAsType(source, R.id.pad_have_added_search_line, "field 'mHaveAddedLine'", LinearLayout.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.pad_search_error_tv, "field 'mErrorTv'", TextView.class);
    target.mAddedStock = Utils.findRequiredViewAsType(source, R.id.pad_have_add_tv, "field 'mAddedStock'", TextView.class);
    target.mSearchListRecycler = Utils.findRequiredViewAsType(source, R.id.pad_search_list_recycler, "field 'mSearchListRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PadSearchSymbolNameFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer holds the fragment.
    this.target = null;

    target.mSearchEdit = null;
    target.mAddedLayout = null;
    target.mHaveAddedLine = null;
    target.mErrorTv = null;
    target.mAddedStock = null;
    target.mSearchListRecycler = null;
  }
}
