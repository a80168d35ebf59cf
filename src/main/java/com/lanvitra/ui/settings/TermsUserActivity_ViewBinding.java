/*
 * Binds the terms WebView into TermsUserActivity's mWebView field, and clears it again on unbind,
 * which throws if it is called a second time.
 */
package com.lanvitra.ui.settings;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class TermsUserActivity_ViewBinding implements Unbinder {

    private TermsUserActivity target;

    /**
     * Uses the window's decor view as the root, so the lookup searches the whole activity layout.
     */
    public TermsUserActivity_ViewBinding(TermsUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TermsUserActivity_ViewBinding(TermsUserActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView_terms, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        TermsUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }

}
