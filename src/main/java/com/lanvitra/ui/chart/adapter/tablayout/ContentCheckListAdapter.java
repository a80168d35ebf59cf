/*
 * Renders each checklist criterion as one row: the label, with comparison operators turned into
 * mathematical symbols, and a Pass or Fail result. Both are coloured by whether the criterion
 * passed.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.content.Context;
import android.graphics.Color;

import com.lanvitra.R;
import com.lanvitra.data.model.CheckListBean;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ContentCheckListAdapter extends CommonAdapter<CheckListBean.ChecklistResultsBean.ChecklistCriteriaResultsBean> {


    private final List<CheckListBean.ChecklistResultsBean.ChecklistCriteriaResultsBean> datas;
    private final Context context;

    public ContentCheckListAdapter(Context context, int layoutId, List<CheckListBean.ChecklistResultsBean.ChecklistCriteriaResultsBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder holder, final CheckListBean.ChecklistResultsBean.ChecklistCriteriaResultsBean t, final int position) {
        // Example: a label "P/E <= 15" becomes "P/E ≤ 15". Only the two-character operators are
        // changed; a plain < or > stays as it is.
        String CriteriaLabel = t.getCriteriaLabel().replace(">=", "\u2265");//≥
        CriteriaLabel = CriteriaLabel.replace("<=", "\u2264");//≤
        final String firstColumns = CriteriaLabel;
        // Passing criteria use the Industry_Name_color resource for both the label and the result;
        // failing criteria use plain red for both.
        holder.setTextColor(R.id.tv_content_criteria_label, t.isCriteriaResult() ? context.getResources().getColor(R.color.Industry_Name_color) : Color.RED);
        holder.setTextColor(R.id.tv_content_criteria_result, t.isCriteriaResult() ? context.getResources().getColor(R.color.Industry_Name_color) : Color.RED);
        holder.setText(R.id.tv_content_criteria_label, firstColumns);
        holder.setText(R.id.tv_content_criteria_result, t.isCriteriaResult() ? "Pass" : "Fail");
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Adds no behaviour beyond the base class binding.
        super.onBindViewHolder(holder, position);
    }
}
