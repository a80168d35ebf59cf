/*
 * Shows the instruments of one list on an edit screen. Each row shows the symbol on alternating
 * backgrounds, a checkbox whose checked row positions collect in mCheckPositionlist, and a delete
 * area that removes that instrument through ListService. The bean list given to the constructor is
 * both the adapter's data and the list changed after a successful delete, so the caller shares it.
 * Checked entries are row indices, so the delete reply shifts them down to keep them aligned with
 * the shorter list.
 */
package com.lanvitra.ui.list.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanvitra.R;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc 列表中股票的编辑适配器
 */

public class EditListsAdapter extends CommonAdapter<ListInstrumentBean> {
    /**
     * Held so a successful delete can remove the row's entry at its current index.
     */
    private List<ListInstrumentBean> mListInstrumentResultsBean;
    /**
     * Id of the list being edited; sent with every delete request from this adapter.
     */
    int mListId;
    //存放选中的位置
    private List<Integer> mCheckPositionlist= new ArrayList<>();

    public EditListsAdapter(Context context, int layoutId, List<ListInstrumentBean> listInstrumentResultsBean, int listId) {
        super(context, layoutId, listInstrumentResultsBean);
        mListInstrumentResultsBean = listInstrumentResultsBean;
        mListId = listId;
    }

    /**
     * Returns the live list of checked row positions, not beans; it holds every row currently
     * checked.
     */
    public List<Integer> getDeleteStocks() {
        return mCheckPositionlist;
    }

    @Override
    protected void convert(ViewHolder holder, ListInstrumentBean s, int position) {
        holder.setText(R.id.edit_name, s.getInstrumentBasic().getSymbol());
        // Even positions get list_edit_color and odd ones white; for example, position 3 is white.
        holder.setBackgroundRes(R.id.edit_layout, position % 2 == 0 ? R.color.list_edit_color : R.color.white);
        // The tag holds the bound position, so the checkbox listener can test membership with it.
        holder.setTag(R.id.checkbox, position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Restores the check from the position list, because a recycled view still shows the
        // previous row's state.
        holder.setChecked(R.id.checkbox, mCheckPositionlist.contains(position));
        final CheckBox mCheckBox = holder.getView(R.id.checkbox);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // The tag is an Integer equal to position, so contains compares by value and
                    // no position is added twice.
                    if (!mCheckPositionlist.contains(mCheckBox.getTag())) {
                        mCheckPositionlist.add(position);
                    }
                } else if (mCheckPositionlist.contains(mCheckBox.getTag())) {
                    // The Integer cast selects remove(Object). Without it, remove(2) would drop
                    // the third entry instead of the value 2.
                    mCheckPositionlist.remove((Integer) position);
                }
            }
        });
        holder.getView(R.id.edit_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        holder.setOnClickListener(R.id.mylist_delete_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the row's current index rather than the bound one, since rows shift after
                // earlier deletes. NO_POSITION (-1), seen while a layout is pending, fails the
                // check and sends nothing.
                int current = holder.getAdapterPosition();
                if (current >= 0) {
                    deleteInstrumentFromList(mListId, current);
                }
            }
        });
    }

    private void deleteInstrumentFromList(int list_id, final int position) {
        // The position is the row's current index when the delete is sent; the reply looks the item up again.
        final ListInstrumentBean bean = mListInstrumentResultsBean.get(position);
        // Id and type come from the bean at the current index; the request is asynchronous, and
        // its callback runs after the list may have changed.
        ListService.INSTANCE.deleteInstrumentFromList(1, list_id,
                mListInstrumentResultsBean.get(position).getInstrumentBasic().getInstrumentId(),
                mListInstrumentResultsBean.get(position).getInstrumentBasic().getInstrumentType()
                , new Callback<ResponseBean>() {
                    @Override
                    public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                        // An unsuccessful HTTP reply leaves the list and the checks untouched.
                        if (!response.isSuccessful()) {
                            return;
                        }
                        // Finds the bean again by indexOf, because other deletes may have shifted
                        // it. If it is already gone, nothing changes.
                        int index = mListInstrumentResultsBean.indexOf(bean);
                        if (index < 0) {
                            return;
                        }
                        mListInstrumentResultsBean.remove(index);
                        // Drops the deleted row's check, then shifts the higher ones down; for
                        // example, checks {1, 4} with index 2 deleted become {1, 3}.
                        mCheckPositionlist.remove((Integer) index);
                        for (int i = 0; i < mCheckPositionlist.size(); i++) {
                            if (mCheckPositionlist.get(i) > index) mCheckPositionlist.set(i, mCheckPositionlist.get(i) - 1);
                        }
                        notifyItemRemoved(index);
                        // Rebinding the rows after the removed one refreshes their tags and
                        // captured positions. This is skipped when the last row was removed, which
                        // leaves an empty range.
                        if (index < mListInstrumentResultsBean.size()) {
                            notifyItemRangeChanged(index, mListInstrumentResultsBean.size() - index);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBean> call, Throwable t) {
                        // A failure only shows a toast; the list and the checks stay as they were.
                        ToastUtils.showShortToastSafe("Please connect to internet for market updates");
                    }
                });
    }
}
