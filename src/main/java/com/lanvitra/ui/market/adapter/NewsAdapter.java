/*
 * Binds news items into rows, showing a headline, a reformatted publish time and a source line.
 * Taps on a row are passed to a NewsCallback, which must be set through setCallback before any row
 * is tapped.
 */
package com.lanvitra.ui.market.adapter;

import android.content.Context;
import android.view.View;

import com.lanvitra.R;
import com.lanvitra.data.model.NewsListBean;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsAdapter extends CommonAdapter<NewsListBean.NewsBean> {
    public void setCallback(NewsCallback callback) {
        mCallback = callback;
    }

    private NewsCallback mCallback;

    public NewsAdapter(Context context, int layoutId, List<NewsListBean.NewsBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    private final Context context;

    @Override
    protected void convert(ViewHolder holder, NewsListBean.NewsBean newsBean, int position) {
        holder.setText(R.id.tv_news_head_line, newsBean.getHeadLine());
        // The stored time is parsed and printed in the same default time zone, so the clock time
        // is not shifted. For example 14:30:00 becomes 02:30 PM, and "ET" is only added as literal
        // text.
        try {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            Date date = format1.parse(newsBean.getPublishDate());
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm a 'ET'", Locale.ENGLISH);
            holder.setText(R.id.tv_news_public_data, format.format(date));
        } catch (ParseException e) {
            holder.setText(R.id.tv_news_public_data, newsBean.getPublishDate());
            e.printStackTrace();
        }
        holder.setText(R.id.tv_news_source, "Source:"+newsBean.getSource());

    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // add onClickListener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onItemClick(position);
            }
        });
    }
    public interface NewsCallback {
        void onItemClick(int position);
    }
}
