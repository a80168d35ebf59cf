/*
 * Assigns the email field and submit button of ResetPassword from the inflated layout and fails if
 * either id is missing or has another view type. unbind nulls both fields and throws if it is
 * called a second time.
 */
package com.lanvitra.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class ResetPassword_ViewBinding implements Unbinder {
  private ResetPassword target;

  public ResetPassword_ViewBinding(ResetPassword target, View source) {
    this.target = target;

    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.forgot_pswd_email_field, "field 'editTextEmail'", TextView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.forgot_pswd_submit_btn, "field 'submitButton'", Button.class);
  }

  @Override
  public void unbind() {
    ResetPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextEmail = null;
    target.submitButton = null;
  }
}
