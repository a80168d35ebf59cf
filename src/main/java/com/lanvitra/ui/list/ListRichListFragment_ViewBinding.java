/*
 * Connects the btn_default view found in the layout to ListRichListFragment.sortDefault through a
 * debouncing click listener, on top of the base class bindings. unbind removes that listener,
 * drops the references and then unbinds the base, and a second call throws.
 */
package com.lanvitra.ui.list;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class ListRichListFragment_ViewBinding extends BaseRichListFragment_ViewBinding {
    private ListRichListFragment target;

    private View btnDefault;

    public ListRichListFragment_ViewBinding(ListRichListFragment target, View source) {
        super(target, source);
        this.target = target;
        View view;
        // findRequiredView is used, so a layout without btn_default fails when the binding is
        // created.
        view = Utils.findRequiredView(source, R.id.btn_default, "method 'sortDefault'");
        this.btnDefault = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sortDefault();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so a repeated unbind reaches the exception above.
            this.target = null;
            this.btnDefault.setOnClickListener(null);
            this.btnDefault = null;
            super.unbind();
        }
    }
}
