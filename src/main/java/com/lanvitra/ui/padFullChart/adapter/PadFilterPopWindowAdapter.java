/*
 * Renders the labels of an alert filter pop-up, marking one row as chosen with a check view and
 * bold text, and hiding the separator under the last row. The chosen row is fixed at construction
 * from the filter type: All, Active and Triggered map to rows 0, 1 and 2. That mapping assumes the
 * labels list is in that order.
 */
package com.lanvitra.ui.padFullChart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvitra.R;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PadFilterPopWindowAdapter extends CommonAdapter<String> {

    /**
     * Stays 0 when the filter type matches none of the three cases in the constructor.
     */
    private  int mPosition = 0;

    public PadFilterPopWindowAdapter(Context context, int layoutId, List<String> datas, Constants.AlertFilterType alertFilterType) {
        super(context, layoutId, datas);

        switch (alertFilterType){
            case AlertFilterAll:
                mPosition = 0;
                break;
            case AlertFilterActive:
                mPosition = 1;
                break;
            case AlertFilterTriggered:
                mPosition = 2;
                break;
        }
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {

        holder.setText(R.id.filter_type,s);
        TextView textView = holder.getView(R.id.filter_type);
        // The separator is hidden only under the final row. The else branch restores it, because
        // holders are recycled.
        if (position == getDatas().size()-1 ){
            holder.getView(R.id.pad_separ).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.pad_separ).setVisibility(View.VISIBLE);
        }

        // Bold text is set in both branches for the same recycling reason, so a reused row never
        // stays bold.
        if (mPosition == position){
            holder.setVisible(R.id.filter_select,true);
            textView.getPaint().setFakeBoldText(true);
        }else {
            holder.setVisible(R.id.filter_select,false);
            textView.getPaint().setFakeBoldText(false);
        }

    }
}
