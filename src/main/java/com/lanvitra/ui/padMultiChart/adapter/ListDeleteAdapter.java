/*
 * Shows a list of ListInstrumentBean rows and reports taps on each row's delete view to a
 * registered callback, passing the row's position. convert draws nothing itself, so the only added
 * behavior is the click listener set in onBindViewHolder, and setCallback has to be called before
 * any delete tap.
 */
package com.lanvitra.ui.padMultiChart.adapter;

import android.content.Context;
import android.view.View;

import com.lanvitra.R;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.utils.adapter.CommonAdapter;

import java.util.List;

public class ListDeleteAdapter extends CommonAdapter<ListInstrumentBean> {

    /**
     * Receives the position captured when the row was last bound.
     */
    public interface ListDeleteCallback {
        void onDeleteList(int position);
    }

    private ListDeleteCallback mCallback ;

    public void setCallback(ListDeleteCallback callback) {
        mCallback = callback;
    }

    public ListDeleteAdapter(Context mContext, int layoutId, List<ListInstrumentBean> mRichListsBeans) {
        super(mContext, layoutId, mRichListsBeans);
        mListInstrumentResultsBean = mRichListsBeans;
    }

    private List<ListInstrumentBean> mListInstrumentResultsBean;

    @Override
    public void onBindViewHolder(final com.lanvitra.utils.adapter.recyclerview.base.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.getView(R.id.delete_richlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onDeleteList(position);
            }
        });
    }

    @Override
    protected void convert(com.lanvitra.utils.adapter.recyclerview.base.ViewHolder holder, ListInstrumentBean instrument, int position) {

    }
}
