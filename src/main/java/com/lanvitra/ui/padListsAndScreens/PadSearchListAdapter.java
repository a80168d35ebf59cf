/*
 * Shows instrument search results as rows of symbol and name, with every case-insensitive
 * occurrence of the current search text in bold and with striped row backgrounds. setSearchText
 * only stores the text, and rows use it the next time they are bound, so callers need to notify
 * the adapter after changing it.
 */
package com.lanvitra.ui.padListsAndScreens;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.lanvitra.R;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PadSearchListAdapter extends CommonAdapter<InstrumentBean> {


    private final Context mContext;

    private List<InstrumentBean> mSearchBean;

    private List<Integer> mCheckPositionlist = new ArrayList<>();


    private String searchText = "";

    public PadSearchListAdapter(Context context, int layoutId, List<InstrumentBean> dataList) {
        super(context, layoutId, dataList);
        mContext = context;
        mSearchBean = dataList;
    }


    @Override
    protected void convert(ViewHolder holder, InstrumentBean bean, final int position) {
        holder.setText(R.id.pad_search_symbol, matcherSearchTitle(bean.getSymbol()));
        holder.setText(R.id.pad_search_name, matcherSearchTitle(bean.getName()));
        // Even positions are white and odd positions tinted, and both branches set a background so
        // recycled rows are reset.
        if (position % 2 == 0) {
            holder.getView(R.id.pad_search_list_item_layout).setBackgroundResource(R.color.white);
        } else {
            holder.getView(R.id.pad_search_list_item_layout).setBackgroundResource(R.color.list_edit_color);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * 高亮搜索文字
     */
    private SpannableString matcherSearchTitle(String text) {
        SpannableString spannableString = new SpannableString(text);
        if (StringUtils.isNotBlank(searchText)) {
            // Pattern.quote makes characters such as '.' or '*' in the query match literally, so
            // searching "a.b" bolds "a.b" but not "axb".
            Pattern pattern = Pattern.compile(Pattern.quote(searchText), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(spannableString);
            // Each non-overlapping match gets its own bold span. For the text "Apple app" and the
            // query "app", the spans cover 0–3 and 6–9.
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
