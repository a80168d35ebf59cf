/*
 * Attaches the fragment's three views: the constructor looks each one up by id under source and
 * writes it into the fragment's field, failing if a view is absent or has another type. unbind
 * clears the same fields.
 */
package com.lanvitra.ui.padSetting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadBuyFragment_ViewBinding implements Unbinder {
    private PadBuyFragment target;

    @UiThread
    public PadBuyFragment_ViewBinding(PadBuyFragment target, View source) {
        this.target = target;

        target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.pad_product_price_tv, "field 'mTvProductPrice'", TextView.class);
        target.mBtBuy = Utils.findRequiredViewAsType(source, R.id.pad_bt_buy, "field 'mBtBuy'", Button.class);
        target.mTvExpireMessage = Utils.findRequiredViewAsType(source, R.id.pad_message_expire_tv, "field 'mTvExpireMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PadBuyFragment target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvProductPrice = null;
        target.mBtBuy = null;
        target.mTvExpireMessage = null;
    }
}
