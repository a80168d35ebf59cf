/*
 * Shows a mixed list of fundamentals records in one RecyclerView, picking a row layout from the
 * runtime class of each element. getItemViewType maps each element's class to a view-type
 * constant. onCreateViewHolder inflates the matching layout and holder. onBindViewHolder passes
 * the raw element to that holder's bind, which casts it back to its concrete bean. Holders read
 * adapter state directly: the context for colours, currentMonthForQuarterlyEarnings to highlight
 * matching quarter rows, and instrumentClickHandler to make top-group names tappable. The adapter
 * keeps the caller's list reference and has no methods of its own that change it.
 */
package com.lanvitra.ui.chart.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitra.R;
import com.lanvitra.data.model.FundamentalsDataBean;
import com.lanvitra.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FundamentalListAdapter extends RecyclerView.Adapter<FundamentalListAdapter.ViewHolder> {
    /**
     * Untyped list that may mix the five FundamentalsDataBean row classes; the adapter stores the
     * reference it is given.
     */
    private List list;
    private Context context;
    /**
     * Shared by every instance and used only by dateToMonth; the pattern gives an abbreviated
     * month name, a hyphen and a two-digit year, in the default locale and time zone.
     */
    private static SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM-yy");
    /**
     * View-type ids that getItemViewType returns and onCreateViewHolder switches on; each must be
     * distinct from the others.
     */
    private final static int ITEM_QUARTERLY_SALES = 1;
    private final static int ITEM_EARNING_HISTORY = 2;
    private final static int ITEM_EARNING_ESTIMATE = 3;
    private final static int ITEM_TOP_RS_GROUP = 4;
    private final static int ITEM_FUND_HOLDING = 5;
    /**
     * Optional; while it is null, bound top-group rows get no click listener on their title.
     */
    private InstrumentClickHandler instrumentClickHandler;


    /**
     * Uses the same 1 to 12 scale as getMonthInt; the initial -1 matches no month, so no quarter
     * row is highlighted until a value is set.
     */
    private int currentMonthForQuarterlyEarnings = -1;

    /**
     * Current month for quarterly earnings is used to highlight the Item if it contains current month.
     */
    public int getCurrentMonthForQuarterlyEarnings() {
        return currentMonthForQuarterlyEarnings;
    }

    /**
     * Current month for quarterly earnings is used to highlight the Item if it contains current month.
     */
    public void setCurrentMonthForQuarterlyEarnings(int currentMonthForQuarterlyEarnings) {
        this.currentMonthForQuarterlyEarnings = currentMonthForQuarterlyEarnings;
    }

    public FundamentalListAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every branch inflates with attachToRoot false because RecyclerView attaches the row
        // itself; ITEM_TOP_RS_GROUP shares the default branch, so any other type, including the
        // fallback from getItemViewType, gets a top-group holder.
        switch (viewType)
        {
            case ITEM_QUARTERLY_SALES:
                return new QuarterlySaleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quarterly_sale,parent,false));
            case ITEM_EARNING_HISTORY:
                return new EarningHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_yearly_history,parent,false));
            case ITEM_EARNING_ESTIMATE:
                return new EarningEstimationViewHolder(LayoutInflater.from(context).inflate(R.layout.item_earning_estimate,parent,false));
            case ITEM_FUND_HOLDING:
                return new FundHoldingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_fund,parent,false));
            case ITEM_TOP_RS_GROUP:
            default:
                return new TopRsRatingViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_top_rs_group, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The holder was created for this position's view type, so the cast inside bind matches
        // the element's class.
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Classified by instanceof in a fixed order, and the first match wins.
        Object item=list.get(position);
        if(item!=null)
        {
            if(item instanceof FundamentalsDataBean.QuarterlySalesAndEarning)
            {
                return ITEM_QUARTERLY_SALES;
            }
            else if(item instanceof FundamentalsDataBean.YearlyEarningsHistory)
            {
                return ITEM_EARNING_HISTORY;
            }
            else if(item instanceof FundamentalsDataBean.YearlyEarningsEstimate)
            {
                return ITEM_EARNING_ESTIMATE;
            }
            else if(item instanceof FundamentalsDataBean.TopRsInGroupElement)
            {
                return ITEM_TOP_RS_GROUP;
            }
            else if(item instanceof FundamentalsDataBean.FundHolding)
            {
                return ITEM_FUND_HOLDING;
            }
        }
        // Null or unrecognised elements get RecyclerView's default type, 0, which
        // onCreateViewHolder routes to the top-group layout, whose bind expects a
        // TopRsInGroupElement.
        return super.getItemViewType(position);
    }

    /**
     * Common base that lets the adapter bind any row through a single bind(Object); each subclass
     * casts the object to the bean it displays.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(Object object);
    }

    /**
     * Quarter row: month label, EPS, EPS change, sales and sales change, with colour cues for the
     * sign of each change and for the current month.
     */
    public class QuarterlySaleViewHolder extends ViewHolder {
        TextView txt_month, txt_eps, txt_chg_eps,
                txt_sales, txt_chg_sales;
        /**
         * Captured once from the inflated layout so that a recycled row that was highlighted can
         * be returned to its original month colour.
         */
        private ColorStateList defaultMonthColor;


        public QuarterlySaleViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_month = itemView.findViewById(R.id.txt_month);
            txt_eps = itemView.findViewById(R.id.txt_eps);
            txt_chg_eps = itemView.findViewById(R.id.txt_chg_eps);
            txt_sales = itemView.findViewById(R.id.txt_sales);
            txt_chg_sales = itemView.findViewById(R.id.txt_chg_sales);
            defaultMonthColor = txt_month.getTextColors();
        }

        @Override
        public void bind(Object object) {
            // "#.##" keeps at most two decimals and drops trailing zeros, so 12.3456 shows "12.35"
            // and 4.0 shows "4".
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            FundamentalsDataBean.QuarterlySalesAndEarning quarterlySalesAndEarning= (FundamentalsDataBean.QuarterlySalesAndEarning) object;
            // A change of exactly zero sets no colour on this branch, so the view keeps whatever
            // colour it already had.
            if(quarterlySalesAndEarning.getEpsChangePercent()>0)
            {
                txt_chg_eps.setTextColor(context.getResources().getColor(R.color.positive_value));
            }
            else if(quarterlySalesAndEarning.getEpsChangePercent()<0)
            {
                txt_chg_eps.setTextColor(context.getResources().getColor(R.color.chartLinePurple));
            }
            if(quarterlySalesAndEarning.getSalesChangePercent() < 0){
                txt_chg_sales.setTextColor(context.getResources().getColor(R.color.chartLinePurple));

            }
            else if(quarterlySalesAndEarning.getSalesChangePercent() > 0){
                txt_chg_sales.setTextColor(context.getResources().getColor(R.color.positive_value));
            }

            txt_month.setText(dateToMonth(quarterlySalesAndEarning.getFiscalQtrEndDate()));
            // Only the month is compared, not the year, so every quarter ending in the chosen
            // month is highlighted; the else branch restores the default colour on recycled rows.
            if(currentMonthForQuarterlyEarnings==getMonthInt(quarterlySalesAndEarning.getFiscalQtrEndDate()))
            {
                txt_month.setTextColor(ContextCompat.getColor(context,R.color.positive_value));
            }
            else
            {
                txt_month.setTextColor(defaultMonthColor);
            }
            // The non-recurring flag changes only the colour passed to StringUtils.appendUpSymbol;
            // unflagged rows pass transparent.
            if (quarterlySalesAndEarning.isEpsNonRecurringFlag()) {
                txt_eps.setText(StringUtils.appendUpSymbol(context,quarterlySalesAndEarning.getEps()+"", R.color.positive_value));
            } else {
                txt_eps.setText(StringUtils.appendUpSymbol(context,quarterlySalesAndEarning.getEps()+"", android.R.color.transparent));
            }

            // Zero and positive changes get a "+" prefix; negative values carry their own minus
            // sign.
            String epsPlus="";
            String salesPlus="";
            if (quarterlySalesAndEarning.getEpsChangePercent() >= 0) {
                epsPlus = "+";
            }
            if (quarterlySalesAndEarning.getSalesChangePercent() >= 0) {
                salesPlus = "+";
            }
            // The int cast truncates toward zero, so 12.9 shows "+12%", -3.7 shows "-3%", and -0.5
            // shows "0%" with no sign.
            txt_chg_sales.setText(salesPlus+(int)quarterlySalesAndEarning.getSalesChangePercent() + "%");

            // The negative-comparison flag puts "#" before the sign, so a flagged change of 25.6
            // shows "#+25%".
            if(quarterlySalesAndEarning.isNegativeEPSComparisonFlag())
            {
                epsPlus="#"+epsPlus;
            }
            txt_chg_eps.setText(epsPlus+(int)quarterlySalesAndEarning.getEpsChangePercent()+"%");
            txt_sales.setText( decimalFormat.format(quarterlySalesAndEarning.getSales()));
        }
    }

    /**
     * Yearly history row: year, EPS with the non-recurring colour cue, and the high and low prices
     * as whole numbers.
     */
    public class EarningHistoryViewHolder extends ViewHolder {
        TextView txt_year, txt_eps, txt_price_hi, txt_price_lo;

        public EarningHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_year = itemView.findViewById(R.id.txt_year);
            txt_eps = itemView.findViewById(R.id.txt_eps);
            // The high price goes into the view with id txt_price_estimate.
            txt_price_hi = itemView.findViewById(R.id.txt_price_estimate);
            txt_price_lo = itemView.findViewById(R.id.txt_price_lo);
        }

        @Override
        public void bind(Object object) {
            FundamentalsDataBean.YearlyEarningsHistory yearlyEarningsHistory= (FundamentalsDataBean.YearlyEarningsHistory) object;
            txt_year.setText(""+yearlyEarningsHistory.getYear());
            if (yearlyEarningsHistory.isEpsNonRecurringFlag()) {
                txt_eps.setText(StringUtils.appendUpSymbol(context,yearlyEarningsHistory.getEps()+"", R.color.positive_value));
            } else {
                txt_eps.setText(StringUtils.appendUpSymbol(context,yearlyEarningsHistory.getEps()+"", android.R.color.transparent));
            }

            // The int casts drop the fraction without rounding, so 45.99 shows "45".
            txt_price_hi.setText(String.valueOf((int)yearlyEarningsHistory.getPriceHigh()));
            txt_price_lo.setText(String.valueOf((int)yearlyEarningsHistory.getPriceLow()));
        }
    }

    /**
     * Estimate row: year, EPS estimate, and a coloured "est." line built from the percent change
     * and a direction arrow.
     */
    public class EarningEstimationViewHolder extends ViewHolder {
        TextView txt_year, txt_eps, txt_price_hi, txt_price_lo;

        public EarningEstimationViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_year = itemView.findViewById(R.id.txt_year);
            txt_eps = itemView.findViewById(R.id.txt_eps);
            txt_price_hi = itemView.findViewById(R.id.txt_price_estimate);
        }

        @Override
        public void bind(Object object) {
            FundamentalsDataBean.YearlyEarningsEstimate yearlyEarningsEstimate= (FundamentalsDataBean.YearlyEarningsEstimate) object;

            // The indicator text is checked for "Down" before "Up". Null gives an indicator of
            // "N/A". Non-null text with neither word leaves the arrow empty.
            String changeIndicator = yearlyEarningsEstimate.getChangeIndicatorType();
            String rushoutChange = "N/A";
            String rushoutIndicator = "";

            if (changeIndicator != null) {
                if (changeIndicator.contains("Down")) {
                    rushoutIndicator = "\u25BC"; //▼
                } else if (changeIndicator.contains("Up")) {
                    rushoutIndicator += "\u25B2"; //▲
                }
            } else {
                rushoutIndicator = "N/A";
            }
            txt_year.setText(""+yearlyEarningsEstimate.getYear());
            txt_eps.setText(""+yearlyEarningsEstimate.getEpsEstimate());


             // The change is read as a Number, rounded to zero places by StringUtils.round and
             // then cast to int; when it is null, the text stays "N/A".
             if (yearlyEarningsEstimate.getEpsPercentChange() != null) {
                rushoutChange = (int) StringUtils.round(((Number) yearlyEarningsEstimate.getEpsPercentChange()).doubleValue(),0) + "%";
            }

            // The fixed "est. " prefix is five characters long, so the change text starts at
            // offset 5; for example "est. 12%▲" colours 5 to 8 for "12%" and 8 to 9 for the arrow.
            String earnings = "est. " + rushoutChange + rushoutIndicator;

            Spannable wordToSpan = new SpannableString(earnings);
            // Spans are applied only when the indicator contains "Down" or "Up". Within each
            // direction the change colour depends only on whether a percentage exists, and the
            // arrow gets its own direction colour. When the percentage is null the first span
            // covers the three characters of "N/A".
            if (changeIndicator != null) {
                if (changeIndicator.contains("Down")) {

                    if (yearlyEarningsEstimate.getEpsPercentChange() != null) {
                        wordToSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                                        .positive_value)),
                                5, 5 + rushoutChange.length(), 0);
                    } else {
                        wordToSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.negative_value)),
                                5, 5 + rushoutChange.length(), 0);
                    }
                    wordToSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.chartLineRed)),
                            (5 + rushoutChange.length()),
                            (5 + rushoutChange.length() + rushoutIndicator.length()), 0);

                } else if (changeIndicator.contains("Up")) {
                    if (yearlyEarningsEstimate.getEpsPercentChange() != null) {
                        wordToSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.positive_value)),
                                5, 5 + rushoutChange.length(), 0);
                    } else {
                        wordToSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.negative_value)),
                                5, 5 + rushoutChange.length(), 0);
                    }

                    wordToSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.positive_price_indicator)), (5 + rushoutChange.length()),
                            (5 + rushoutChange.length() + rushoutIndicator.length()), 0);
                }
            }
            // Shown in the view with id txt_price_estimate, the same id the history row uses for
            // the high price.
            txt_price_hi.setText(wordToSpan);
        }
    }



    /**
     * Wraps epoch milliseconds in a Date and formats it with the shared month-year formatter; it
     * returns "N/A" only if formatting throws.
     */
    public static String dateToMonth(long date)
    {
        String month="N/A";
        try{

            Date date1=new Date();
            date1.setTime(date);
            month=monthYearFormat.format(date1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return month;
    }

    /**
     * Calendar.MONTH counts from 0, so adding 1 gives 1 to 12 in the device's default time zone,
     * the same scale as currentMonthForQuarterlyEarnings.
     */
    public static int getMonthInt(long date)
    {
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(date);
        return calendar.get(Calendar.MONTH)+1;
    }

    public InstrumentClickHandler getInstrumentClickHandler() {
        return instrumentClickHandler;
    }

    public void setInstrumentClickHandler(InstrumentClickHandler instrumentClickHandler) {
        this.instrumentClickHandler = instrumentClickHandler;
    }

    /**
     * Row for a member of the top relative-strength group: name, symbol, RS rating and EPS rating,
     * with a tappable name.
     */
    public class TopRsRatingViewHolder extends ViewHolder {

        TextView txt_title, txt_sybmol, txt_rs, txt_eps_rtg;

        public TopRsRatingViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_sybmol = itemView.findViewById(R.id.txt_symbol);
            txt_rs = itemView.findViewById(R.id.txt_rs);
            txt_eps_rtg = itemView.findViewById(R.id.txt_eps_rtg);
        }

        @Override
        public void bind(Object object) {
            FundamentalsDataBean.TopRsInGroupElement topRsInGroupElement= (FundamentalsDataBean.TopRsInGroupElement) object;
            txt_title.setText(topRsInGroupElement.getName());
            txt_sybmol.setText(topRsInGroupElement.getSymbol());
            txt_rs.setText(""+topRsInGroupElement.getRsRating());
            txt_eps_rtg.setText(""+topRsInGroupElement.getEpsRating());
            // The title listener is attached only if a handler exists at bind time; changing the
            // handler later affects only rows bound after the change.
            if(instrumentClickHandler!=null)
            {
                txt_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The anonymous listener captures the element bound here, so a tap reports
                        // the symbol shown in this row.
                        instrumentClickHandler.onInstrumentClicked(topRsInGroupElement.getSymbol());
                    }
                });
            }
        }
    }

    /**
     * Fund holding row: reported date and number of funds.
     */
    public class FundHoldingViewHolder extends ViewHolder {

        TextView txt_amount,txt_month;

        public FundHoldingViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_month = itemView.findViewById(R.id.txt_month);
            txt_amount = itemView.findViewById(R.id.txt_amount);
        }

        @Override
        public void bind(Object object) {
            FundamentalsDataBean.FundHolding fundHolding= (FundamentalsDataBean.FundHolding) object;
            // The reported date is shown exactly as supplied, without the month-year formatting
            // used for quarter rows.
            txt_month.setText(fundHolding.getReportedDate());
            txt_amount.setText(fundHolding.getNumFunds()+"");

        }
    }

    /**
     * Callback for a tap on a top-group title, given that row's symbol; register it with
     * setInstrumentClickHandler.
     */
    public interface InstrumentClickHandler
    {
        void onInstrumentClicked(String symbol);
    }
}
