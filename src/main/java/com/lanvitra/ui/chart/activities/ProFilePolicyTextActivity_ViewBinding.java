/*
 * Binds the policy screen's one TextView to mTvPolicy, using the window's decor view when no
 * source view is given, and nulls it on unbind. The lookup throws if the tv_policy id is missing
 * or is not a TextView.
 */
package com.lanvitra.ui.chart.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class ProFilePolicyTextActivity_ViewBinding implements Unbinder {
  private ProFilePolicyTextActivity target;

  public ProFilePolicyTextActivity_ViewBinding(ProFilePolicyTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProFilePolicyTextActivity_ViewBinding(ProFilePolicyTextActivity target, View source) {
    this.target = target;

    target.mTvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'mTvPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    ProFilePolicyTextActivity target = this.target;
    // Calling unbind() twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field releases the activity's hold on the view.
    target.mTvPolicy = null;
  }
}
