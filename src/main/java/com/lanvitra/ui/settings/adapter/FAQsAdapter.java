/*
 * Displays a list of FAQ entries, each held as a map. Each row shows the entry's "Title" value in
 * the faq_name view of the row layout chosen at construction.
 */
package com.lanvitra.ui.settings.adapter;

import android.content.Context;

import com.lanvitra.R;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class FAQsAdapter extends CommonAdapter<Map<String, String>> {
    public FAQsAdapter(Context context, int layoutId, List<Map<String, String>> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Map<String, String> faq, int position) {

        holder.setText(R.id.faq_name, faq.get("Title"));



    }
}
