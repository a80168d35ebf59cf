/*
 * Positions below the wrapped adapter's count go to it unchanged, and every later position is a
 * footer row. A footer's view type is a base number plus the footer's index, so onCreateViewHolder
 * maps the type back to the stored view instead of inflating a layout. Footer rows are never
 * bound, and recycling is passed on only for the wrapped adapter's holders.
 */
package com.lanvitra.utils.adapter.recyclerview.wrapperUtils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the wrapped adapter's rows followed by the added footer views, in the order they were
 * added. Each footer view is one row of its own view type.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BASE_ITEM_TYPE_FOOTER = 2000000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mFootViews = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    /**
     * Nothing is notified here, so a footer added after the list is shown appears only after a
     * data-set change.
     */
    public void addFootView(View view) {
        mFootViews.add(view);
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    private boolean isFooterPosition(int position) {
        return position >= getRealItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            // With 5 wrapped rows, position 6 gives 2000000 + 6 - 5 = 2000001, the second footer.
            return BASE_ITEM_TYPE_FOOTER + position - getRealItemCount();
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int footer = viewType - BASE_ITEM_TYPE_FOOTER;
        // A wrapped adapter's type inside this range would be taken for a footer. Other types go
        // on to the wrapped adapter.
        if (footer >= 0 && footer < mFootViews.size()) {
            return new FooterHolder(mFootViews.get(footer));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isFooterPosition(position)) {
            // A footer row is its own stored view, so there is nothing to bind.
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            mInnerAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public int getItemCount() {
        return getRealItemCount() + mFootViews.size();
    }

    private static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
