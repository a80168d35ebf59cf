/*
 * Binds and clears the view fields of ProfileCompletionFragment. The constructor finds each view
 * by id in the inflated layout and stores it with the expected type, and unbind sets every field
 * back to null. ButterKnife.bind in the fragment creates this object. Because the first unbind
 * clears the target reference, a second call throws.
 */
package com.lanvitra.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class ProfileCompletionFragment_ViewBinding implements Unbinder {
  private ProfileCompletionFragment target;

  public ProfileCompletionFragment_ViewBinding(ProfileCompletionFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or has a view of another
    // type there, makes binding fail.
    target.firstNameTxt = Utils.findRequiredViewAsType(source, R.id.first_name_txt, "field 'firstNameTxt'", TextView.class);
    target.lastNameTxt = Utils.findRequiredViewAsType(source, R.id.last_name_txt, "field 'lastNameTxt'", TextView.class);
    target.emailIdTxt = Utils.findRequiredViewAsType(source, R.id.email_txt, "field 'emailIdTxt'", TextView.class);
    target.textViewTofu = Utils.findRequiredViewAsType(source, R.id.tou_text, "field 'textViewTofu'", TextView.class);
    target.touCheckbox = Utils.findRequiredViewAsType(source, R.id.tou_checkbox, "field 'touCheckbox'", ImageButton.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
  }

  @Override
  public void unbind() {
    ProfileCompletionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameTxt = null;
    target.lastNameTxt = null;
    target.emailIdTxt = null;
    target.textViewTofu = null;
    target.touCheckbox = null;
    target.submitButton = null;
  }
}
