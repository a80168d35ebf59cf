/*
 * Binds the cancel button of FingerPrintScannerDialog to its onCancelClicked method through
 * ButterKnife's debouncing click listener; unbind releases both the target and the listener.
 */
package com.lanvitra.utils;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvitra.R;

public class FingerPrintScannerDialog_ViewBinding implements Unbinder {
    private FingerPrintScannerDialog target;

    private View btnCancelView;

    @UiThread
    public FingerPrintScannerDialog_ViewBinding(FingerPrintScannerDialog target, View view) {
        this.target = target;

        // Throws if the layout has no btn_cancel view; the description string names the method in
        // that error.
        View btnCancel = butterknife.internal.Utils.findRequiredView(view, R.id.btn_cancel, "method 'onCancelClicked'");
        btnCancelView = btnCancel;
        btnCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
