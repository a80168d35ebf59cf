package com.lanvitra.utils.adapter.recyclerview.wrapperUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the wrapped adapter's rows followed, while a load-more view or layout is set, by one
 * load-more row. When that row is bound (the list has been scrolled to its end) and more can be
 * loaded and no load is running, the wrapper marks itself loading and asks the listener for the
 * next page. The caller ends the load with setLoading(false).
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private final RecyclerView.Adapter mInnerAdapter;
    private final RecyclerView mRecyclerView;
    private View mLoadMoreView;
    private int mLoadMoreLayoutId;
    private boolean mCanLoadMore;
    private boolean mLoading;
    private OnLoadMoreListener mOnLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public LoadMoreWrapper(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        mInnerAdapter = adapter;
        mRecyclerView = recyclerView;
    }

    /**
     * A view for the load-more row; null (with no layout set) removes the row.
     */
    public void setLoadMoreView(View loadMoreView) {
        boolean had = hasLoadMore();
        mLoadMoreView = loadMoreView;
        notifyLoadMoreRow(had);
    }

    /**
     * A layout for the load-more row, used when no view is set; 0 (with no view set) removes the
     * row.
     */
    public void setLoadMoreView(int layoutId) {
        boolean had = hasLoadMore();
        mLoadMoreLayoutId = layoutId;
        notifyLoadMoreRow(had);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    private boolean hasLoadMore() {
        return mLoadMoreView != null || mLoadMoreLayoutId != 0;
    }

    private void notifyLoadMoreRow(boolean had) {
        boolean has = hasLoadMore();
        int position = mInnerAdapter.getItemCount();
        if (had && !has) {
            notifyItemRemoved(position);
        } else if (!had && has) {
            notifyItemInserted(position);
        }
    }

    private boolean isLoadMorePosition(int position) {
        return hasLoadMore() && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMorePosition(position)) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            View view = mLoadMoreView;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(mLoadMoreLayoutId, parent, false);
            }
            return new LoadMoreHolder(view);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isLoadMorePosition(position)) {
            if (mCanLoadMore && !mLoading && mOnLoadMoreListener != null) {
                mLoading = true;
                // Posted: the listener changes the data, which must not happen inside this
                // layout pass.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mOnLoadMoreListener.onLoadMoreRequested();
                    }
                });
            }
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof LoadMoreHolder)) {
            mInnerAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (hasLoadMore() ? 1 : 0);
    }

    private static class LoadMoreHolder extends RecyclerView.ViewHolder {
        LoadMoreHolder(View itemView) {
            super(itemView);
        }
    }
}
