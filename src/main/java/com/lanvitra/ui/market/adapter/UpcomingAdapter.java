/*
 * Shows upcoming webinars in a RecyclerView with a register toggle on each row. Clicking the
 * unchecked register view swaps it for the checked view at once, then passes the bean and the
 * position to OnRegisterClickListener. If registration fails, the caller passes that position back
 * to notifyRegisterFail, which restores the unchecked view. The holders map links the two calls by
 * remembering which holder last bound each position.
 */
package com.lanvitra.ui.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.R;
import com.lanvitra.data.model.WebinarsBean;
import com.lanvitra.databinding.RecycleviewItemUpcomingWebinarsBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpcomingAdapter extends RecyclerView.Adapter<UpcomingAdapter.UpcomingViewHolder> {

    private Context context;
    private List<WebinarsBean.DataBean.UpcomingWebinarsBean> upcomingWebinarsList;

    private OnRegisterClickListener onRegisterClickListener;
    /**
     * Entries are only added or overwritten, never removed, so a recycled holder can remain listed
     * under old positions as well as its current one.
     */
    private Map<Integer, UpcomingViewHolder> holders = new HashMap<>();

    public UpcomingAdapter(Context context, List<WebinarsBean.DataBean.UpcomingWebinarsBean> upcomingWebinarsList) {
        this.context = context;
        this.upcomingWebinarsList = upcomingWebinarsList;
    }

    public void setOnRegisterClickListener(OnRegisterClickListener onRegisterClickListener) {
        this.onRegisterClickListener = onRegisterClickListener;
    }

    @NonNull
    @Override
    public UpcomingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecycleviewItemUpcomingWebinarsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.recycleview_item_upcoming_webinars, viewGroup, false);
        return new UpcomingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull UpcomingViewHolder holder, int position) {
        // Recorded before binding so that notifyRegisterFail can later find the holder showing
        // this position.
        holders.put(position, holder);

        holder.bind(upcomingWebinarsList.get(position), position);

        // The lambda uses the position captured at this bind, not the holder's position at click
        // time.
        holder.binding.upcomingRegisterUnchecked.setOnClickListener(
                (view -> {
                    // With no listener set, the click changes nothing on screen.
                    if (onRegisterClickListener != null) {
                        holder.binding.upcomingRegisterUnchecked.setVisibility(View.GONE);
                        holder.binding.upcomingRegisterChecked.setVisibility(View.VISIBLE);

                        onRegisterClickListener.onClick(upcomingWebinarsList.get(position), position);
                    }
                })
        );
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return upcomingWebinarsList == null ? 0 : upcomingWebinarsList.size();
    }

    /**
     * i is the position passed to OnRegisterClickListener.onClick. Does nothing if no holder
     * currently shows that position.
     */
    public void notifyRegisterFail(int i) {
        UpcomingViewHolder viewHolder = holders.get(i);
        // Guards against stale map entries. For example, if the holder bound position 3 and was
        // later rebound to 9, holders.get(3) still returns it, but its adapter position is 9, so
        // the views are left alone.
        if (viewHolder == null || viewHolder.getAdapterPosition() != i) {
            return;
        }
        viewHolder.binding.upcomingRegisterUnchecked.setVisibility(View.VISIBLE);
        viewHolder.binding.upcomingRegisterChecked.setVisibility(View.GONE);
    }

    static class UpcomingViewHolder extends RecyclerView.ViewHolder {

        private RecycleviewItemUpcomingWebinarsBinding binding;

        public UpcomingViewHolder(@NonNull RecycleviewItemUpcomingWebinarsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(WebinarsBean.DataBean.UpcomingWebinarsBean upcomingWebinarsBean, int position) {
            binding.setUpcomingWebinarsBean(upcomingWebinarsBean);
            // Only the row at position 1 hides its divider. INVISIBLE keeps the divider's space,
            // so the row height stays the same.
            binding.upcomingDivider.setVisibility(position == 1 ? View.INVISIBLE : View.VISIBLE);
        }

    }

    public interface OnRegisterClickListener {
        void onClick(WebinarsBean.DataBean.UpcomingWebinarsBean upcomingWebinarsBean, int position);
    }

}
