/*
 * Binds each ListInstrumentBean to a row with a mini chart, name, symbol, percent change, an "as
 * of" date and a flag checkbox. convert fills the text and stores a MultiMiniAdapter.ViewHolder as
 * the item view's tag. onBindViewHolder then reads that tag, builds a fresh ChartWidget through
 * prepare and shows the spinner. Chart data arrives later through setChartDataForItem, which drops
 * data for a position the row no longer shows, then reveals the chart and draws it. The native
 * ChartWidget is deleted in clear when the row is recycled or rebound, and flag changes are cached
 * locally and sent to InstrumentService.
 */
package com.lanvitra.ui.padMultiChart.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.config.ChartSettingsWrapper;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.MSChartData;
import com.lanvitra.data.model.ChartDataBean;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.peldavex.charts.WidgetContainer;
import com.peldavex.charts.jni.ChartWidget;
import com.peldavex.charts.jni.MSInstrumentData;
import com.peldavex.charts.jni.UserInterfaceIdiom;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MultiMiniAdapter extends CommonAdapter<ListInstrumentBean> {
    /**
     * Subscription of the latest flag request; setFlag disposes it before starting another, so
     * only the newest request's callbacks run.
     */
    Disposable mDisposable;
    /**
     * Same list instance given to the base adapter, so a bound position indexes the row actually
     * shown.
     */
    private final List<ListInstrumentBean> mListInstrumentResultsBean;

    public MultiMiniAdapter(Context mContext, int layoutId,
                            List<ListInstrumentBean> mRichListsBeans) {
        super(mContext, layoutId, mRichListsBeans);
        mListInstrumentResultsBean = mRichListsBeans;
    }


    @Override
    protected void convert(final com.lanvitra.utils.adapter.recyclerview.base.ViewHolder holder,
                           final ListInstrumentBean richListsBean, int position) {
        // A reused view may still carry the holder from its previous binding, and its native chart
        // is released before the tag is replaced; the null check matters because clear calls
        // delete on mChart.
        Object oldTag = holder.itemView.getTag();
        if (oldTag instanceof MultiMiniAdapter.ViewHolder && ((MultiMiniAdapter.ViewHolder) oldTag).mChart != null) {
            ((MultiMiniAdapter.ViewHolder) oldTag).clear();
        }
        MultiMiniAdapter.ViewHolder viewHolder = new MultiMiniAdapter.ViewHolder();
        //这里添加标题
        holder.setText(R.id.chart_name, richListsBean.getInstrumentBasic().getName());
        //这里添加股票代号
        holder.setText(R.id.chart_symbol, richListsBean.getInstrumentBasic().getSymbol());

        viewHolder.mChartContainer = holder.getView(R.id.pad_chart_view);
        viewHolder.ivPercentChange = holder.getView(R.id.chart_chg);
        viewHolder.pbLoading = holder.getView(R.id.pb_rich_list_loading);
        viewHolder.cbFlag = holder.getView(R.id.cb_rich_list_flag);
        // The box is checked if either the cached flag for the symbol or the model's isFlagged
        // value is true.
        boolean flag = AppSettings.INSTANCE.getSymbolIsFlag(richListsBean.getInstrumentBasic().getSymbol()) || richListsBean.isFlagged();
        viewHolder.cbFlag.setChecked(flag);
        viewHolder.AsOfLayout = holder.getView(R.id.as_of_layout);
        viewHolder.tvAsOfData = holder.getView(R.id.as_of_data);
        viewHolder.constraintLayout = holder.getView(R.id.constraintLayout);
        // onBindViewHolder, onViewRecycled and setChartDataForItem all find the holder through
        // this tag; convert creates a new holder every time it runs.
        holder.itemView.setTag(viewHolder);

    }

    @Override
    public void onBindViewHolder(final com.lanvitra.utils.adapter.recyclerview.base.ViewHolder holder,
                                 final int position) {
        super.onBindViewHolder(holder, position);
        // The cast relies on convert having stored a MultiMiniAdapter.ViewHolder as the tag.
        MultiMiniAdapter.ViewHolder viewHolder = (MultiMiniAdapter.ViewHolder) holder.itemView.getTag();
        //        这个是重新初始化,应该在加载数据之前获取数据
        viewHolder.prepare();
        // Recorded so setChartDataForItem can reject data loaded for a row this view no longer
        // shows.
        viewHolder.position = position;
        viewHolder.context = mContext;
        showLoadingView(viewHolder.pbLoading);
        holder.setOnClickListener(R.id.cb_rich_list_flag, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = holder.getView(R.id.cb_rich_list_flag);
                // Sends the position captured at bind time and the checkbox state after the click
                // toggled it.
                setFlag(cb.isChecked(), position);
            }
        });
        // The chart area and the flag area both forward to the same item click listener, which
        // gets the clicked view so a listener can tell them apart.
        holder.setOnClickListener(R.id.chart_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        holder.setOnClickListener(R.id.chart_Flag, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(com.lanvitra.utils.adapter.recyclerview.base.ViewHolder holder) {
        // Releases the native chart when the row is recycled; prepare builds a new one on the next
        // bind.
        MultiMiniAdapter.ViewHolder viewHolder = (MultiMiniAdapter.ViewHolder) holder.itemView.getTag();
        viewHolder.clear();
    }

    /**
     * Per-row state kept in the item view's tag; mChart holds a native ChartWidget that is
     * released through clear and rebuilt through prepare.
     */
    public static class ViewHolder {

        public Context context;
        public int position;
        public boolean hasLoaded;

        WidgetContainer mChartContainer;//图
        ProgressBar pbLoading;//加载图
        TextView ivPercentChange;//变化率
        CheckBox cbFlag;
        LinearLayout AsOfLayout;
        TextView tvAsOfData;//时间

        ConstraintLayout constraintLayout;
        /***数据***/
        //        数据模型
        ChartDataBean mChartData;
        ChartWidget mChart;

        /**
         * Detaches the chart from its container before deleting it; mChart must be non-null here
         * and stays null until prepare runs again.
         */
        public void clear() {
            mChartContainer.setContent(null);
            mChart.delete();
            mChart = null;
        }

        /**
         * Clears old data and percent text, then builds a new mini-mode chart from the shared
         * settings in Pad idiom.
         */
        public void prepare() {
            mChartData = null;
            hasLoaded = false;
            ivPercentChange.setText("");
            ChartWidget.Builder builder = ChartWidget.Builder.MakeDefault();
            builder.setSettings(ChartSettingsWrapper.getInstance());
            builder.setMode(ChartWidget.Mode.Mini);
            mChart = builder.build();
            mChartContainer.setInterfaceIdiom(UserInterfaceIdiom.Pad);
            // The container is drawn at 90% of its default scale, e.g. a default of 1.0 becomes
            // 0.9, with contents rendered at twice the scale.
            mChartContainer.setScale(mChartContainer.getDefaultScale() * 0.9f);
            mChartContainer.setContentsScale(2f);
            mChartContainer.setContent(mChart);
//            设置图表隐藏，load成功后，在显示
            mChartContainer.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);
        }

        public void setChartData(ChartDataBean chartData) {
            mChartData = chartData;
            display();
        }

        void display() {
            // With no data there is nothing to draw, and the chart stays empty.
            if (mChartData == null) {
                return;
            }
            // The converted native data is deleted right after it is handed to the chart.
            MSInstrumentData msInstrumentData = MSChartData.getInstrumentData(mChartData);
            mChart.setInstrumentData(msInstrumentData);
            msInstrumentData.delete();

            // The "as of" row starts hidden and is shown only on weekdays, counted in GMT-05, when
            // peripheralData has a nonzero as-of date.
            AsOfLayout.setVisibility(View.INVISIBLE);
            long currentTime = System.currentTimeMillis();
            TimeZone t = TimeZone.getTimeZone("GMT-05");
            Calendar c = Calendar.getInstance(t);
            int nowDay = c.get(Calendar.DAY_OF_WEEK);
            Date currentData = new Date(currentTime);
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT-05"));
            long lastTime = 0;
            // Uses the first price entry's date when prices exist, otherwise the peripheral as-of
            // date; either is taken as epoch milliseconds and printed as MM/dd/yy in GMT-05.
            if (mChartData.prices.size() > 0) {
                lastTime = mChartData.prices.get(0).getPriceDate();
            } else {
                lastTime = mChartData.peripheralData.getAsOfDate();
            }
            Date lastData = new Date(lastTime);
            // On weekdays, show the "as of" date of the latest data
            if (nowDay != Calendar.SUNDAY && nowDay != Calendar.SATURDAY) {
                if (mChartData.peripheralData.getAsOfDate() != 0 && currentData != lastData) {
                    String format = sdf.format(lastData);
                    AsOfLayout.setVisibility(View.VISIBLE);
                    tvAsOfData.setText(format);
                }
            }

            // The header percent change is rounded to two places by StringUtils.round before it is
            // shown.
            double percentChange = mChart.pricePercentChangeForChartHeader();
            percentChange = StringUtils.round(percentChange, 2);
            setPricePercentDifference(percentChange);
        }

        /**
         * A positive value gets a leading " +" and the positive color, e.g. 1.5 shows " +1.5%". A
         * negative value keeps its own minus sign, e.g. -0.25 shows " -0.25%". Zero and NaN both
         * show "N/A" and leave the text color unchanged. context must be set first, which
         * onBindViewHolder does.
         */
        public void setPricePercentDifference(double ipd) {
            if (ipd > 0)
            {
                ivPercentChange.setText(String.valueOf(" +" + ipd) + "%");
                ivPercentChange.setTextColor(context.getResources().getColor(R.color.positive_value));
            }
            else if (ipd < 0)
            {
                ivPercentChange.setText(String.valueOf(" " + ipd) + "%");
                ivPercentChange.setTextColor(context.getResources().getColor(R.color.negative_value));
            }
            else
            {
                ivPercentChange.setText("N/A");
            }
        }
    }
    /**
     * A null view is ignored. Data is dropped when the view has been rebound to another position
     * since the request, so a late result never fills the wrong row.
     */
    public void setChartDataForItem(View item, int position, ChartDataBean chartData) {
        if (item != null) {
            MultiMiniAdapter.ViewHolder holder = (MultiMiniAdapter.ViewHolder) item.getTag();

            if (holder.position != position)
                return;

            dismissLoadingView(holder.pbLoading);
            holder.mChartContainer.setVisibility(View.VISIBLE);
            holder.setChartData(chartData);
        }
    }
    private void showLoadingView(ProgressBar pbLoading) {
        pbLoading.setVisibility(View.VISIBLE);
    }

    private void dismissLoadingView(ProgressBar pbLoading) {
        pbLoading.setVisibility(View.GONE);
    }
    /**
     * Disposes any pending flag request and writes the new state to the local cache before sending
     * it. On success the model's flagged value is updated; on error the cached flag for the symbol
     * is set to false, whatever isChecked was.
     */
    public void setFlag(boolean isChecked, int position) {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        AppSettings.INSTANCE.setFlagCache(mListInstrumentResultsBean.get(position).getInstrumentBasic().getSymbol(),isChecked);
        InstrumentService.INSTANCE.setFlag(isChecked, mListInstrumentResultsBean.get(position).getInstrumentBasic().getInstrumentType(), mListInstrumentResultsBean.get(position).getInstrumentBasic().getInstrumentId()).compose(RxSchedulersHelper.io_main()).subscribe(new RxOberverver<ResponseBean>() {
            @Override
            public void _onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void _onNext(ResponseBean responseBeans) {
                mListInstrumentResultsBean.get(position).setFlagged(isChecked);
            }

            @Override
            public void _onError(String e) {
                AppSettings.INSTANCE.setFlagCache(mListInstrumentResultsBean.get(position).getInstrumentBasic().getSymbol(), false);
            }
        });
    }
}
