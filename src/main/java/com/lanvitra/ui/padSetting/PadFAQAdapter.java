/*
 * Renders each help-article map as one list row by putting its "Title" value into the row's text
 * view; the "Content" value stored alongside it is not shown here.
 */
package com.lanvitra.ui.padSetting;

import android.content.Context;

import com.lanvitra.R;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class PadFAQAdapter extends CommonAdapter<Map<String,String>> {
    public PadFAQAdapter(Context context, int layoutId, List<Map<String,String>> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Map<String,String> map, int position) {
        holder.setText(R.id.pad_faq_item_tv,map.get("Title"));
    }
}
