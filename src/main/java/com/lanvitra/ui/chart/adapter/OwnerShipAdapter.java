/*
 * Binds each fund holdings entry to one row of a CommonAdapter list. It uses the same two view ids
 * as the industry rank rows: the reported date goes in the name slot and the number of funds in
 * the value slot.
 */
package com.lanvitra.ui.chart.adapter;

import android.content.Context;

import com.lanvitra.R;
import com.lanvitra.data.model.OwnerShipBean;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OwnerShipAdapter extends CommonAdapter<OwnerShipBean.OwnershipBean.FundHoldingsBean> {

    /**
     * Holds the same list reference that the constructor passes to the superclass.
     */
    private List<OwnerShipBean.OwnershipBean.FundHoldingsBean> mOwnershipDatas;

    public OwnerShipAdapter(Context context, int layoutId, List<OwnerShipBean.OwnershipBean.FundHoldingsBean> datas) {
        super(context, layoutId, datas);
        mOwnershipDatas = datas;
    }

    @Override
    protected void convert(ViewHolder holder, OwnerShipBean.OwnershipBean.FundHoldingsBean bean, final int position) {
        holder.setText(R.id.IndustruGrp_Name, bean.getReportedDate());
        // The fund count is converted with String.valueOf before it is set, so 12 funds shows as
        // "12".
        holder.setText(R.id.IndustruGrp_value,String.valueOf(bean.getNumFunds()));
    }
}
