/*
 * Connects the privacy dialog's message text view and accept button from its inflated view and
 * clears both on unbind. Calling unbind a second time throws, because the held dialog is nulled on
 * the first call.
 */
package com.lanvitra.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PrivacyPolicyUpdateDialog_ViewBinding implements Unbinder {
  private PrivacyPolicyUpdateDialog target;

  /**
   * Looks up both views as required views of the expected type under the dialog's inflated root.
   */
  public PrivacyPolicyUpdateDialog_ViewBinding(PrivacyPolicyUpdateDialog target, View source) {
    this.target = target;

    target.privacyPolicyUpdateMessageTextView = Utils.findRequiredViewAsType(source, R.id.pp_message_view, "field 'privacyPolicyUpdateMessageTextView'", TextView.class);
    target.acceptButton = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'acceptButton'", Button.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the dialog first is what makes a repeated unbind throw.
    this.target = null;

    target.privacyPolicyUpdateMessageTextView = null;
    target.acceptButton = null;
  }
}
