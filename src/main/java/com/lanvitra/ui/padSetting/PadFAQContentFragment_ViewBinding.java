/*
 * Connects the fragment's two TextView fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind.
 */
package com.lanvitra.ui.padSetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadFAQContentFragment_ViewBinding implements Unbinder {
    private PadFAQContentFragment target;

    public PadFAQContentFragment_ViewBinding(PadFAQContentFragment target, View source) {
        this.target = target;

        // The lookup throws, naming the field, if the id is absent from the layout or is not a
        // TextView.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.pad_faqContent_title, "field 'mTitleTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.pad_faqContent_Content, "field 'mContentTv'", TextView.class);
    }

    @Override
    public void unbind() {
        PadFAQContentFragment target = this.target;
        // A second unbind call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mContentTv = null;
    }
}
