/*
 * Connects PadEditListOrFolderFragment to its inflated layout. The constructor fills the three
 * view fields by id and, if the search view exists, routes its clicks to onClickSearch. unbind
 * clears those fields and the click listener.
 */
package com.lanvitra.ui.padListsAndScreens;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadEditListOrFolderFragment_ViewBinding implements Unbinder {
  private PadEditListOrFolderFragment target;

  /**
   * Holds the search view only when it was found, so unbind knows whether a listener needs
   * removing.
   */
  private View view2131362694;

  public PadEditListOrFolderFragment_ViewBinding(final PadEditListOrFolderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has the wrong type.
    target.mListOrFolderNameEdit = Utils.findRequiredViewAsType(source, R.id.pad_list_folder_edittext, "field 'mListOrFolderNameEdit'", EditText.class);
    target.mListEditLinear = Utils.findRequiredViewAsType(source, R.id.pad_edit_list_line, "field 'mListEditLinear'", LinearLayout.class);
    target.mListRecyleView = Utils.findRequiredViewAsType(source, R.id.pad_list_edit_recycler, "field 'mListRecyleView'", RecyclerView.class);
    // Uses a plain lookup because the search view is optional, matching @Optional on
    // onClickSearch.
    view = source.findViewById(R.id.pad_search_list_edit);
    if (view != null) {
      view2131362694 = view;
      // The debouncing listener drops rapid repeat clicks, so one quick double tap does not push
      // the search page twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickSearch();
        }
      });
    }
  }

  @Override
  public void unbind() {
    PadEditListOrFolderFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListOrFolderNameEdit = null;
    target.mListEditLinear = null;
    target.mListRecyleView = null;

    if (view2131362694 != null) {
      // Removing the listener stops the view from keeping a reference to the fragment.
      view2131362694.setOnClickListener(null);
      view2131362694 = null;
    }
  }
}
