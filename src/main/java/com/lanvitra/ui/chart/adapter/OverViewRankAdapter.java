/*
 * Binds each industry rank history entry to one row of a CommonAdapter list. The entry's as-of
 * date goes into the name view and its rank, turned into text, goes into the value view.
 */
package com.lanvitra.ui.chart.adapter;

import android.content.Context;

import com.lanvitra.R;
import com.lanvitra.data.model.OverViewBean;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OverViewRankAdapter extends CommonAdapter<OverViewBean.OverviewBean.IndustryRankHistoryBean> {

    /**
     * Holds the same list reference that the constructor hands to the superclass.
     */
    private List<OverViewBean.OverviewBean.IndustryRankHistoryBean> mOverViewRankDates;

    public OverViewRankAdapter(Context context, int layoutId, List<OverViewBean.OverviewBean.IndustryRankHistoryBean> datas) {
        super(context, layoutId, datas);
        mOverViewRankDates = datas;
    }

    @Override
    protected void convert(ViewHolder holder, OverViewBean.OverviewBean.IndustryRankHistoryBean bean, final int position) {
        holder.setText(R.id.IndustruGrp_Name, bean.getAsOf());
        // String.valueOf turns the numeric rank into text before it is set, so a rank of 7 shows
        // as "7".
        holder.setText(R.id.IndustruGrp_value,String.valueOf(bean.getRank()));
    }
}
