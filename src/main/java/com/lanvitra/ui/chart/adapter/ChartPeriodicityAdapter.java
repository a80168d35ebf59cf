/*
 * Supplies the periodicity labels for a spinner. The closed spinner uses ArrayAdapter's default
 * view with the action-bar item layout, while each dropdown row inflates its own layout, or reuses
 * a recycled one, and sets its text. The row color depends on the instrument type given at
 * construction and on the periodicity code looked up from the label text.
 */
package com.lanvitra.ui.chart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvitra.R;
import com.lanvitra.utils.Constants;

import java.util.List;

/**
 * 图表周期，图表控制相关
 */
public class ChartPeriodicityAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private List<String> mList;
    private int mInstrumentType;

    public ChartPeriodicityAdapter(Context context, List<String> list, int instrumentType) {
        super(context, R.layout.layout_spinner_actionbar_list_item, list);
        mContext = context;
        mList = list;
        mInstrumentType = instrumentType;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its previous color, which is why the color below is set on every
        // call and not only after inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_spinner_periodicity_dropdown, parent, false);
        }
        TextView text = convertView.findViewById(R.id.periodicity_text);
        // Turns the label back into its periodicity code so the color can depend on the code
        // rather than the text.
        int periodicity = Constants.Periodicity.getPeriodicityByText(mList.get(position));

        // For instrument types 1 and 3, codes 0 to 2 get the pop color and every other code gets
        // the list view color. For example, type 3 with code 5 gets the list view color. All other
        // instrument types use the pop color for every row.
        if (mInstrumentType == 3 || mInstrumentType == 1) {
            switch (periodicity) {
                case 0:
                case 1:
                    text.setTextColor(mContext.getResources().getColor(R.color.rich_list_title_pop_color));
                    break;
                case 2:
                    text.setTextColor(mContext.getResources().getColor(R.color.rich_list_title_pop_color));
                    break;
                default:
                    text.setTextColor(mContext.getResources().getColor(R.color.lists_view_color));
                    break;
            }
        } else {
            text.setTextColor(mContext.getResources().getColor(R.color.rich_list_title_pop_color));
        }
        text.setText(mList.get(position));
        return convertView;
    }
}
