/*
 * Fills ScreensFragment's recycler view and swipe layout fields by looking up their ids under the
 * given root view, and sets both fields back to null when unbound.
 */
package com.lanvitra.ui.screens;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class ScreensFragment_ViewBinding implements Unbinder {
    private ScreensFragment target;

    public ScreensFragment_ViewBinding(ScreensFragment target, View source) {
        this.target = target;

        // A required lookup: a missing view or one of the wrong type fails here rather than
        // leaving the field null.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.lists_recycle, "field 'mRecycleView'", RecyclerView.class);
        target.mLists_swipe = Utils.findRequiredViewAsType(source, R.id.lists_swipe, "field 'mLists_swipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ScreensFragment target = this.target;
        // Unbinding works only once; a second call throws, because target was cleared the first
        // time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecycleView = null;
        target.mLists_swipe = null;
    }
}
