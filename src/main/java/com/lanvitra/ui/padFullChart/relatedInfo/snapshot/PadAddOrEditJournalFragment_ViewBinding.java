/*
 * Connects PadAddOrEditJournalFragment's editor and bottom bar fields and its cancel and save
 * handlers to views inside the inflated layout, and undoes all of it on unbind. Every lookup is
 * required, so a missing id fails at bind time. Clicks go through DebouncingOnClickListener, which
 * ignores further clicks until the previous one has been handled, so a quick double tap runs one
 * save or cancel.
 */
package com.lanvitra.ui.padFullChart.relatedInfo.snapshot;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadAddOrEditJournalFragment_ViewBinding implements Unbinder {
  private PadAddOrEditJournalFragment target;

  /**
   * Cancel button, kept so unbind can remove its click listener.
   */
  private View view2131362567;

  /**
   * Save button, kept so unbind can remove its click listener.
   */
  private View view2131362687;

  public PadAddOrEditJournalFragment_ViewBinding(final PadAddOrEditJournalFragment target,
      View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.pad_add_edit_journal_edit, "field 'mEditText'", EditText.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.pad_journal_bottom, "field 'mRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pad_cancel_action, "method 'onClickCacel'");
    view2131362567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCacel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pad_save_action, "method 'onClickSave'");
    view2131362687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PadAddOrEditJournalFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mRelativeLayout = null;

    // Removing the click listeners drops the last references the buttons hold to the fragment
    // through these callbacks.
    view2131362567.setOnClickListener(null);
    view2131362567 = null;
    view2131362687.setOnClickListener(null);
    view2131362687 = null;
  }
}
