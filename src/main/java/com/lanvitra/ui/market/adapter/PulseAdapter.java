/*
 * Builds the market-pulse list. Position 0 is a header with today's date and two index quotes.
 * Positions 1 and 5 are divider titles, and 2 to 4 are three market-pulse text rows. From position
 * 6 on there is one row per entry of the list passed to the constructor. updatePulse fills the
 * shared name, content, arrow and index fields, then asks the list to redraw the six fixed rows.
 * Taps on section rows and on the header go to an optional PulseCallback.
 */
package com.lanvitra.ui.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.model.MarketPulseBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PulseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_DIVIDER = 1;
    private static final int TYPE_MARKET_PULSE = 2;
    private static final int TYPE_STOCK_SECTION = 3;

    /**
     * Number of fixed rows (positions 0 to 5) before the list entries. A list row's data index is
     * position minus 6, so position 8 reads entry 2.
     */
    private static final int FIXED_COUNT = 6;

    /**
     * Titles for positions 2 to 4. Entry 0 is rewritten on each update with the weekday prefixed,
     * for example "MONDAY'S ACTION".
     */
    private String[] marketPulseNames = new String[]{"'S ACTION", "CURRENT OUTLOOK", "DISTRIBUTION DAYS"};
    /**
     * Texts for positions 2 to 4, parallel to marketPulseNames. Until the first update they are
     * null.
     */
    private String[] marketPulseContent = new String[3];
    /**
     * The divider at position 1 shows the first title; the divider at position 5 shows the second.
     */
    private String[] actionNames = new String[]{"MARKET SNAPSHOT", "STOCK ACTION"};
    private List<MarketPulseBean.DataBean.ListInfoBean> mPulseListBeans;
    private PulseCallback mCallback;
    /**
     * Maps an outlook text to its arrow drawable. The key is the text itself, not a position, and
     * entries from earlier updates stay in the map.
     */
    private Map<String, Integer> arrows = new HashMap<>();
    /**
     * Either empty or exactly two entries: index 0 is the 0NDQC quote and index 1 the 0S&P5 quote.
     * Either entry may be null.
     */
    private List<MarketPulseBean.DataBean.MarketIndicesBean> marketIndices = new ArrayList<>();

    public PulseAdapter(Context context, List<MarketPulseBean.DataBean.ListInfoBean> pulseListBeans) {
        this.context = context;
        mPulseListBeans = pulseListBeans;
    }

    /**
     * Data is updated before the notify call so the rebinds see it. Only the six fixed rows are
     * refreshed here, not the list rows.
     */
    public void updatePulse(MarketPulseBean.DataBean.MarketPulse marketPulse, List<MarketPulseBean.DataBean.MarketIndicesBean> indices) {
        initSnapshotData(marketPulse);
        initIndicesData(indices);
        notifyItemRangeChanged(0, FIXED_COUNT);
    }

    private void initIndicesData(List<MarketPulseBean.DataBean.MarketIndicesBean> indices) {
        // A null or empty list keeps the previous quotes instead of clearing them.
        if (indices == null || indices.size() <= 0) {
            return;
        }

        marketIndices.clear();
        // A symbol missing from the data is stored as null, which setupIndices skips.
        marketIndices.add(getIndiceFromData("0NDQC", indices));
        marketIndices.add(getIndiceFromData("0S&P5", indices));
    }

    @Nullable
    private MarketPulseBean.DataBean.MarketIndicesBean getIndiceFromData(String symbol, List<MarketPulseBean.DataBean.MarketIndicesBean> indices) {
        if (symbol == null) {
            return null;
        }
        for (MarketPulseBean.DataBean.MarketIndicesBean indice : indices) {
            if (symbol.equals(indice.getSymbol())) {
                return indice;
            }
        }
        return null;
    }

    private void initSnapshotData(MarketPulseBean.DataBean.MarketPulse marketPulse) {
        // A null marketPulse resets the title to "'S ACTION" and all three texts to empty strings.
        marketPulseNames[0] = marketPulse != null ? marketPulse.getActionWeekDay().toUpperCase() + "'S ACTION" : "'S ACTION";
        marketPulseContent[0] = marketPulse == null ? "" : marketPulse.getMarketAction();
        marketPulseContent[1] = marketPulse == null ? "" : marketPulse.getCurrentOutlook();
        marketPulseContent[2] = marketPulse == null ? "" : marketPulse.getDistributionDays();
        // The arrow is picked by a case-insensitive substring test, with "correction" checked
        // first. "Market in correction" gets the down arrow, "Uptrend under pressure" the plain
        // arrow, and any other text the up arrow.
        if (marketPulse != null && marketPulse.getCurrentOutlook() != null) {
            String outLook = marketPulse.getCurrentOutlook().toLowerCase();
            if (outLook.contains("correction"))
                arrows.put(marketPulseContent[1], R.drawable.pulse_down_arrow);
            else if (outLook.contains("pressure"))
                arrows.put(marketPulseContent[1], R.drawable.pulse_arrow);
            else
                arrows.put(marketPulseContent[1], R.drawable.pulse_up_arrow);
        }
    }

    public void setCallback(PulseCallback callback) {
        mCallback = callback;
    }

    private final Context context;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type other than the first three, including any unexpected value, inflates a
        // stock-section row.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycleview_pulse_header, parent, false);
            return new HeadViewHolder(view);
        } else if (viewType == TYPE_DIVIDER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycleview_pulse_stock_section_head, parent, false);
            return new StockSectionHeadViewHolder(view);
        } else if (viewType == TYPE_MARKET_PULSE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycleview_pulse_market, parent, false);
            return new MarketViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycleview_pulse_stock_section, parent, false);
            return new StockSectionViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // The date is computed at each bind, not taken from the data: US names, full weekday,
            // short month, day and year.
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMM d, yyyy", Locale.US);
            String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
            headViewHolder.pulseHeaderDate.setText(currentDateandTime);
            setupIndices(headViewHolder);
        }
        if (holder instanceof MarketViewHolder) {
            MarketViewHolder mMP = (MarketViewHolder) holder;
            // Positions 2, 3 and 4 become array indices 0, 1 and 2.
            int pos = position - 2;

            mMP.pulseHeaderTitle.setText(marketPulseNames[pos]);
            mMP.pulseHeaderDesc.setText(marketPulseContent[pos]);
            // A text with no arrow entry uses resource 0. The arrow is visible only for index 1,
            // the outlook row.
            int resId = arrows.get(marketPulseContent[pos]) == null ? 0 : arrows.get(marketPulseContent[pos]);
            mMP.pulseHeaderArrow.setImageResource(resId);
            mMP.pulseHeaderArrow.setVisibility(pos == 1 ? View.VISIBLE : View.GONE);
        }
        if (holder instanceof StockSectionHeadViewHolder) {
            StockSectionHeadViewHolder mSSH = (StockSectionHeadViewHolder) holder;
            mSSH.actionName.setText(position == 1 ? actionNames[0] : actionNames[1]);
        }
        if (holder instanceof StockSectionViewHolder) {
            final StockSectionViewHolder mSS = (StockSectionViewHolder) holder;
            // Position 6 reads list entry 0. %d needs getTotal to return an integer type.
            mSS.pulseSectionTitle.setText(mPulseListBeans.get(position - FIXED_COUNT).getLabel());
            mSS.pulseSectionDesc.setText(
                    String.format("%d Stocks", mPulseListBeans.get(position - FIXED_COUNT).getTotal()));
            mSS.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null)
                        mCallback.onItemClick(mSS.getAdapterPosition() - FIXED_COUNT);
                }
            });
        }
    }

    private void setupIndices(HeadViewHolder holder) {
        // Before the first non-empty indices arrive, only the date is set. The quote views keep
        // their layout defaults and no tap listener is attached.
        if(marketIndices.size()==0)return;
        MarketPulseBean.DataBean.MarketIndicesBean naqBean = marketIndices.get(0);
        MarketPulseBean.DataBean.MarketIndicesBean spBean = marketIndices.get(1);
        holder.naqVolName.setText("VOL");
        holder.spVolName.setText("VOL");

        int negativeColor = context.getResources().getColor(R.color.negative_value);
        int positiveColor = context.getResources().getColor(R.color.positive_value);

        if (naqBean != null) {
            holder.naqAbbr.setText(naqBean.getAbbr());
            holder.naqPrice.setText(naqBean.getPrice());
            holder.naqPriceChg.setText(naqBean.getPriceChg());
            // Percent values get a "%" suffix. Their sign, checked below, chooses both the text
            // colour and the trend icon.
            holder.naqPricePctChg.setText(naqBean.getPricePctChg().concat("%"));
            holder.naqVol.setText(naqBean.getVolumePctChg().concat("%"));

            holder.naqPriceChg.setTextColor(isNegativeChg(naqBean.getPriceChg())?negativeColor: positiveColor);
            holder.naqPricePctChg.setTextColor(isNegativeChg(naqBean.getPricePctChg())?negativeColor: positiveColor);
            holder.naqVol.setTextColor(isNegativeChg(naqBean.getVolumePctChg())?negativeColor: positiveColor);

            holder.naqTrend.setImageResource(isNegativeChg(naqBean.getPricePctChg())? R.drawable.downtrend : R.drawable.uptrend);
            holder.naqVolTrend.setImageResource(isNegativeChg(naqBean.getVolumePctChg())? R.drawable.downtrend : R.drawable.uptrend);
        }

        if (spBean != null) {
            // The second index's abbreviation is shown with a trailing "*".
            holder.spAbbr.setText(spBean.getAbbr().concat("*"));
            holder.spPrice.setText(spBean.getPrice());
            holder.spPriceChg.setText(spBean.getPriceChg());
            holder.spPricePctChg.setText(spBean.getPricePctChg().concat("%"));
            holder.spVol.setText(spBean.getVolumePctChg().concat("%"));

            holder.spPriceChg.setTextColor(isNegativeChg(spBean.getPriceChg())?negativeColor: positiveColor);
            holder.spPricePctChg.setTextColor(isNegativeChg(spBean.getPricePctChg())?negativeColor: positiveColor);
            holder.spVol.setTextColor(isNegativeChg(spBean.getVolumePctChg())?negativeColor: positiveColor);

            holder.spTrend.setImageResource(isNegativeChg(spBean.getPricePctChg())? R.drawable.downtrend : R.drawable.uptrend);
            holder.spVolTrend.setImageResource(isNegativeChg(spBean.getVolumePctChg())? R.drawable.downtrend: R.drawable.uptrend);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracking action is recorded on every tap, even when no callback is set.
                if(mCallback!=null)mCallback.onIndicesClicked();
                ADBManager.INSTANCE.trackAction("marketPulseIndicesTaps");
            }
        });
    }

    /**
     * Only a leading minus counts as negative: "-1.2" gets the negative colour, while "0.00" and
     * "+1.2" get the positive one.
     */
    private boolean isNegativeChg(String pricePctChg) {
        return pricePctChg.startsWith("-");
    }

    @Override
    public int getItemCount() {
        // A null list still yields the six fixed rows.
        return FIXED_COUNT + (mPulseListBeans != null ? mPulseListBeans.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed layout: 0 header; 1 and 5 dividers; 2 to 4 pulse rows; everything from 6 on is a
        // stock section.
        if (position == 0)
            return TYPE_HEADER;
        else if (position == 1 || position == 5)
            return TYPE_DIVIDER;
        else if (position >= 2 && position <= 4)
            return TYPE_MARKET_PULSE;
        else
            return TYPE_STOCK_SECTION;
    }

    /**
     * The bind call in the constructor fills the annotated fields, so they are ready before
     * onBindViewHolder uses them.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pulse_header_date)
        TextView pulseHeaderDate;
        @BindView(R.id.naq_abbr)
        TextView naqAbbr;
        @BindView(R.id.naq_price)
        TextView naqPrice;
        @BindView(R.id.naq_price_chg)
        TextView naqPriceChg;
        @BindView(R.id.naq_trend)
        ImageView naqTrend;
        @BindView(R.id.naq_price_pct_chg)
        TextView naqPricePctChg;
        @BindView(R.id.naq_vol)
        TextView naqVol;
        @BindView(R.id.naq_vol_trend)
        ImageView naqVolTrend;
        @BindView(R.id.sp_abbr)
        TextView spAbbr;
        @BindView(R.id.sp_price)
        TextView spPrice;
        @BindView(R.id.sp_price_chg)
        TextView spPriceChg;
        @BindView(R.id.sp_trend)
        ImageView spTrend;
        @BindView(R.id.sp_price_pct_chg)
        TextView spPricePctChg;
        @BindView(R.id.sp_vol)
        TextView spVol;
        @BindView(R.id.sp_vol_trend)
        ImageView spVolTrend;
        @BindView(R.id.naq_vol_name)
        TextView naqVolName;
        @BindView(R.id.sp_vol_name)
        TextView spVolName;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class MarketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pulse_header_title)
        TextView pulseHeaderTitle;
        @BindView(R.id.pulse_header_desc)
        TextView pulseHeaderDesc;
        @BindView(R.id.pulse_header_arrow)
        ImageView pulseHeaderArrow;

        public MarketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class StockSectionHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.action_name)
        TextView actionName;

        public StockSectionHeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class StockSectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pulse_stock_section_title)
        TextView pulseSectionTitle;
        @BindView(R.id.pulse_stock_section_desc)
        TextView pulseSectionDesc;

        public StockSectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onItemClick receives a list index (adapter position minus 6). onIndicesClicked fires on
     * header taps.
     */
    public interface PulseCallback {
        void onItemClick(int position);

        void onIndicesClicked();
    }
}
