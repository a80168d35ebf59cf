/*
 * Wires the feedback fragment's input, message and error views to its fields, and routes
 * submit-button clicks to its submit handler. The constructor looks up each required view in the
 * source layout and keeps the submit view so that unbind can later detach its listener. unbind
 * clears the fragment's view fields and drops every reference the binding holds.
 */
package com.lanvitra.ui.padSetting;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadFeedbackFragment_ViewBinding implements Unbinder {
  private PadFeedbackFragment target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View view7f0a0303;

  public PadFeedbackFragment_ViewBinding(final PadFeedbackFragment target, View source) {
    this.target = target;

    View view;
    // This lookup fails if the id is missing or the view has a different type, and the quoted
    // field name appears in that error.
    target.mFristEdit = Utils.findRequiredViewAsType(source, R.id.pad_frist_edit, "field 'mFristEdit'", EditText.class);
    target.mLasteEdit = Utils.findRequiredViewAsType(source, R.id.pad_last_edit, "field 'mLasteEdit'", EditText.class);
    target.mEmailEdit = Utils.findRequiredViewAsType(source, R.id.pad_email_edit, "field 'mEmailEdit'", EditText.class);
    target.mIssueGroup = Utils.findRequiredViewAsType(source, R.id.pad_issue_type, "field 'mIssueGroup'", RadioGroup.class);
    target.mFeedbackMsgEdit = Utils.findRequiredViewAsType(source, R.id.pad_feedback_msg, "field 'mFeedbackMsgEdit'", EditText.class);
    target.mMsgCount = Utils.findRequiredViewAsType(source, R.id.pad_msg_count, "field 'mMsgCount'", TextView.class);
    target.mFeedbackError = Utils.findRequiredViewAsType(source, R.id.pad_feedback_error, "field 'mFeedbackError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pad_btn_submit, "field 'mSubmit'");
    target.mSubmit = Utils.castView(view, R.id.pad_btn_submit, "field 'mSubmit'", TextView.class);
    view7f0a0303 = view;
    // The debouncing listener ignores rapid repeat taps, so onClickSubmit is not run several times
    // for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    PadFeedbackFragment target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFristEdit = null;
    target.mLasteEdit = null;
    target.mEmailEdit = null;
    target.mIssueGroup = null;
    target.mFeedbackMsgEdit = null;
    target.mMsgCount = null;
    target.mFeedbackError = null;
    target.mSubmit = null;

    // Removing the listener stops the anonymous class from keeping the fragment reachable through
    // the view.
    view7f0a0303.setOnClickListener(null);
    view7f0a0303 = null;
  }
}
