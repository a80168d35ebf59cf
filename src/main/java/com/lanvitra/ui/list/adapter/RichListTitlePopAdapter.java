/*
 * Shows list-explorer nodes in a popup list, tinting the node whose list id equals the selected id
 * with colorPrimary. Other rows get back the text colours captured from the first bound text view,
 * so a recycled row does not keep the highlight. Tapping any row reports its position through
 * RichListTitleCallback, which must be set first.
 */
package com.lanvitra.ui.list.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.lanvitra.R;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RichListTitlePopAdapter extends CommonAdapter<ListExplorerBean.ListExplorerNodeBean> {
    private final Context context;
    private RichListTitleCallback mCallback;

    private final int mSelectListId;

    /**
     * Captured once, on the first convert, before any row is tinted; it is the colour that
     * non-selected rows are reset to.
     */
    private ColorStateList mDefaultTextColors;

    public interface RichListTitleCallback {
        void onTitleItemClick(int position);
    }

    public void setCallback(RichListTitleCallback richListTitleCallback) {
        mCallback = richListTitleCallback;
    }

    public RichListTitlePopAdapter(Context context, int layoutId, List<ListExplorerBean.ListExplorerNodeBean> datas, int selectListId) {
        super(context, layoutId, datas);
        this.context = context;
        mSelectListId = selectListId;
    }

    @Override
    protected void convert(ViewHolder holder, ListExplorerBean.ListExplorerNodeBean listExplorerNodeBean, int position) {
        holder.setText(R.id.tv_rich_list_title_pop_text, listExplorerNodeBean.getName());
        TextView textView = holder.getView(R.id.tv_rich_list_title_pop_text);
        if (mDefaultTextColors == null) {
            mDefaultTextColors = textView.getTextColors();
        }
        // The selected id is fixed at construction, so changing the selection needs a new adapter.
        if (listExplorerNodeBean.getListId() == mSelectListId) {
            holder.setTextColor(R.id.tv_rich_list_title_pop_text, context.getResources().getColor(R.color.colorPrimary));
        } else {
            textView.setTextColor(mDefaultTextColors);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Each bind replaces the row's click listener, so the position passed on always matches
        // the latest binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onTitleItemClick(position);
            }
        });
    }
}
