/*
 * Loads the fundamentals of one instrument from InstrumentService and writes them into the
 * ButterKnife-bound text fields and five RecyclerView lists of its layout. getInstance puts the
 * instrument in the argument bundle, and onCreate reads it back. onViewCreated finds the progress
 * view and calls setData, and onInstrumentChanged swaps the instrument and calls setData again.
 * setData cancels any earlier request, shows progress and fills each summary section that the
 * response carries. onDestroyView cancels the request, and trackState sends a fixed analytics map
 * tagged with the current symbol.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.model.FundamentalsDataBean;
import com.lanvitra.data.model.FundamentalsDataResposeBean;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.ui.chart.InstrumentHandler;
import com.lanvitra.ui.chart.adapter.FundamentalListAdapter;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.SystemUtil;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * View Pager Holder fragment fundamental reports
 */
public class FundamentalsFragment extends ChartChildFragment implements InstrumentHandler {
    /**
     * Create FundamentalsFragment with instrument
     *
     * @param bean {@link InstrumentBean}
     * @param mListener click handler for the top RS in group list
     * @return FundamentalsFragment
     */
    public static FundamentalsFragment getInstance(InstrumentBean bean, FundamentalListAdapter.InstrumentClickHandler mListener) {
        // The instrument travels through the argument bundle under the key "instrument", the same
        // key onCreate reads; the click handler is assigned straight to the field and is never put
        // in the bundle.
        FundamentalsFragment fragment = new FundamentalsFragment();
        Bundle b = new Bundle();
        b.putSerializable("instrument", bean);
        fragment.setArguments(b);
        fragment.mListener = mListener;
        return fragment;
    }

    @BindView(R.id.exchangeName)
    TextView exchangeName;
    @BindView(R.id.exchangeDescription)
    TextView exchangeDescription;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.companyDescription)
    TextView companyDescription;
    @BindView(R.id.url)
    TextView url;
    @BindView(R.id.divider)
    TextView divider;
    @BindView(R.id.titleDividerNoCustom)
    TextView titleDividerNoCustom;

    @BindView(R.id.marketCap)
    TextView marketCap;
    @BindView(R.id.marketCapValue)
    TextView marketCapValue;
    @BindView(R.id.sharesFloat)
    TextView sharesFloat;
    @BindView(R.id.sharesFloatValue)
    TextView sharesFloatValue;
    @BindView(R.id.sharesOutstanding)
    TextView sharesOutstanding;
    @BindView(R.id.sharesOutstandingValue)
    TextView sharesOutstandingValue;
    @BindView(R.id.optionOnValue)
    TextView optionOnValue;
    @BindView(R.id.shortInterest)
    TextView shortInterest;
    @BindView(R.id.shortInterestValue)
    TextView shortInterestValue;
    @BindView(R.id.txtCurrencySymbol)
    TextView txtCurrencySymbol;

    @BindView(R.id.yieldValue)
    TextView yield;
    @BindView(R.id.exDivValue)
    TextView EXDiv;
    @BindView(R.id.bookValue)
    TextView bookValue;
    @BindView(R.id.invTOValue)
    TextView inventoryTO;
    @BindView(R.id.volRatioValue)
    TextView volRatio;
    @BindView(R.id.ceoDateValue)
    TextView newCEO;

    @BindView(R.id.epsRating)
    TextView epsRating;
    @BindView(R.id.groupRating)
    TextView groupRating;
    @BindView(R.id.smrRating)
    TextView smrRating;
    @BindView(R.id.accRating)
    TextView accDisRating;
    @BindView(R.id.compRating)
    TextView compRating;
    @BindView(R.id.timelinessRating)
    TextView timelinessRating;
    @BindView(R.id.sponsorRating)
    TextView sponsorshipRating;
    @BindView(R.id.txtListMonth)
    TextView txtListMonth;

    @BindView(R.id.epsGrowth)
    TextView epsGrowthRate;
    @BindView(R.id.earningStability)
    TextView earningStability;
    @BindView(R.id.peRatio)
    TextView peRatio;
    @BindView(R.id.fiveYearRange)
    TextView peRange5year;
    @BindView(R.id.returnEquity)
    TextView returnOnEquity;
    @BindView(R.id.cashFlow)
    TextView cashFlow;
    @BindView(R.id.debtValue)
    TextView debt;
    @BindView(R.id.rd_value)
    TextView rAndD;
    @BindView(R.id.alphaValue)
    TextView alpha;
    @BindView(R.id.betaValue)
    TextView beta;
    @BindView(R.id.mgmtValue)
    TextView mgmtGrowth;
    @BindView(R.id.banksValue)
    TextView banksGrowth;
    @BindView(R.id.fundsValue)
    TextView fundsGrowth;
    @BindView(R.id.optionOn)
    TextView optionOn;

    @BindView(R.id.listQuaterlyReport)
    RecyclerView listQuarterlyReport;
    @BindView(R.id.listFunds)
    RecyclerView listFunds;
    @BindView(R.id.listCompanyYearlyEarningHistory)
    RecyclerView listCompanyYearlyEarningHistory;
    @BindView(R.id.listCompanyYearlyEarningEstimation)
    RecyclerView listCompanyYearlyEarningEstimation;
    @BindView(R.id.listTopRsGroup)
    RecyclerView listTopRsGroup;

    /**
     * Holds the fundamentals of the last non-null response; it is replaced on each such response
     * and left unchanged when a request fails.
     */
    FundamentalsDataBean fundamentals ;
    /**
     * Looked up by id in onViewCreated rather than bound by ButterKnife; setData dereferences it,
     * so setData must not run before onViewCreated.
     */
    private View progress;
    /**
     * Set in _onSubscribe and disposed both before each new request and in onDestroyView, so a new
     * setData call cancels the subscription from the previous one.
     */
    private Disposable fundamentalsDisposable;

    /**
     * Read from the arguments in onCreate and replaced by onInstrumentChanged; setData uses its id
     * and type, and trackState uses its symbol.
     */
    private InstrumentBean instrumentBean ;
    private FundamentalListAdapter.InstrumentClickHandler mListener ;
    public FundamentalsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is built without arguments, the bundle is null and instrumentBean
        // stays null.
        Bundle bundle = getArguments();
        if(bundle != null){
            instrumentBean = (InstrumentBean) bundle.getSerializable("instrument");
        }
    }

    private void setData(){
        // Cancelling the earlier request keeps a late response for the previous instrument from
        // overwriting the views after the instrument changes.
        if (fundamentalsDisposable != null) {
            fundamentalsDisposable.dispose();
        }
        // Progress stays visible until _onNext or _onError hides it.
        progress.setVisibility(View.VISIBLE);
        InstrumentService.INSTANCE.getFundamentalsData(instrumentBean.getInstrumentId(),instrumentBean.getInstrumentType())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<FundamentalsDataResposeBean>() {
                    @Override
                    public void _onNext(FundamentalsDataResposeBean result) {
                        progress.setVisibility(View.GONE);
                        // If the response or its fundamentals are null, only the progress view is
                        // hidden and every field keeps its previous text.
                        if(result!= null && result.fundamentals != null)
                        {
                            fundamentals = result.fundamentals ;
                            Log.d("ResponseFun", fundamentals.toString());
                            //CompanySummary
                            final FundamentalsDataBean.CompanySummary companySummary = fundamentals.getCompanySummary() ;
                            // Each summary section is checked for null on its own, so a missing
                            // section leaves only its own fields untouched.
                            if(companySummary !=null){
                                exchangeName.setText(companySummary.getPrimaryExchangeName());
                                exchangeDescription.setText(companySummary.getIndustryGroupName());
                                address.setText(companySummary.getHeadQuarterLocation());
                                contact.setText(companySummary.getContactPhone());
                                String des = companySummary.getShortStoryDesc();

                                // The IPO suffix is added only for a non-empty date: description
                                // "d" with IPO date "v" becomes "d IPO v".
                                if ((companySummary.getNewIPODate() != null) && (companySummary.getNewIPODate().length() > 0)) {
                                    des = des + " IPO " + companySummary.getNewIPODate();
                                }
                                companyDescription.setText(des);

                                url.setText(companySummary.getUrl());
                                // The listener captures this response's companySummary; a later
                                // response sets a new listener that opens its own URL.
                                url.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SystemUtil.openUrl(getActivity(), companySummary.getUrl());
                                    }
                                });
                            }
                            //CompanyInfo
                            final FundamentalsDataBean.CompanyInfo companyInfo = fundamentals.getCompanyInfo() ;
                            if(companyInfo != null){
                                // The secondary market cap is shown in parentheses only when it is
                                // positive: primary P and secondary S give "$P ($S)", each
                                // formatted by processNumberFromLong, while a secondary of 0 gives
                                // "$P".
                                if (companyInfo.getMktCapSecondary() > 0.0) {
                                    marketCapValue.setText(String.valueOf("$" + StringUtils.processNumberFromLong(companyInfo.getMktCapPrimary()) + " ($" + StringUtils.processNumberFromLong(companyInfo.getMktCapSecondary()) + ")"));
                                } else {
                                    marketCapValue.setText(String.valueOf("$" + StringUtils.processNumberFromLong(companyInfo.getMktCapPrimary())));
                                }
                                sharesFloatValue.setText(StringUtils.processNumberFromLong(companyInfo.getSharesInFloat()));
                                // Same rule as market cap, without the dollar sign: a positive
                                // secondary count is appended as " (S)".
                                if (companyInfo.getSharesOutstandingSecondary() > 0.0) {
                                    sharesOutstandingValue.setText(String.valueOf(StringUtils.processNumberFromLong(companyInfo.getSharesOutstandingPrimary()) + " (" + StringUtils.processNumberFromLong(companyInfo.getSharesOutstandingSecondary()) + ")"));
                                } else {
                                    sharesOutstandingValue.setText(StringUtils.processNumberFromLong(companyInfo.getSharesOutstandingPrimary()));
                                }
                                optionOnValue.setText(StringUtils.formatNullValueForString(String.valueOf(companyInfo.getOptionsExchange())));
                                // Days are rounded to 2 places, and the ratio is rounded to the
                                // nearest whole number before showPositiveValue; a ratio of 12.6
                                // becomes 13 and ends in "13%" after " days ".
                                shortInterestValue.setText(StringUtils.round(companyInfo.getShortInterestDays(), 2) + " days " + StringUtils.showPositiveValue((int) Math.round(companyInfo.getShortInterestRatio())) + "%");
                            }
                            //YieldSummary
                            final FundamentalsDataBean.YieldSummary yieldSummary = fundamentals.getYieldSummary() ;
                            if(yieldSummary!= null){
                                yield.setText(StringUtils.toSafeStringNAPercent(yieldSummary.getYield()));
                                EXDiv.setText(StringUtils.processDate(yieldSummary.getExDivDate()));
                                bookValue.setText(StringUtils.toSafeStringXValue(StringUtils.round(yieldSummary.getBookValue(), 2)));
                                inventoryTO.setText(StringUtils.toSafeStringXValue(StringUtils.round(yieldSummary.getInventoryTurnOver(), 2)));
                                // Unlike its neighbours, this value goes through no N/A helper and
                                // is only rounded to 1 place.
                                volRatio.setText(String.valueOf(StringUtils.round(yieldSummary.getUpDownVolRatio(), 1)));

                                newCEO.setText(StringUtils.processDate(yieldSummary.getNewCEODate()));
                            }
                            //RatingsSummary
                            final FundamentalsDataBean.RatingsSummary ratingsSummary = fundamentals.getRatingsSummary() ;
                            if(ratingsSummary!= null){
                                epsRating.setText(String.valueOf(ratingsSummary.getEpsRating()));
                                groupRating.setText(String.valueOf(ratingsSummary.getGroupRsRating()));
                                smrRating.setText(StringUtils.showNAForString(ratingsSummary.getSmrRating()));
                                accDisRating.setText(ratingsSummary.getAccDisRating()+"");
                                compRating.setText(StringUtils.toSafeString(ratingsSummary.getCompositeRating()));
                                timelinessRating.setText(ratingsSummary.getTimelinessRating()+"");
                                sponsorshipRating.setText(ratingsSummary.getSponsorshipRating()+"");
                                // The quarter-end month number is turned into a month by
                                // getMonthFromInt and wrapped in parentheses; the same number sets
                                // the quarterly list's current month further down.
                                txtListMonth.setText("("+StringUtils.getMonthFromInt(ratingsSummary.getQuarterEndMonth())+")");
                            }
                            //GrowthSummary
                            final FundamentalsDataBean.GrowthSummary growthSummary = fundamentals.getGrowthSummary() ;
                            if(growthSummary!=null) {
                                epsGrowthRate.setText(StringUtils.toSafeStringPercentage(growthSummary.getEpsGrowthRate()));
                                earningStability.setText(StringUtils.toSafeString(growthSummary.getEarningsStability()));
                                // P/E is shown only when both the ratio and the relative ratio are
                                // nonzero. The ratio is truncated by the int cast, so 23.8 shows
                                // as 23. The relative ratio is rounded to 1 place and followed by
                                // "X " and the label, then closed with ")".
                                if ((growthSummary.getPeRatio() == 0.0) || (growthSummary.getRelativePeRatio() == 0.0)) {
                                    peRatio.setText("N/A");
                                } else {
                                    peRatio.setText(StringUtils.toSafeString((int) growthSummary.getPeRatio()) + "(" + StringUtils.round(growthSummary.getRelativePeRatio(), 1) + "X " + growthSummary.getRelativePeLabel() + ")");
                                }
                                // Either end of the 5-year range being zero replaces the whole
                                // range with "N/A".
                                if ((growthSummary.getPe5YearLow() == 0.0) || (growthSummary.getPe5YearHigh() == 0.0)) {
                                    peRange5year.setText("N/A");
                                } else {
                                    peRange5year.setText(StringUtils.toSafeString(growthSummary.getPe5YearLow()) + "-" + StringUtils.toSafeString(growthSummary.getPe5YearHigh()));
                                }
                                // ROE is truncated to an int before percentage formatting, so 17.9
                                // is passed as 17.
                                returnOnEquity.setText(StringUtils.toSafeStringPercentage((int) growthSummary.getRoe()));
                                cashFlow.setText("$" + StringUtils.round(growthSummary.getCashFlow(), 2));
                                // Debt and the three ownership percentages are truncated by the
                                // int cast and suffixed with "%"; 45.7 shows as "45%".
                                debt.setText((int) growthSummary.getDebtPercent() + "%");
                                rAndD.setText(StringUtils.toSafeStringDoublePercent(StringUtils.round(growthSummary.getRndPercent(), 1)));
                                // Alpha and beta are concatenated as raw doubles, with no rounding
                                // or N/A handling.
                                alpha.setText(growthSummary.getAlpha() + "");
                                beta.setText(growthSummary.getBeta() + "");
                                mgmtGrowth.setText((int) growthSummary.getMgmtOwnershipPercent() + "%");
                                banksGrowth.setText((int) growthSummary.getBanksOwnershipPercent() + "%");
                                fundsGrowth.setText((int) growthSummary.getFundsOwnershipPercent() + "%");
                            }
                            //Quarterly Element
                            final FundamentalListAdapter quarterlySalesAndEarnings = new FundamentalListAdapter(getContext(), fundamentals.getQuarterlySalesAndEarnings());
                            if(ratingsSummary!= null){
                                quarterlySalesAndEarnings.setCurrentMonthForQuarterlyEarnings(ratingsSummary.getQuarterEndMonth());
                            }
                            listQuarterlyReport.setAdapter(quarterlySalesAndEarnings);
                            quarterlySalesAndEarnings.notifyDataSetChanged();
                            //FundHoldings
                            final FundamentalListAdapter fundHoldings = new FundamentalListAdapter(getContext(), fundamentals.getFundHoldings());
                            listFunds.setAdapter(fundHoldings);
                            fundHoldings.notifyDataSetChanged();
                            //listTopRsGroup
                            final FundamentalListAdapter topRsInGroupElementsAdapter = new FundamentalListAdapter(getContext(), fundamentals.getTopRsInGroupElements());
                            // Only the top-RS-in-group list receives the click handler that was
                            // passed to getInstance.
                            topRsInGroupElementsAdapter.setInstrumentClickHandler(mListener);
                            listTopRsGroup.setAdapter(topRsInGroupElementsAdapter);
                            topRsInGroupElementsAdapter.notifyDataSetChanged();
                            //listCompanyYearlyEarningHistory
                            final FundamentalListAdapter yearlyEarningsHistory = new FundamentalListAdapter(getContext(), fundamentals.getYearlyEarningsHistory());
                            listCompanyYearlyEarningHistory.setAdapter(yearlyEarningsHistory);
                            yearlyEarningsHistory.notifyDataSetChanged();
                            //listCompanyYearlyEarningEstimation
                            final FundamentalListAdapter yearlyEarningsEstimation = new FundamentalListAdapter(getContext(), fundamentals.getYearlyEarningsEstimates());
                            listCompanyYearlyEarningEstimation.setAdapter(yearlyEarningsEstimation);
                            yearlyEarningsEstimation.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void _onError(String e) {
                        // On error only the progress view is hidden; the fields and lists keep
                        // whatever the last successful response put there.
                        progress.setVisibility(View.GONE);
                    }
                    @Override
                    public void _onSubscribe(Disposable d) {
                        // Storing the disposable here is what lets the next setData call or
                        // onDestroyView cancel this request.
                        fundamentalsDisposable = d;
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills every @BindView field from the inflated layout; setData writes to
        // those fields, so binding must come first.
        View view = inflater.inflate(R.layout.fundamentals_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The request is cancelled when the view goes away so its callbacks do not write to views
        // of a destroyed layout. The field is set to null so a later check does not dispose it
        // again.
        if (fundamentalsDisposable != null) {
            fundamentalsDisposable.dispose();
            fundamentalsDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Progress starts hidden, and setData makes it visible immediately after.
        progress = view.findViewById(R.id.progress);
        progress.setVisibility(View.GONE);
        setData();
    }

    @Override
    public void onInstrumentChanged(InstrumentBean bean, int period) {
        // Only the instrument is kept; the period argument is ignored and the full fundamentals
        // request is issued again.
        instrumentBean = bean ;
        setData();
    }

    @Override
    public void trackState() {
        // Build the tracking data map
        final String instrument = instrumentBean.getSymbol();
        // An anonymous HashMap subclass filled in its instance initializer; it captures the symbol
        // read at call time, so after onInstrumentChanged the new symbol is reported.
        HashMap<String, String> signature = new HashMap<String, String>() {{
            put("channel", "msapp - Charts");
            put("siteSection1", "Charts");
            put("siteSection2", "Fundamentals");
            put("contentType", "Utility");
            put("stockSymbol",instrument);
        }};
        // The page name is fixed, and the instrument is identified only through the stockSymbol
        // entry.
        ADBManager.INSTANCE.trackState("msapp - Charts - Fundamentals", signature);
    }
}
