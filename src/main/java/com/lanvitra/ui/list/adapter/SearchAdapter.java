/*
 * Shows search results with symbol and name, bolding every case-insensitive occurrence of the
 * current search text and alternating row backgrounds. setSearchText only stores the text; rows
 * pick it up the next time they are bound, through matcherSearchTitle in convert.
 */
package com.lanvitra.ui.list.adapter;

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

public class SearchAdapter extends CommonAdapter<InstrumentBean> {
    private final Context mContext;
    private List<InstrumentBean> mSearchBean;
    private List<Integer> mCheckPositionlist = new ArrayList<>();
    /**
     * Starts empty, which leaves all text unstyled until setSearchText is called.
     */
    private String searchText = "";

    public SearchAdapter(Context context, int layoutId, List<InstrumentBean> searchBean) {
        super(context, layoutId, searchBean);
        mContext = context;
        mSearchBean = searchBean;
    }

    @Override
    protected void convert(com.lanvitra.utils.adapter.recyclerview.base.ViewHolder holder, InstrumentBean instrument, int position) {
        holder.setText(R.id.search_symbol, matcherSearchTitle(instrument.getSymbol()));
        holder.setText(R.id.search_name, matcherSearchTitle(instrument.getName()));

        // Even positions are white and odd ones use list_edit_color, so position 0 is white, 1 is
        // tinted and 2 is white again.
        if (position % 2 == 0) {
            holder.getView(R.id.search_layout).setBackgroundResource(R.color.white);
        } else {
            holder.getView(R.id.search_layout).setBackgroundResource(R.color.list_edit_color);
        }
    }

    @Override
    public void onBindViewHolder(com.lanvitra.utils.adapter.recyclerview.base.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    private SpannableString matcherSearchTitle(String text) {
        SpannableString spannableString = new SpannableString(text);

        // With blank search text the plain spannable is returned, with no bold spans.
        if (!StringUtils.isNotBlank(searchText)) {
            return spannableString;
        }

        // the search text is matched literally, not as a regular expression
        Pattern pattern = Pattern.compile(Pattern.quote(searchText), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(spannableString);
        // Each match gets its own bold span. For example, "ap" in "Apple Inc" bolds "Ap".
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges out of the bold.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public String getSearchText() {
        return searchText;
    }

    /**
     * Rows already on screen keep their old highlighting until the adapter rebinds them.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
