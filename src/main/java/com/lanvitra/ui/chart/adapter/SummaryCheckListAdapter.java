/*
 * Lists screeners of two kinds, guru screens and user list-explorer nodes, highlights the selected
 * row and shows an optional percentage rating per id. convert sets the shared showScreenerType
 * field from the class of the bean it binds. The click handler then reads that field to decide how
 * to cast the clicked item, so it assumes all items are of one kind. Clicks are reported through
 * SummaryCheckListCallback, which setCallback must provide before any row is tapped.
 */
package com.lanvitra.ui.chart.adapter;

import android.content.Context;
import android.view.View;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.UserInitResponseBean;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SummaryCheckListAdapter<T> extends CommonAdapter<T> {

    enum ScreenerType {
        ScreenerTypeGuru,
        ScreenerTypeUser
    }

    /**
     * -1 means no row is selected, since no position equals it.
     */
    private int selectItem = -1;
    /**
     * Kept as a raw List so the click handler can cast the item at a position to either bean type.
     */
    private final List datas;
    private Context context;
    private ScreenerType showScreenerType;
    private SummaryCheckListCallback mCallback;
    /**
     * Keyed by guru screen id or by user list id in the same map; the values are fractions, so
     * 0.75 is shown as "75%".
     */
    private Map<Integer, Float> screenerRating = new HashMap<>();

    public SummaryCheckListAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    public void setCallback(SummaryCheckListCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void convert(ViewHolder holder, T bean, final int position) {
        // The "0%" pattern multiplies by 100 and shows a whole percentage, so a rating of 0.5
        // becomes "50%".
        DecimalFormat myFormatter = new DecimalFormat();
        myFormatter.applyPattern("0%");

        // Both branches set a background, because a recycled row would otherwise keep another
        // row's highlight.
        if (position == selectItem) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.item_select_background));
        } else {
            holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layout_border_bottom));
        }

        if (bean instanceof UserInitResponseBean.GuruScreensBean) {
            showScreenerType = ScreenerType.ScreenerTypeGuru;

            UserInitResponseBean.GuruScreensBean scBean = (UserInitResponseBean.GuruScreensBean) bean;
            holder.setText(R.id.gurus_name, scBean.getName());

            if (screenerRating.containsKey(scBean.getScreenId())) {
                holder.getView(R.id.gurus_percent).setVisibility(View.VISIBLE);
                String output = myFormatter.format(screenerRating.get(scBean.getScreenId()));
                holder.setText(R.id.gurus_percent, output);
            } else {
                holder.getView(R.id.gurus_percent).setVisibility(View.GONE);
            }
        } else if (bean instanceof ListExplorerBean.ListExplorerNodeBean) {
            showScreenerType = ScreenerType.ScreenerTypeUser;

            ListExplorerBean.ListExplorerNodeBean scBean = (ListExplorerBean.ListExplorerNodeBean) bean;
            holder.setText(R.id.gurus_name, scBean.getName());
            holder.getView(R.id.gurus_icon).setVisibility(View.VISIBLE);

            // Folders never show a rating and always use the folder icon.
            if (scBean.isFolder()) {
                holder.getView(R.id.gurus_percent).setVisibility(View.GONE);
                holder.setImageResource(R.id.gurus_icon, R.mipmap.folder_icon);
            } else {
                if (screenerRating.containsKey(scBean.getListId())) {
                    holder.getView(R.id.gurus_percent).setVisibility(View.VISIBLE);
                    String output = myFormatter.format(screenerRating.get(scBean.getListId()));
                    holder.setText(R.id.gurus_percent, output);
                } else {
                    holder.getView(R.id.gurus_percent).setVisibility(View.GONE);
                }

                // Screen-type lists get a different document icon from other lists.
                if (scBean.getListType() == Constants.ListType.SCREEN) {
                    holder.setImageResource(R.id.gurus_icon, R.mipmap.ms_document_icon_32);
                } else {
                    holder.setImageResource(R.id.gurus_icon, R.mipmap.document_icon_32);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // A new listener is attached on every bind and captures this bind's position. It branches
        // on showScreenerType as left by the most recent convert call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showScreenerType == ScreenerType.ScreenerTypeGuru) {
                    UserInitResponseBean.GuruScreensBean scBean = (UserInitResponseBean.GuruScreensBean) datas.get(position);
                    mCallback.summaryCheckListScreenerSelected(scBean);
                    selectItem = position;
                    notifyDataSetChanged();

                    // Only guru selections are saved to AppSettings, by position.
                    AppSettings.INSTANCE.setCheckListLastGuru(position);
                }

                if (showScreenerType == ScreenerType.ScreenerTypeUser) {
                    ListExplorerBean.ListExplorerNodeBean scBean = (ListExplorerBean.ListExplorerNodeBean) datas.get(position);
                    // Folder taps are reported without changing the selection, so the highlight
                    // stays on the previous screener.
                    if (scBean.isFolder()) {
                        mCallback.summaryCheckListUserFolderSelected(scBean);
                    } else {
                        // A user list is wrapped as a GuruScreensBean, with its list id as the
                        // screen id, so one callback method serves both kinds.
                        UserInitResponseBean.GuruScreensBean gurusScreensBean = new UserInitResponseBean.GuruScreensBean();
                        gurusScreensBean.setName(scBean.getName());
                        gurusScreensBean.setScreenId(scBean.getListId());

                        mCallback.summaryCheckListScreenerSelected(gurusScreensBean);
                        selectItem = position;
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public interface SummaryCheckListCallback {
        void summaryCheckListScreenerSelected(UserInitResponseBean.GuruScreensBean screener);

        void summaryCheckListUserFolderSelected(ListExplorerBean.ListExplorerNodeBean folder);
    }

    /**
     * A later call with the same id replaces the earlier rating; the whole list is then redrawn.
     */
    public void setScreenerRating(int screenId, float rating) {
        screenerRating.put(screenId, rating);
        notifyDataSetChanged();
    }

    public void clearAllScreenerRatings() {
        screenerRating.clear();
        notifyDataSetChanged();
    }

    public void resetSelectItem() {
        selectItem = -1;
        notifyDataSetChanged();
    }

    /**
     * Unlike resetSelectItem, this does not notify the adapter, so the highlight appears only on
     * the next redraw.
     */
    public void setSelectItem(int item) {
        selectItem = item;
    }
}
