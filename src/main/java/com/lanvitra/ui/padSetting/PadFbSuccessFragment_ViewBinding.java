/*
 * Binds the success screen's two confirmation TextViews and its back button to their fields by id.
 * unbind clears all three so the fragment drops its references to the destroyed view.
 */
package com.lanvitra.ui.padSetting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadFbSuccessFragment_ViewBinding implements Unbinder {
    private PadFbSuccessFragment target;

    public PadFbSuccessFragment_ViewBinding(PadFbSuccessFragment target, View source) {
        this.target = target;

        target.mThanksTv = Utils.findRequiredViewAsType(source, R.id.pad_confirmed_fb_thanks, "field 'mThanksTv'", TextView.class);
        target.mSubjectTv = Utils.findRequiredViewAsType(source, R.id.pad_confirmed_fb_subject, "field 'mSubjectTv'", TextView.class);
        // The button lookup is typed as Button, so a layout that puts a different widget under
        // that id fails at bind time.
        target.mBackToChart = Utils.findRequiredViewAsType(source, R.id.pad_back_to_charts, "field 'mBackToChart'", Button.class);
    }

    @Override
    public void unbind() {
        PadFbSuccessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThanksTv = null;
        target.mSubjectTv = null;
        target.mBackToChart = null;
    }
}
