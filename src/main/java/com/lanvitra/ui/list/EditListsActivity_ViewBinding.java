/*
 * Wires four of the activity's fields (the recycler view, the rename row, the search row and the
 * name label) to the views with matching ids, searching the window's decor view unless another
 * root is given. unbind nulls each of these fields and can run only once per binding.
 */
package com.lanvitra.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class EditListsActivity_ViewBinding implements Unbinder {
  private EditListsActivity target;

  public EditListsActivity_ViewBinding(EditListsActivity target) {
    // The activity's decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public EditListsActivity_ViewBinding(EditListsActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so a layout without one
    // of these ids fails here rather than later with a null field.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.edit_recycle, "field 'mRecycleView'", RecyclerView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mEditName'", RelativeLayout.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearch'", LinearLayout.class);
    target.mListName = Utils.findRequiredViewAsType(source, R.id.mylist_name, "field 'mListName'", TextView.class);
  }

  @Override
  public void unbind() {
    EditListsActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mEditName = null;
    target.mSearch = null;
    target.mListName = null;
  }
}
