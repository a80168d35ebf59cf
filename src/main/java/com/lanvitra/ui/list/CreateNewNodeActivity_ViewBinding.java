/*
 * Wires the activity's radio group and name field to the views in its layout, searching the
 * window's decor view unless another root is given. unbind nulls both fields and can run only once
 * per binding.
 */
package com.lanvitra.ui.list;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class CreateNewNodeActivity_ViewBinding implements Unbinder {
  private CreateNewNodeActivity target;

  public CreateNewNodeActivity_ViewBinding(CreateNewNodeActivity target) {
    // The activity's decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public CreateNewNodeActivity_ViewBinding(CreateNewNodeActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the stated type, instead of
    // assigning null.
    target.mRgListAdd = Utils.findRequiredViewAsType(source, R.id.rg_list_add, "field 'mRgListAdd'", RadioGroup.class);
    target.mEtListAdd = Utils.findRequiredViewAsType(source, R.id.et_list_add, "field 'mEtListAdd'", EditText.class);
  }

  @Override
  public void unbind() {
    CreateNewNodeActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgListAdd = null;
    target.mEtListAdd = null;
  }
}
