/*
 * Links PadAddListOrFolderFragment's radio group and edit text fields to views found under a given
 * root, failing at once if either is missing, and clears both fields when unbound.
 */
package com.lanvitra.ui.padListsAndScreens;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadAddListOrFolderFragment_ViewBinding implements Unbinder {
  private PadAddListOrFolderFragment target;

  @UiThread
  public PadAddListOrFolderFragment_ViewBinding(PadAddListOrFolderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.mRgListAdd = Utils.findRequiredViewAsType(source, R.id.pad_list_folder_group, "field 'mRgListAdd'", RadioGroup.class);
    target.mEtListAdd = Utils.findRequiredViewAsType(source, R.id.pad_list_folder_edittext, "field 'mEtListAdd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadAddListOrFolderFragment target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgListAdd = null;
    target.mEtListAdd = null;
  }
}
