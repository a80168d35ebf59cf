/*
 * Binds each fund-ownership entry into a two-text row whose layout the caller chooses. The fund
 * name goes in one text view and its share, followed by a percent sign, goes in the other.
 */
package com.lanvitra.ui.chart.adapter;

import android.content.Context;

import com.lanvitra.R;
import com.lanvitra.data.model.IBDFundOwnShip;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IBDFundOwnerShipAdapter extends CommonAdapter<IBDFundOwnShip.Fund> {
    private List<IBDFundOwnShip.Fund> mOwnershipDatas;


    public IBDFundOwnerShipAdapter(Context context, int layoutId, List<IBDFundOwnShip.Fund> datas) {
        super(context, layoutId, datas);
        mOwnershipDatas = datas;
    }

    @Override
    protected void convert(ViewHolder holder, IBDFundOwnShip.Fund funds, int position) {

        holder.setText(R.id.IndustruGrp_Name,funds.getName() );
        // The share is joined to "%" by string concatenation, with no rounding or number
        // formatting here.
        holder.setText(R.id.IndustruGrp_value, funds.getShare() + "%");
    }
}
