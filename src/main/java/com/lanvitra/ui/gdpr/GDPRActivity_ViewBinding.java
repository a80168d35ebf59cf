/*
 * Binds the five view fields of GDPRActivity and releases them again. The constructor looks up
 * each id in a source view and assigns the result to the matching field. unbind clears both the
 * target and the fields.
 */
package com.lanvitra.ui.gdpr;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class GDPRActivity_ViewBinding implements Unbinder {
  private GDPRActivity target;

  public GDPRActivity_ViewBinding(GDPRActivity target) {
    // Uses the window's decor view as the source, so it only works once the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public GDPRActivity_ViewBinding(GDPRActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is of another class; the quoted string names the
    // field in that error.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'btnAccept'", Button.class);
    target.btnBackToGDPR = Utils.findRequiredViewAsType(source, R.id.btn_back_to_gdpr, "field 'btnBackToGDPR'", Button.class);
    target.gdprTermsDialog = Utils.findRequiredViewAsType(source, R.id.gdpr_terms_webview, "field 'gdprTermsDialog'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    GDPRActivity target = this.target;
    // The target is nulled on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnAccept = null;
    target.btnBackToGDPR = null;
    target.gdprTermsDialog = null;
    target.scrollView = null;
  }
}
