/*
 * Binds PadTermFragment's WebView and progress bar fields to their required views in the
 * constructor and clears them in unbind, which throws if it is called a second time.
 */
package com.lanvitra.ui.padSetting;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadTermFragment_ViewBinding implements Unbinder {
  private PadTermFragment target;

  public PadTermFragment_ViewBinding(PadTermFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.pad_webView_terms, "field 'mWebView'", WebView.class);
    target.mrogressBar = Utils.findRequiredViewAsType(source, R.id.pad_terms_progress, "field 'mrogressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PadTermFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields lets the fragment release its views.
    target.mWebView = null;
    target.mrogressBar = null;
  }
}
