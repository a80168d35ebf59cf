/*
 * Connects SignUpFragment's twelve view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each view by its resource id under the given root and
 * casts it to the field's type. The quoted field name is used in the message of the error raised
 * when a required view is absent. unbind nulls the same twelve fields so the fragment no longer
 * holds the views.
 */
package com.lanvitra.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes it the already-unbound flag.
   */
  private SignUpFragment target;

  public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
    this.target = target;

    target.firstnameTxt = Utils.findRequiredViewAsType(source, R.id.signup_first_name_txt, "field 'firstnameTxt'", TextView.class);
    target.lastNameTxt = Utils.findRequiredViewAsType(source, R.id.signup_last_name_txt, "field 'lastNameTxt'", TextView.class);
    target.emailIdTxt = Utils.findRequiredViewAsType(source, R.id.signup_email_txt, "field 'emailIdTxt'", TextView.class);
    target.passwordTxt = Utils.findRequiredViewAsType(source, R.id.signup_password_txt, "field 'passwordTxt'", EditText.class);
    target.confirmPasswordTxt = Utils.findRequiredViewAsType(source, R.id.signup_confirm_password_txt, "field 'confirmPasswordTxt'", EditText.class);
    target.textViewTofu = Utils.findRequiredViewAsType(source, R.id.tou_text, "field 'textViewTofu'", TextView.class);
    target.pswdHideViewBtn = Utils.findRequiredViewAsType(source, R.id.pswd_hide_view_btn, "field 'pswdHideViewBtn'", Button.class);
    target.confirmPswdHideViewBtn = Utils.findRequiredViewAsType(source, R.id.confirm_pswd_hide_view_btn, "field 'confirmPswdHideViewBtn'", Button.class);
    target.signinHereText = Utils.findRequiredViewAsType(source, R.id.signin_here_text, "field 'signinHereText'", TextView.class);
    target.touCheckbox = Utils.findRequiredViewAsType(source, R.id.signup_tou_checkbox, "field 'touCheckbox'", ImageButton.class);
    target.signupBtn = Utils.findRequiredViewAsType(source, R.id.signup_button, "field 'signupBtn'", Button.class);
    target.signHelp = Utils.findRequiredViewAsType(source, R.id.sign_help, "field 'signHelp'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above instead of
    // running the cleanup again.
    this.target = null;

    target.firstnameTxt = null;
    target.lastNameTxt = null;
    target.emailIdTxt = null;
    target.passwordTxt = null;
    target.confirmPasswordTxt = null;
    target.textViewTofu = null;
    target.pswdHideViewBtn = null;
    target.confirmPswdHideViewBtn = null;
    target.signinHereText = null;
    target.touCheckbox = null;
    target.signupBtn = null;
    target.signHelp = null;
  }
}
