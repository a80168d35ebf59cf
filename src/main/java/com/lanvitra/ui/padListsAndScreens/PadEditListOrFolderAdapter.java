/*
 * Recycler adapter that shows the instruments of one list, with striped rows and a delete button
 * on each. The constructor keeps the given data list in mListInstrumentResultsBean along with the
 * list id. A delete click sends the removal to the server; on success the row is taken out of that
 * list and the adapter is notified, so the rows below move up and get rebound.
 */
package com.lanvitra.ui.padListsAndScreens;

import android.content.Context;
import android.view.View;

import com.lanvitra.R;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PadEditListOrFolderAdapter extends CommonAdapter<ListInstrumentBean> {

    private Context context;
    int mListId;

    private List<ListInstrumentBean> mListInstrumentResultsBean;
    public PadEditListOrFolderAdapter(Context context, int layoutId, List<ListInstrumentBean> datas, int listId) {
        super(context, layoutId, datas);
        mListInstrumentResultsBean = datas;
        mListId = listId;
        this.context = context;
    }

    /**
     * Odd positions get the folder background colour and even ones white, so rows 0 and 2 are
     * white and rows 1 and 3 are tinted. Every row shows the list icon and the instrument's name.
     */
    @Override
    protected void convert(ViewHolder holder, ListInstrumentBean listInstrumentResultsBean, int position) {
        if (position % 2 == 1) {
            holder.setBackgroundColor(R.id.pad_list_item_line, context.getResources().getColor(R.color.pad_list_folder_item_bgcolor));
        } else {
            holder.setBackgroundColor(R.id.pad_list_item_line, context.getResources().getColor(R.color.white));
        }
        holder.setText(R.id.pad_list_screen_title, listInstrumentResultsBean.getInstrumentBasic().getName());
        holder.setImageResource(R.id.pad_list_screen_type, R.mipmap.list_icon);

    }

    /**
     * The delete listener is set again on every bind and captures the position at bind time; the
     * range refresh after a delete rebinds the shifted rows so their captured positions stay
     * current.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.setOnClickListener(R.id.pad_list_delete_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteInstrumentFromList(mListId, position);
            }
        });
    }

    /**
     * The bean is read before the request, so the success path finds the row again with indexOf
     * instead of trusting a position that earlier deletes may have shifted.
     */
    private void deleteInstrumentFromList(int listId, final int position) {
        final ListInstrumentBean bean = mListInstrumentResultsBean.get(position);
        ListService.INSTANCE.deleteInstrumentFromList(1, listId,
                mListInstrumentResultsBean.get(position).getInstrumentBasic().getInstrumentId()
                , mListInstrumentResultsBean.get(position).getInstrumentBasic().getInstrumentType(), new Callback<ResponseBean>() {
                    @Override
                    public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                        // A non-success response shows the same connectivity toast as a network
                        // failure and keeps the row.
                        if (!response.isSuccessful()) {
                            ToastUtils.showShortToastSafe("Please connect to internet for market updates");
                            return;
                        }
                        int index = mListInstrumentResultsBean.indexOf(bean);
                        // If the bean is no longer in the list, the response changes nothing.
                        if (index < 0) {
                            return;
                        }
                        mListInstrumentResultsBean.remove(index);
                        notifyItemRemoved(index);
                        // The rows after the removed one move up one place and need rebinding for
                        // stripes and positions. With 5 rows, deleting index 1 leaves 4, and rows
                        // 1 to 3 are refreshed (count 3). Deleting the last row makes index equal
                        // to the new size, so no refresh is needed.
                        if (index != mListInstrumentResultsBean.size()){
                            notifyItemRangeChanged(index,mListInstrumentResultsBean.size()-index);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBean> call, Throwable t) {
                        ToastUtils.showShortToastSafe("Please connect to internet for market updates");
                    }
                });
    }

}
