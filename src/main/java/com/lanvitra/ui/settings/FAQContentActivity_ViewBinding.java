/*
 * Fills FAQContentActivity's title and content text fields from their ids, and sets both back to
 * null when unbound.
 */
package com.lanvitra.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class FAQContentActivity_ViewBinding implements Unbinder {
    private FAQContentActivity target;

    public FAQContentActivity_ViewBinding(FAQContentActivity target) {
        // With no root view given, the lookups search the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public FAQContentActivity_ViewBinding(FAQContentActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'mTvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        FAQContentActivity target = this.target;
        // Unbinding works only once; target is cleared on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;
    }
}
