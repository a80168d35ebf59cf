/*
 * Binds instrument rows in a list: each row gets a RichListAdapter.ViewHolder, stored as the item
 * view's tag, which owns a mini ChartWidget shown inside a WidgetContainer. Name and symbol are
 * set when the row is bound. Column values and chart data arrive later through
 * setColumnDataForItem and setChartDataForItem, which drop any result whose row position has
 * changed. The row is drawn only once both of those parts are present. Toggling the flag checkbox
 * sends a request through InstrumentService and logs an analytics action; in flagged-symbols mode,
 * unchecking also removes the row. Delete taps and item taps go to RichListCallback and the base
 * adapter's item-click listener.
 */
package com.lanvitra.ui.list.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.ChartSettingsWrapper;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.MSChartData;
import com.lanvitra.data.model.ChartDataBean;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.model.RichListBean;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.LanviTraIds;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.format.MSIDNumber;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.lanvitra.utils.ui.SwipeMenuLayout;
import com.peldavex.charts.WidgetContainer;
import com.peldavex.charts.jni.ChartWidget;
import com.peldavex.charts.jni.MSInstrumentData;
import com.peldavex.charts.jni.UserInterfaceIdiom;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter whose row state lives in the nested ViewHolder helper, not in the base adapter's holder,
 * so that late-arriving async results can find a row through its item view's tag.
 */
public class RichListAdapter extends CommonAdapter<ListInstrumentBean> {
    private final Context context;
    /**
     * When true, each row's SwipeMenuLayout can be swiped to show its delete action; read on every
     * bind.
     */
    private boolean mIsTrash = false;
    /**
     * Set from outside. When true, unchecking a flag removes the row, and a successful flag
     * request leaves the bean's flagged state untouched.
     */
    public boolean isFlaggedSymbols = false;
    private RichListCallback mCallback;
    /**
     * The same list reference that the constructor passes to the base adapter; rows are removed
     * from it directly when a flag is cleared in flagged-symbols mode.
     */
    private final List<ListInstrumentBean> mListInstrumentResultsBean;
    /**
     * Parallel to mListInstrumentResultsBean by index and built by update(); it stays null until
     * update() is first called, so rows bound before that get no instrument id or type.
     */
    private List<InstrumentBean> mInstruments;
    private static final String TAG = "RichListAdapter";

    /**
     * Subscription of the most recent setFlag request, stored when it subscribes.
     */
    Disposable mDisposable;

    /**
     * Row actions reported to the hosting screen; each takes the adapter position the row had when
     * its listeners were set.
     */
    public interface RichListCallback {
        void onDeleteFlaggedSymbols(int position);// 从flagged symbols列表中删除该item

        void onDeleteStock(int position);// 从其他列表中删除该item

        void onItemClick(int position);// 查看该item的详情

        void onDeleteSymbol(int position);
    }

    public RichListAdapter(Context context, int layoutId, final List<ListInstrumentBean> listInstrumentResults, boolean isTrash) {
        super(context, layoutId, listInstrumentResults);
        this.context = context;
        mIsTrash = isTrash;
        mListInstrumentResultsBean = listInstrumentResults;
    }

    public void setCallback(RichListCallback richListCallback) {
        mCallback = richListCallback;
    }

    @Override
    protected void convert(com.lanvitra.utils.adapter.recyclerview.base.ViewHolder holder, ListInstrumentBean listInstrumentBean, int position) {
        // If the item view already carries a helper that still holds a chart, that chart is
        // detached and deleted before a fresh helper replaces the tag.
        Object oldTag = holder.itemView.getTag();
        if (oldTag instanceof ViewHolder && ((ViewHolder) oldTag).mChart != null) {
            ((ViewHolder) oldTag).clear();
        }
        // A new helper is built on each convert; its view references come from the base holder,
        // and its chart is only created later, in prepare().
        ViewHolder target = new ViewHolder();

        holder.setText(R.id.tv_rich_list_company_name, listInstrumentBean.getInstrumentBasic().getName());

        String symbol = listInstrumentBean.getInstrumentBasic().getSymbol();
        holder.setText(R.id.iv_rich_list_company_symbol, symbol);

        boolean flagged = listInstrumentBean.isFlagged();
        // The checkbox starts from the bean's flagged state; a later click flips it before onClick
        // reads it.
        holder.setChecked(R.id.cb_rich_list_flag, flagged);
        target.cbFlag = holder.getView(R.id.cb_rich_list_flag);

        target.ivPercentChange = holder.getView(R.id.iv_rich_list_percent_change);

        target.tvCurrentPrice = holder.getView(R.id.tv_rich_list_current_price);

        target.tvPriceChange = holder.getView(R.id.tv_rich_list_price_change);

        target.tvFirstValue = holder.getView(R.id.tv_rich_list_first_value);

        target.tvSecondValue = holder.getView(R.id.tv_rich_list_second_value);

        target.tvThirdValue = holder.getView(R.id.tv_rich_list_third_value);

        target.tvFourthValue = holder.getView(R.id.tv_rich_list_fourth_value);

        target.tvFirstName = holder.getView(R.id.tv_rich_list_first_name);

        target.tvSecondName = holder.getView(R.id.tv_rich_list_second_name);

        target.tvThirdName = holder.getView(R.id.tv_rich_list_third_name);

        target.tvFourthName = holder.getView(R.id.tv_rich_list_fourth_name);

        target.mChartContainer = holder.getView(R.id.fl_rich_list_chart_view);

        target.pbLoading = holder.getView(R.id.pb_rich_list_loading);

        // The tag is the only link from an item view to its helper; onBindViewHolder,
        // onViewRecycled and both set…ForItem methods read it back.
        holder.itemView.setTag(target);
    }

    @Override
    public void onBindViewHolder(final com.lanvitra.utils.adapter.recyclerview.base.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // Expects the tag to hold the helper that convert set during the super call above; any
        // other tag would make this cast fail.
        ViewHolder view = (ViewHolder) holder.itemView.getTag();

        // prepare() blanks all text fields and builds a fresh mini chart, so nothing from the
        // row's previous item can show through while the new data loads.
        view.prepare(); // clear all fields
        // The position recorded here is what setColumnDataForItem and setChartDataForItem compare
        // against, to reject results meant for an earlier binding of this recycled view.
        view.position = position;
        view.context = mContext;

        // Indexed by adapter position, so update() must have been given the beans in the same
        // order as the displayed list.
        if (mInstruments != null && !mInstruments.isEmpty()) {
            view.setBasicData(mInstruments.get(position));
        }

        SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.richlist_delete);
        swipeMenuLayout.setSwipeEnable(mIsTrash); // 判断该删除布局是否滑动

        // The listener captures this bind's position; rows after a removal are rebound through
        // notifyItemRangeChanged so that their captured positions stay current.
        holder.setOnClickListener(R.id.cb_rich_list_flag, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox viewById = holder.getView(R.id.cb_rich_list_flag);
                boolean checked = viewById.isChecked();
                // Called before any removal, so setFlag reads the bean that this row actually
                // shows.
                setFlag(checked, position);
                if (isFlaggedSymbols && !checked) {
                    // Removes the row from both lists. For example, with 5 rows, removing position
                    // 2 leaves a size of 4 and rebinds positions 2 to 3 (start 2, count 2), so
                    // each of them captures its new position.
                    notifyItemRemoved(position);
                    mListInstrumentResultsBean.remove(position);
                    if (mInstruments != null && position < mInstruments.size()) {
                        mInstruments.remove(position);
                    }
                    // Example: with 3 rows, removing position 2 leaves a size of 2, which equals
                    // the position, so there are no rows after it to rebind.
                    if (position != mListInstrumentResultsBean.size()) { // 如果移除的是最后一个，忽略
                        notifyItemRangeChanged(position, mListInstrumentResultsBean.size() - position);
                    }

                    // The delete callback is deferred until the next layout pass that follows the
                    // removal; the listener unregisters itself first, so it fires only once.
                    // mCallback must have been set.
                    holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            holder.itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            mCallback.onDeleteFlaggedSymbols(position);
                        }
                    });
                }
            }
        });

        // 刪除点击回调
        holder.setOnClickListener(R.id.richlist_delete_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trash-mode delete; there is no null check, so setCallback must be called before
                // a swipe-delete tap.
                mCallback.onDeleteStock(position);
            }
        });

        // 查看该股票详情
        holder.setOnClickListener(R.id.constraintLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row body, the company name and the touch-intercepter view all forward to the
                // same base item-click listener, with this bind's position.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        // 查看该股票详情
        holder.setOnClickListener(R.id.tv_rich_list_company_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });

        holder.setOnClickListener(R.id.touch_intercepter_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });

        // The spinner stays visible until setChartDataForItem hides it, together with revealing
        // the chart.
        showLoadingView(view.pbLoading);
    }

    @Override
    public void onViewRecycled(com.lanvitra.utils.adapter.recyclerview.base.ViewHolder holder) {
        // Deletes the row's chart when the view leaves the screen; clear() needs mChart to be
        // non-null.
        ViewHolder view = (ViewHolder) holder.itemView.getTag();
        view.clear();
    }

    public void setmIsTrash(boolean isFlag) {
        mIsTrash = isFlag;
    }

    // render basic data for the list rows
    public void update(List<ListInstrumentBean> listInstrumentResultsBeans) {
        // Rebuilds the instrument list from scratch, then rebinds every row so that
        // onBindViewHolder can pass each row its instrument id and type.
        mInstruments = new ArrayList<>();
        for (ListInstrumentBean listInstrumentResultsBean : listInstrumentResultsBeans) {
            mInstruments.add(listInstrumentResultsBean.getInstrumentBasic());
        }

        notifyDataSetChanged();
    }

    // render column data
    public void setColumnDataForItem(View view, int position, List<RichListBean.ListResultsBean.ListColumnBean> columnBeans) {
        // A null view means the row is not on screen, so the result is dropped.
        if (view == null) return;

        ViewHolder targetView = (ViewHolder) view.getTag();
        // Example: column data requested for row 7 arrives after this view has been rebound to row
        // 12; 12 is not 7, so the data is ignored.
        if (targetView.position != position) return;

        targetView.setColumnDates(columnBeans);
    }

    // render chart data
    public void setChartDataForItem(View view, int position, ChartDataBean chartData) {
        if (view == null) return;

        ViewHolder targetView= (ViewHolder) view.getTag();
        if (targetView.position != position) return;

        // Same stale-position guard as for column data. Here the spinner is hidden and the chart
        // is made visible before the data is stored, and drawing waits until column data is also
        // present.
        dismissLoadingView(targetView.pbLoading);
        targetView.mChartContainer.setVisibility(View.VISIBLE);
        targetView.setChartData(chartData);
    }

    /**
     * Sends the flag change for the bean at pos, using its instrument type and id. On success the
     * bean's flag is updated, except in flagged-symbols mode, where the row has already been
     * removed from the list by then. Errors are ignored.
     */
    public void setFlag(boolean isFlag, int pos) {
        if (mDisposable != null && mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        InstrumentService.INSTANCE.setFlag(isFlag, mListInstrumentResultsBean.get(pos).getInstrumentBasic().getInstrumentType(), mListInstrumentResultsBean.get(pos).getInstrumentBasic().getInstrumentId())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<ResponseBean>() {
                    @Override
                    public void _onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void _onNext(ResponseBean responseBean) {
                        // Skipping this in flagged-symbols mode also avoids indexing a list that
                        // shrank after the request was sent.
                        if (!isFlaggedSymbols) {
                            mListInstrumentResultsBean.get(pos).setFlagged(isFlag);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                    }
                });

        // The anonymous HashMap subclass fills itself while being built; "flagged" becomes "true"
        // or "false".
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("stockSymbol", mListInstrumentResultsBean.get(pos).getInstrumentBasic().getSymbol());
                put("flagged", String.valueOf(isFlag));
            }
        };

        // Logged synchronously for every toggle, in both directions, whether or not the request
        // succeeds.
        ADBManager.INSTANCE.trackAction("Add to Flagged List", params);
    }

    private void showLoadingView(ProgressBar pbLoading) {
        pbLoading.setVisibility(View.VISIBLE);
    }

    private void dismissLoadingView(ProgressBar pbLoading) {
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Per-row state attached to an item view's tag. Its view references are filled by convert, and
     * prepare() must run before display or clear, because it creates mChart.
     */
    public static class ViewHolder {

        public Context context;
        CheckBox cbFlag;
        ImageView ivCompany;
        TextView ivPercentChange;

        TextView tvCurrentPrice;
        TextView tvPriceChange;
        TextView tvFirstValue;
        TextView tvSecondValue;
        TextView tvThirdValue;
        TextView tvFourthValue;
        TextView tvFirstName;
        TextView tvSecondName;
        TextView tvThirdName;
        TextView tvFourthName;
        WidgetContainer mChartContainer;
        /**
         * Reset to false by prepare().
         */
        public boolean hasLoaded;
        /**
         * Adapter position of the row's current binding, used to reject late results.
         */
        public int position;

        public int instrumentId;
        /**
         * Both stay at their previous values, or 0, when the adapter has no instrument list.
         * instrumentType selects number formatting and the row slot each column fills.
         */
        public int instrumentType;

        /**
         * Each of these two fields is cleared in prepare(); display() draws only after both have
         * been set again.
         */
        private List<RichListBean.ListResultsBean.ListColumnBean> mColumnBeans;
        ChartDataBean mChartData;

        /**
         * Created by prepare() and deleted by clear(), which leaves it null.
         */
        ChartWidget mChart;
        ProgressBar pbLoading;

        /**
         * Detaches the chart from its container before deleting it, so the container never holds a
         * deleted widget.
         */
        public void clear() {
            mChartContainer.setContent(null);
            mChart.delete();
            mChart = null;
        }

        /**
         * Resets the row for a new binding, then builds a mini-mode chart using the shared
         * ChartSettingsWrapper settings and attaches it to the container.
         */
        public void prepare() {
            hasLoaded = false;

            mColumnBeans = null;
            mChartData = null;

            ivPercentChange.setText("");
            tvCurrentPrice.setText("");
            tvPriceChange.setText("");
            tvFirstValue.setText("");
            tvSecondValue.setText("");
            tvThirdValue.setText("");
            tvFourthValue.setText("");

            tvFirstName.setText("");
            tvSecondName.setText("");
            tvThirdName.setText("");
            tvFourthName.setText("");

            ChartWidget.Builder b = ChartWidget.Builder.MakeDefault();
            b.setSettings(ChartSettingsWrapper.getInstance());

            b.setMode(ChartWidget.Mode.Mini);
            mChart = b.build();

            mChartContainer.setInterfaceIdiom(UserInterfaceIdiom.Phone);
            // The container is drawn at 0.4 times its default scale, with its contents scale set
            // to 2.
            mChartContainer.setScale(mChartContainer.getDefaultScale() * 0.4f);
            mChartContainer.setContentsScale(2f);
            mChartContainer.setContent(mChart);
            // The chart stays hidden and the spinner visible until setChartDataForItem reveals the
            // chart.
            mChartContainer.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);

        }

        public ImageView getImageView() {
            return ivCompany;
        }

        /**
         * Stores the id and type that display() later uses for formatting; the listener it
         * installs does nothing when the checkbox changes.
         */
        void setBasicData(InstrumentBean instrument) {
            instrumentId = instrument.getInstrumentId();
            instrumentType = instrument.getInstrumentType();

            cbFlag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }

            });
        }

        /**
         * Whichever of setColumnDates or setChartData runs second triggers the actual drawing
         * through display().
         */
        void setColumnDates(List<RichListBean.ListResultsBean.ListColumnBean> columnBeans) {
            mColumnBeans = columnBeans;
            display();
        }

        public void setChartData(ChartDataBean chartData) {
            mChartData = chartData;
            display();
        }

        /**
         * Builds a map from item id to a metric read off the loaded chart. Every column whose item
         * id is in the map gets its value replaced with that metric, as a DoubleValue; other
         * columns are left as they are.
         */
        private void mergeData() {
            Map<Integer, Double> dic = new HashMap<>();
            dic.put(LanviTraIds.CurrentPrice, mChart.currentPrice());
            dic.put(LanviTraIds.PriceDollarChange, mChart.priceDollarChange());
            dic.put(LanviTraIds.PricePercentChange, mChart.pricePercentChange());
            dic.put(LanviTraIds.Volume1000s, mChart.volumeInThousands());
            dic.put(LanviTraIds.VolumePercentChangeVsAverage, mChart.volumePercentChangeVsAverage());
            dic.put(LanviTraIds.FiftyDayAverageVolume1000s, mChart.fiftyDayAverageVolumeIn1000s());
            dic.put(LanviTraIds.PercentOffHigh, mChart.percentOffHigh());

            for (RichListBean.ListResultsBean.ListColumnBean columnData : mColumnBeans) {
                if (!dic.containsKey(columnData.getMsItemId())) continue;

                double value = dic.get(columnData.getMsItemId());
                RichListBean.ListResultsBean.ListColumnBean.DataValueBean dataValueBean = new RichListBean.ListResultsBean.ListColumnBean.DataValueBean();
                dataValueBean.doubleValue = value;
                dataValueBean.setValueType("DoubleValue");
                columnData.setDataValue(dataValueBean);
            }
        }

        @SuppressLint("SetTextI18n")
        void display() {
            // Returns until both parts have arrived. For example, column data alone stores
            // mColumnBeans and returns; the later chart data then draws everything.
            if (mColumnBeans == null || mChartData == null) return;

            // The chart must hold the instrument data before pricePercentChangeForChartHeader and
            // other metrics can be read from it.
            MSInstrumentData iData = MSChartData.getInstrumentData(mChartData);
            mChart.setInstrumentData(iData);
            iData.delete();  // delete() after setInstrumentData()

            double ppChange = mChart.pricePercentChangeForChartHeader();
            // The header percentage is passed through StringUtils.round with 2 places before being
            // shown.
            ppChange = StringUtils.round(ppChange, 2);
            setPricePercentDifference(ppChange);

            /*** set column data */
            for (RichListBean.ListResultsBean.ListColumnBean columnData : mColumnBeans) {
                // A result of -1 skips the column, leaving its slot blank from prepare();
                // otherwise the id is a string resource used as the slot's label.
                int mapping_string_id = LanviTraIds.getColmnIdInfo(columnData.getMsItemId());

                if (mapping_string_id == -1) continue; // meaning not exist

                String valueType = columnData.getDataValue().getValueType();

                String colValue = "";
                // Text and date values keep this black colour; only numeric values take their
                // colour from MSIDNumber for the instrument type.
                int valueColorId = context.getResources().getColor(R.color.black);

                if (valueType.equals("StringValue") || valueType.equals("DateValue")) {
                    if (valueType.equals("DateValue")) {
                        // Dates are shown as two-digit month, day and year joined by dashes.
                        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd-yy");
                        String format = sdf1.format(columnData.getDataValue().getDateValue());
                        colValue = format;
                    } else {
                        colValue = columnData.getDataValue().getStringValue();
                    }

                } else { //numeric
                    MSIDNumber msidNumber = new MSIDNumber(columnData.getDataValue(), columnData.getMsItemId());
                    colValue = msidNumber.formattedValueForInstrumentType(instrumentType);
                    valueColorId = context.getResources().getColor(msidNumber.textColorForInstrumentType(instrumentType));
                }

                // A column with no value replaces whatever was formatted: "-" for the up-side and
                // down-side ids, and "N/A" for every other id.
                if (!columnData.getDataValue().hasValue()) {
                    if (columnData.getMsItemId() == LanviTraIds.ToUpSide || columnData.getMsItemId() == LanviTraIds.ToDownSide) {
                        colValue = "-";
                    } else {
                        colValue = "N/A";
                    }
                }
                // Funds map NAV and NAV change to the price and change fields, and four return or
                // rank ids to the four named slots; any other id is ignored. Several ids can share
                // a slot, and when two of them are present, the later column in the list wins.
                if (instrumentType == Constants.InstrumentType.FUND) {
                    if (columnData.getMsItemId() == LanviTraIds.NAV) {
                        tvCurrentPrice.setText(colValue);
                        tvCurrentPrice.setTextColor(valueColorId);
                    } else if (columnData.getMsItemId() == LanviTraIds.NAVChange) {
                        tvPriceChange.setText(colValue);
                        tvPriceChange.setTextColor(valueColorId);
                    } else if (columnData.getMsItemId() == LanviTraIds.YTDReturn) {
                        tvFirstName.setText(mapping_string_id);
                        tvFirstValue.setText(colValue);
                        tvFirstValue.setTextColor(valueColorId);
                    } else if (columnData.getMsItemId() == LanviTraIds.ThreeYearReturn) {
                        tvThirdName.setText(mapping_string_id);
                        tvThirdValue.setText(colValue);
                        tvThirdValue.setTextColor(valueColorId);
                    } else if (columnData.getMsItemId() == LanviTraIds.RankVsAllFunds) {
                        tvSecondName.setText(mapping_string_id);
                        tvSecondValue.setText(colValue);
                        tvSecondValue.setTextColor(valueColorId);
                    } else if (columnData.getMsItemId() == LanviTraIds.RankInCategory) {
                        tvFourthName.setText(mapping_string_id);
                        tvFourthValue.setText(colValue);
                        tvFourthValue.setTextColor(valueColorId);
                    }

                } else {
                    if (columnData.getMsItemId() == LanviTraIds.CurrentPrice ||
                            columnData.getMsItemId() == LanviTraIds.FuturesCurrentPrice) {

                        tvCurrentPrice.setText(colValue);
                        tvCurrentPrice.setTextColor(valueColorId);

                    } else if (columnData.getMsItemId() == LanviTraIds.PriceDollarChange ||
                            columnData.getMsItemId() == LanviTraIds.FuturesExpires) {
                        tvPriceChange.setText(colValue);
                        tvPriceChange.setTextColor(valueColorId);
                    } else if (columnData.getMsItemId() == LanviTraIds.Volume1000s ||
                            columnData.getMsItemId() == LanviTraIds.FuturesVolume ||
                            columnData.getMsItemId() == LanviTraIds.ToUpSide ||
                            columnData.getMsItemId() == LanviTraIds.ChgVsAlert) {
                        tvFirstName.setText(mapping_string_id);
                        tvFirstValue.setText(colValue);
                        tvFirstValue.setTextColor(valueColorId);
                    } else if (columnData.getMsItemId() == LanviTraIds.PercentOffHigh ||
                            columnData.getMsItemId() == LanviTraIds.FuturesHigh) {
                        tvThirdName.setText(mapping_string_id);
                        tvThirdValue.setText(colValue);
                        tvThirdValue.setTextColor(valueColorId);
                    } else if (columnData.getMsItemId() == LanviTraIds.VolumePercentChangeVsAverage ||
                            columnData.getMsItemId() == LanviTraIds.FiftyTwoWeekHigh ||
                            columnData.getMsItemId() == LanviTraIds.IndustryGroupRank ||
                            columnData.getMsItemId() == LanviTraIds.FuturesOpenInterest ||
                            columnData.getMsItemId() == LanviTraIds.ToDownSide ||
                            columnData.getMsItemId() == LanviTraIds.LastTriggered) {
                        // For stocks, IndustryGroupRank never takes the second slot.
                        if (instrumentType == Constants.InstrumentType.STOCK && columnData.getMsItemId() == LanviTraIds.IndustryGroupRank)
                            continue;

                        tvSecondName.setText(mapping_string_id);
                        tvSecondValue.setText(colValue);
                        tvSecondValue.setTextColor(valueColorId);
                    } else if (columnData.getMsItemId() == LanviTraIds.MarketCap ||
                            columnData.getMsItemId() == LanviTraIds.FiftyTwoWeekLow ||
                            columnData.getMsItemId() == 414 ||
                            columnData.getMsItemId() == LanviTraIds.FuturesLow) {
                        // For industry groups the fourth slot uses the IndustryMarketVal label,
                        // whichever id filled it.
                        if (instrumentType == Constants.InstrumentType.INDUSTRY_GROUP) {
                            tvFourthName.setText(R.string.IndustryMarketVal);
                        } else {
                            tvFourthName.setText(mapping_string_id);
                        }
                        tvFourthValue.setText(colValue);
                        tvFourthValue.setTextColor(valueColorId);
                    }
                }
            }
        }

        @SuppressLint("SetTextI18n")
        public void setPricePercentDifference(double percDiff) {

            // Example: 1.5 shows " +1.5%" in the positive colour, and -0.75 shows " -0.75%" in the
            // negative colour, because the sign comes from the number itself. Exactly 0 shows
            // "N/A" and leaves the text colour unchanged.
            if (percDiff > 0) {
                ivPercentChange.setText(String.valueOf(" +" + percDiff) + "%");
                ivPercentChange.setTextColor(context.getResources().getColor(R.color.positive_value));
            } else if (percDiff < 0) {
                ivPercentChange.setText(String.valueOf(" " + percDiff) + "%");
                ivPercentChange.setTextColor(context.getResources().getColor(R.color.negative_value));
            } else {
                ivPercentChange.setText("N/A");
            }
        }
    }
}
