/*
 * Lists a sector's industry RS ratings as name-and-value rows, reusing the IndustruGrp_Name and
 * IndustruGrp_value view ids of the row layout the caller passes in. convert writes each
 * IndustryRsRatingsBean's industry name and its rating as text. Each row depends only on its own
 * bean, not on its position.
 */
package com.lanvitra.ui.chart.adapter;

import android.content.Context;

import com.lanvitra.R;
import com.lanvitra.data.model.IndustrySectorBean;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IndustrySectorAdapter extends CommonAdapter<IndustrySectorBean.IndustryAndSectorOverviewBean.SectorOverviewBean.IndustryRsRatingsBean> {

    private List<IndustrySectorBean.IndustryAndSectorOverviewBean.SectorOverviewBean.IndustryRsRatingsBean> mIndustrySectorDatas;


    public IndustrySectorAdapter(Context context, int layoutId, List<IndustrySectorBean.IndustryAndSectorOverviewBean.SectorOverviewBean.IndustryRsRatingsBean> datas) {
        super(context, layoutId, datas);
        mIndustrySectorDatas = datas;
    }

    @Override
    protected void convert(ViewHolder holder, IndustrySectorBean.IndustryAndSectorOverviewBean.SectorOverviewBean.IndustryRsRatingsBean Industryratebean, int position) {
        holder.setText(R.id.IndustruGrp_Name, Industryratebean.getIndustryName());
        // The rating is turned into a String before display, so the value itself is shown.
        holder.setText(R.id.IndustruGrp_value, String.valueOf(Industryratebean.getIndustryRsRating()));

    }
}
