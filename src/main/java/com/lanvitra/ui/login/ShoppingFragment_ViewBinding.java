/*
 * Binds ShoppingFragment's view fields to views found by id under a given root view, and clears
 * them again on unbind. The constructor fills all six fields at once. unbind may be called only
 * once, because it nulls target and any later call throws.
 */
package com.lanvitra.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class ShoppingFragment_ViewBinding implements Unbinder {
  private ShoppingFragment target;

  public ShoppingFragment_ViewBinding(ShoppingFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes construction fail,
    // naming the field in the message.
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    target.mBtBuy = Utils.findRequiredViewAsType(source, R.id.bt_buy, "field 'mBtBuy'", Button.class);
    target.mTermsOfUseTxt = Utils.findRequiredViewAsType(source, R.id.tou_text, "field 'mTermsOfUseTxt'", TextView.class);
    target.mDescription1 = Utils.findRequiredViewAsType(source, R.id.desc_1, "field 'mDescription1'", TextView.class);
    target.mDescription2 = Utils.findRequiredViewAsType(source, R.id.desc_2, "field 'mDescription2'", TextView.class);
    target.mDescription3 = Utils.findRequiredViewAsType(source, R.id.desc_3, "field 'mDescription3'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProductPrice = null;
    target.mBtBuy = null;
    target.mTermsOfUseTxt = null;
    target.mDescription1 = null;
    target.mDescription2 = null;
    target.mDescription3 = null;
  }
}
