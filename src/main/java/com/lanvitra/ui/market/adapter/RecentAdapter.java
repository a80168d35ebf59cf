/*
 * Shows a list of past webinar entries in a RecyclerView, one data-bound row per
 * CommonWebinarsBean. onCreateViewHolder inflates the row binding, and onBindViewHolder hands the
 * bean to the holder and wires a row click that reports an id-datetime key and the position to the
 * registered OnItemClickListener. onViewRecycled clears the row image load. The list is kept by
 * reference, so a caller that changes it must notify the adapter itself.
 */
package com.lanvitra.ui.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvitra.R;
import com.lanvitra.data.model.WebinarsBean;
import com.lanvitra.databinding.RecycleviewItemRecentWebinarsBinding;

import java.util.ArrayList;

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.RecentViewHolder> {

    private Context context;
    /**
     * Must be non-null, because getItemCount calls size() on it directly.
     */
    private ArrayList<WebinarsBean.DataBean.CommonWebinarsBean> recentWebinarsList;

    /**
     * May stay null, in which case clicks are ignored. It is read at click time, so it can be set
     * or replaced at any point.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RecentAdapter(Context context,
                         ArrayList<WebinarsBean.DataBean.CommonWebinarsBean> recentWebinarsList) {
        this.context = context;
        this.recentWebinarsList = recentWebinarsList;
    }

    @NonNull
    @Override
    public RecentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecycleviewItemRecentWebinarsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.recycleview_item_recent_webinars, viewGroup, false);

        return new RecentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentViewHolder recentViewHolder, int position) {
        // A new listener is set on every bind and replaces the one left from the row's previous
        // position.
        recentViewHolder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int adapterPosition = recentViewHolder.getAdapterPosition();
                        // NO_POSITION means the row was removed or the data changed and has not
                        // been laid out yet, so the click is dropped rather than indexing the list
                        // with -1.
                        if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                            // Sends webinar id and datetime joined by a dash, e.g. id 42 with
                            // datetime T gives "42-T". The position is read at click time.
                            onItemClickListener.onItemClick(recentWebinarsList.get(adapterPosition).getWebinarId() + "-" + recentWebinarsList.get(adapterPosition).getDatetime(), adapterPosition);
                        }
                    }
                }
        );

        recentViewHolder.bind(recentWebinarsList.get(position));
        // Applies the bound bean to the views now instead of on the next frame, so a recycled row
        // shows its new data before it is drawn.
        recentViewHolder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return recentWebinarsList.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecentViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels any pending Glide load for the row image, so a request started for an earlier
        // item cannot land in this reused view.
        Glide.with(context).clear(holder.binding.recentImg);
    }

    static class RecentViewHolder extends RecyclerView.ViewHolder {

        private RecycleviewItemRecentWebinarsBinding binding;

        public RecentViewHolder(@NonNull RecycleviewItemRecentWebinarsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(WebinarsBean.DataBean.CommonWebinarsBean commonWebinarsBean) {
            binding.setRecentWebinarsBean(commonWebinarsBean);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(String webinarId, int position);
    }

}
