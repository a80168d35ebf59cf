/*
 * Assigns the fragment's refresh layout and list fields from the inflated view by id. unbind nulls
 * them so the fragment stops holding the old view hierarchy.
 */
package com.lanvitra.ui.padSetting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class PadFAQFragment_ViewBinding implements Unbinder {
    private PadFAQFragment target;

    public PadFAQFragment_ViewBinding(PadFAQFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or has the wrong widget type.
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.pad_faq_swirefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pad_faq_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PadFAQFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefresh = null;
        target.mRecyclerView = null;
    }
}
