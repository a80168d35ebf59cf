/*
 * Binds each InstrumentSortInfo to a numbered row of a sort list, showing the column name looked
 * up by the item's selected id and a toggle for sort direction. Taps on the edit icon, the delete
 * icon and the direction toggle are passed to a SortViewListCallback together with the row
 * position. The callback must be set through setCallback before the user taps a row, because the
 * listeners call it without a null check.
 */
package com.lanvitra.ui.list.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.model.ListColumnDefinitionsBean;
import com.lanvitra.ui.list.InstrumentSortInfo;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Map;

public class SortViewListAdapter extends CommonAdapter<InstrumentSortInfo> {


    private SortViewListCallback mCallback;
    /**
     * Read once when the adapter is built; it maps a column id to its definition, whose name
     * labels the row.
     */
    private Map<Integer, ListColumnDefinitionsBean> globalColumnDefinitionLookup = AppSettings.INSTANCE.getGlobalColumnDefinitionLookup();

    public SortViewListAdapter(Context context, int layoutId, List<InstrumentSortInfo> datas) {
        super(context, layoutId, datas);
    }


    public void setCallback(SortViewListCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void convert(ViewHolder holder, InstrumentSortInfo t, int position) {

        // The first row gets no delete icon, so the top sort level can't be removed from the list;
        // every later row shows one.
        if (position == 0) {
            holder.setVisible(R.id.iv_sort_view_delete, false);
        } else {
            holder.setVisible(R.id.iv_sort_view_delete, true);
        }

        // Row numbers are one-based, so position 0 displays "1".
        holder.setText(R.id.tv_sort_view_number, String.valueOf(position + 1));

        ListColumnDefinitionsBean listColumnDefinitionsBean = globalColumnDefinitionLookup.get(t.getSelectedId());
        if (listColumnDefinitionsBean != null) {
            holder.setText(R.id.tv_sort_view_name, listColumnDefinitionsBean.getName());
        }

        // Direction 1 checks the toggle; any other value, such as 0, leaves it unchecked.
        holder.setChecked(R.id.tb_sort_view_directionIndicator, t.getSortDirection() == 1);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        ((CompoundButton) holder.getView(R.id.tb_sort_view_directionIndicator)).setOnCheckedChangeListener(null);
        // The direction listener is cleared just above, before this base binding calls convert.
        // Otherwise setChecked in convert would fire the listener left over from the previous row
        // and report a sort change the user never made.
        super.onBindViewHolder(holder, position);

        holder.getView(R.id.iv_sort_view_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onItemClick(position);
            }
        });

        holder.getView(R.id.iv_sort_view_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onItemDeleteClick(position);
            }
        });

        ToggleButton toggleButton = holder.getView(R.id.tb_sort_view_directionIndicator);

        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override

            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                Logger.i(b + "");

                // Checked becomes direction 1 and unchecked becomes 0, the same encoding that
                // convert reads back.
                mCallback.onItemSortClick(position,b?1:0);
            }
        });

    }


  public   interface SortViewListCallback {

        void onItemClick(int position);

        void onItemDeleteClick(int position);

        void onItemSortClick(int position, int direction);
    }
}
