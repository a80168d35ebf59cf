/*
 * Shows an RS rank history as rows that pair each entry's as-of value with its rank, using the
 * IndustruGrp_Name and IndustruGrp_value view ids of the row layout the caller passes in. convert
 * ignores the position, so each row depends only on its RsRankHistoryBean.
 */
package com.lanvitra.ui.chart.adapter;

import android.content.Context;

import com.lanvitra.R;
import com.lanvitra.data.model.OverViewBean;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OverViewIndustryAdapter extends CommonAdapter<OverViewBean.OverviewBean.RsRankHistoryBean> {

    private List<OverViewBean.OverviewBean.RsRankHistoryBean> mOverViewIndustryDates;

    public OverViewIndustryAdapter(Context context, int layoutId, List<OverViewBean.OverviewBean.RsRankHistoryBean> datas) {
        super(context, layoutId, datas);
        mOverViewIndustryDates = datas;

    }

    @Override
    protected void convert(ViewHolder holder, OverViewBean.OverviewBean.RsRankHistoryBean overViewBean, int position) {

        // The as-of value is shown exactly as returned, with no date formatting here; the rank is
        // turned into text on the next line.
        holder.setText(R.id.IndustruGrp_Name, overViewBean.getAsOf());
        holder.setText(R.id.IndustruGrp_value, String.valueOf(overViewBean.getRank()));
    }


}
