/*
 * Fills the two TextView fields of WelcomeDetailFragment from a source view, failing if either id
 * is missing or has the wrong type; unbind nulls them again.
 */
package com.lanvitra.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class WelcomeDetailFragment_ViewBinding implements Unbinder {
  private WelcomeDetailFragment target;

  public WelcomeDetailFragment_ViewBinding(WelcomeDetailFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeDetailFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDescription = null;
  }
}
