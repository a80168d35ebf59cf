/*
 * Binds SearchActivity's four view fields to views found by id, either under the activity's window
 * decor view or under a given source view, and sets them back to null on unbind.
 * findRequiredViewAsType throws if a view is missing or has another type, so a layout without one
 * of these ids fails while binding, not later. unbind clears the target first, so a second call
 * throws IllegalStateException.
 */
package com.lanvitra.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitra.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // The decor view is the root of the whole window, so views set by setContentView are found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.search_recycle, "field 'mRecycleView'", RecyclerView.class);
        target.mSearchview = Utils.findRequiredViewAsType(source, R.id.search_stock, "field 'mSearchview'", SearchView.class);
        target.mAddedLayout = Utils.findRequiredViewAsType(source, R.id.added_Layout, "field 'mAddedLayout'", LinearLayout.class);
        target.mAddedStock = Utils.findRequiredViewAsType(source, R.id.added_stock, "field 'mAddedStock'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.mSearchview = null;
        target.mAddedLayout = null;
        target.mAddedStock = null;
    }
}
