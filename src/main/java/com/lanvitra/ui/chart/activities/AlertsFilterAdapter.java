/*
 * Shows the alert filter labels, marking the row for the current filter with a visible selector
 * and bold text.
 */
package com.lanvitra.ui.chart.activities;

import android.content.Context;
import android.widget.TextView;

import com.lanvitra.R;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AlertsFilterAdapter extends CommonAdapter<String> {
    private int mPosition = 0;
    public AlertsFilterAdapter(Context context, int layoutId, List<String> datas, Constants.AlertFilterType filterType) {
        super(context, layoutId, datas);

        // Maps the filter to a row index, for example AlertFilterTriggered to 2; any other value
        // keeps the default 0, the All row.
        switch (filterType) {
            case AlertFilterAll:
                mPosition = 0;    // 第0位表示All
                break;
            case AlertFilterActive:
                mPosition = 1;
                break;
            case AlertFilterTriggered:
                mPosition = 2;
                break;
            default:
        }
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        holder.setText(R.id.filter_type, s);
        TextView text = holder.getView(R.id.filter_type);
        // Only the row whose index equals mPosition is marked. Bold is set back to false on the
        // other rows, since recycled holders keep their old paint.
        if (mPosition == position) {
            holder.setVisible(R.id.filter_select, true);
            text.getPaint().setFakeBoldText(true);
        } else {
            holder.setVisible(R.id.filter_select, false);
            text.getPaint().setFakeBoldText(false);
        }
    }
}
