/*
 * Hosts a native chart widget on a tablet full-chart screen and keeps it and its header in step
 * with the chosen instrument and periodicity. onCreate reads the instrument and periodicity from
 * the arguments, and onCreateView binds the views, builds the widget, wires the header callbacks
 * and starts the first loadChart. loadChart fetches price history, resets the widget with it, then
 * starts pattern, annotation, earnings and alert-count requests and may subscribe to realtime
 * ticks. Each tick updates the widget and then either the regular header price or the after-hours
 * panel, depending on the cached market session in lastMarketInfo and the price in currentPrice.
 * onStart registers the notification observers and onStop removes them and drops the realtime
 * subscription, so the two must stay paired.
 */
package com.lanvitra.ui.padFullChart.chart;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.config.ChartSettingsWrapper;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.Listener;
import com.lanvitra.data.MSChartData;
import com.lanvitra.data.MSData;
import com.lanvitra.data.MarketInfoService;
import com.lanvitra.data.MarketQuoteService;
import com.lanvitra.data.UserService;
import com.lanvitra.data.model.ChartAnnotationResponseBean;
import com.lanvitra.data.model.ChartDataBean;
import com.lanvitra.data.model.ChartPatternResponseBean;
import com.lanvitra.data.model.ChartResponseBean;
import com.lanvitra.data.model.EarningsDataBean;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListAlertsBean;
import com.lanvitra.data.model.MSPriceAlertData;
import com.lanvitra.data.model.MarketInfoBean;
import com.lanvitra.data.model.MarketQuoteBean;
import com.lanvitra.data.model.MarketTime;
import com.lanvitra.data.model.PriceAlertsBean;
import com.lanvitra.data.realtime.RealtimeDataBean;
import com.lanvitra.data.realtime.RealtimeDataManager;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.chart.InstrumentHandler;
import com.lanvitra.ui.padFullChart.ContainerPanel;
import com.lanvitra.ui.padFullChart.RecentTypedSymbols.PadRecentTypedPopWindow;
import com.lanvitra.ui.padListsAndScreens.PadAddSymbolToListActivity;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.LanviTraIds;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.SystemUtil;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.format.MSIDNumber;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.lanvitra.utils.ui.ChartHeaderForTablet;
import com.peldavex.charts.WidgetContainer;
import com.peldavex.charts.jni.ChartSettings;
import com.peldavex.charts.jni.ChartWidget;
import com.peldavex.charts.jni.EdgeInsets;
import com.peldavex.charts.jni.MSAnnotationData;
import com.peldavex.charts.jni.MSEarningsData;
import com.peldavex.charts.jni.MSInstrumentData;
import com.peldavex.charts.jni.MSPatternsData;
import com.peldavex.charts.jni.MSRealtimePriceData;
import com.peldavex.charts.jni.PatternBubblePosition;
import com.peldavex.charts.jni.TrackToolConfig;
import com.peldavex.charts.jni.UserInterfaceIdiom;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChartPanel extends BaseFragment implements InstrumentHandler {

    private static final String TAG = ChartPanel.class.getName();
    /**
     * Holds the chart body last passed to setChartData.
     */
    private ChartDataBean mChartData;

    /**
     * Key of the annotation cache: the periodicity and instrument id whose annotations were last
     * requested. An id of -1 marks the cache as empty, and a failed request puts it back to -1 so
     * the next load fetches again.
     */
    private int annotationPeriodicity = 10;
    private int annotationInstumentId = -1;
    /**
     * Body of the last annotation response; null while a request is in flight or when the server
     * returned no body.
     */
    private ChartAnnotationResponseBean lastAnnotationResponse;

    /**
     * Receives the widget through setContent in initChartView; hidden while the error panel is
     * shown.
     */
    @BindView(R.id.chart_container)
    public WidgetContainer mChartContainer;

    @BindView(R.id.chart_header_tablet)
    ChartHeaderForTablet mChartHeaderForTablet;
    /**
     * Spinner shown while chart data loads; loadChart uses it being null as the sign that the
     * views are not bound yet.
     */
    @BindView(R.id.progress)
    View progress;
    /**
     * Error panel shown instead of the chart when the periodicity is rejected or the response has
     * no prices.
     */
    @BindView(R.id.error_layout)
    LinearLayout mErrorGroup;
    @BindView(R.id.chart_container_area)
    public RelativeLayout chartContainerArea;

    /**
     * Settings object from ChartSettingsWrapper, given to the widget builder and also queried for
     * whether patterns and annotations should be shown.
     */
    private ChartSettings mChartSettings;
    /**
     * App-level periodicity code. It is sent as-is to the services and converted by
     * MSData.convertChartPeriodicity only when the widget is reset.
     */
    private int periodicityType;
    /**
     * Set when the fragment is recreated from saved state.
     */
    private boolean mSkip = false;
    private InstrumentBean instrumentBean;
    /**
     * Cached market session info; updateMarketPeriod on it recomputes which session the current
     * time falls in, and updateData and the extended-hours observer choose between regular and
     * after-hours display from it.
     */
    MarketInfoBean lastMarketInfo;
    private ChartWidget mChart;
    /**
     * The five observers are created once and reused, so the instances removed in onStop are the
     * same ones added in onStart.
     */
    private NotificationCenter.Observer mRealtimeChangedObserver;
    private NotificationCenter.Observer mPeriodicityChangedObserver;
    private NotificationCenter.Observer mAlertChangeObserver;
    private NotificationCenter.Observer mExtendedHourObserver;
    private NotificationCenter.Observer mApplicationDidResumeObserver;
    private TrackToolConfig mTrackToolConfig;
    /**
     * Created on first use by getRecentPopWindow and reused for the life of the fragment.
     */
    private PadRecentTypedPopWindow mPopWindow;

    @BindView(R.id.chk_chart_flag)
    CheckBox chkFlag;

    /**
     * Stores the values in the argument Bundle so they survive fragment recreation; the keys must
     * match the ones read in onCreate.
     */
    public static ChartPanel newInstance(InstrumentBean instrumentBean, int periodicityType) {
        Bundle args = new Bundle();
        args.putSerializable("instrument", instrumentBean);
        args.putInt("periodicity", periodicityType);
        ChartPanel fragment = new ChartPanel();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.chart_header_title)
    RelativeLayout mChartHeaderTitle;


    /**
     * Without arguments, instrumentBean stays null and periodicityType 0, so loadChart returns
     * before any request.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before onCreateView, because initChartView hands these settings to the
        // widget builder.
        mChartSettings = ChartSettingsWrapper.getInstance();
        Bundle args = getArguments();

        if (args != null) {
            periodicityType = args.getInt("periodicity");
            instrumentBean = (InstrumentBean) args.getSerializable("instrument");
        }

        if (savedInstanceState != null) {
            mSkip = true;
        }

        // Not retained, so a configuration change builds a new fragment and a new widget.
        setRetainInstance(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here rather than in onCreate so that onStop, which removes every observer,
        // has a matching call on each restart.
        setupNotifications();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops ticks for the current symbol while the fragment is not visible; they come back
        // through subscribeSymbol on the next chart load or realtime-enabled notification.
        if (instrumentBean != null)
            RealtimeDataManager.INSTANCE.unsubscribe(instrumentBean.getSymbol());
        NotificationCenter.INSTANCE.removeObserver(mRealtimeChangedObserver);
        NotificationCenter.INSTANCE.removeObserver(mPeriodicityChangedObserver);
        NotificationCenter.INSTANCE.removeObserver(mAlertChangeObserver);
        NotificationCenter.INSTANCE.removeObserver(mExtendedHourObserver);
        NotificationCenter.INSTANCE.removeObserver(mApplicationDidResumeObserver);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fullchart_chart_panel, container, false);
        // Binding has to come first: initChartView uses the header title and the container, and
        // initChartData uses the header and the spinner.
        ButterKnife.bind(this, view);
        initChartView();
        bindChartHeaderListener();
        initChartData();
        return view;
    }

    /**
     * Connects the tablet header's search box, add-to-list button, price-change toggle and done
     * key to the popup window and to the widget.
     */
    private void bindChartHeaderListener() {
        mChartHeaderForTablet.setmPopListener(new ChartHeaderForTablet.ChartHeaderPopListener() {
            @Override
            public void searchEditPopWindow(View anchor) {//show mPopWindow
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // The arrow centre is measured from the anchor's own left edge, e.g. an anchor 300
                // px wide gives 150.
                int anchorCenterX = anchor.getWidth() / 2 ;
                // getRecentPopWindow also stores the window in the field, so the hide, text-change
                // and done callbacks act on this same instance.
                PadRecentTypedPopWindow mPopWindow = getRecentPopWindow(anchorCenterX);
                mPopWindow.showAsDropDown(anchor);
            }

            @Override
            public void searchEditHidenPopWindow(View anchor) {//hide mPopWindow
                // Clearing focus before hiding the keyboard keeps the search field from reopening
                // it.
                mChartHeaderForTablet.clearFocus();
                //隐藏输入法
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mChartHeaderForTablet.getWindowToken(), 0);
                //隐藏popupwindow
                if (mPopWindow != null) {
                    if (mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    }
                }
            }

            @Override
            public void searchEditTextChange(String keyword) {
                if (mPopWindow != null) {
                    if (mPopWindow.isShowing()) {
                        // An empty keyword shows the last results; otherwise the keyword is
                        // trimmed, so " ab " searches for "ab" while "   " trims to empty and
                        // sends no search.
                        if (keyword.equals("")) {
                            mPopWindow.getLastSearchResult();
                        } else {
                            keyword = keyword.trim();
                            if (!keyword.equals("")) {
                                mPopWindow.getSearchData(keyword);
                            }
                        }
                    }
                }
            }

            /**
             * 添加当前symbol到list
             */
            @Override
            public void addSymbolToListPopWindow(View anchor) {
                // Sends the button's screen position to the add-to-list activity, e.g. an anchor
                // at (400, 80) that is 60 px wide gives x 400, center 430 and y 80.
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                int anchorX = location[0];
                int anchorCenterX = anchorX + anchor.getWidth() / 2;
                int anchorY = location[1];
                Intent intent = new Intent(getActivity(), PadAddSymbolToListActivity.class);
                intent.putExtra("x", anchorX);
                intent.putExtra("center", anchorCenterX);
                intent.putExtra("y", anchorY);
                startActivity(intent);
            }

            @Override
            public void onPriceChangeStateChanged(int priceState) {
                // Header state 0 maps to absolute, 1 to relative and 2 to off; any other value
                // leaves the widget's state as it was.
                switch (priceState) {
                    case 0://绝对值
                        mChart.setPriceChangeState(ChartWidget.PriceChangeState.Absolute);
                        break;
                    case 1:
                        mChart.setPriceChangeState(ChartWidget.PriceChangeState.Relative);
                        break;
                    case 2://off
                        mChart.setPriceChangeState(ChartWidget.PriceChangeState.Off);
                        break;
                }
            }

            @Override
            public void onClickDone(String symbol) {
                // The typed symbol is passed on only while the popup is on screen.
                if (mPopWindow != null) {
                    if (mPopWindow.isShowing()) {
                        mPopWindow.onClickDoneWithText(symbol);
                    }
                }
            }

        });
    }

    // 初始化mPopWindow
    private PadRecentTypedPopWindow getRecentPopWindow(int arrowCenterX) {
        if (mPopWindow == null) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.activity_pad_recent_typed_symbol, null);
            int width = 0;
            int height = 0;
            int screenType = getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK;
            if (screenType >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                height = SystemUtil.dp2px(260);
                width = SystemUtil.dp2px(260);
            } else if (screenType == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                height = SystemUtil.dp2px(230);
                width = SystemUtil.dp2px(230);
            }
            mPopWindow = new PadRecentTypedPopWindow(getContext(), inflate, width, height);
            // Whenever the popup closes, by any means, the header's search field loses focus.
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mChartHeaderForTablet.clearFocus();
                }
            });
        } else {
            mPopWindow.getLastSearchResult();
        }
        mPopWindow.setArrowCenter(arrowCenterX);
        return mPopWindow;
    }

    @Override
    public void onInstrumentChanged(InstrumentBean instrument, int appScreenPeriodType) {
        Log.d("LanviTra", "-- ChartFragment::onInstrumentChanged [" + instrument.getName() + "] --");

        // Must run before instrumentBean is replaced, because unsubscribe is keyed by symbol and
        // the old symbol is lost after the assignment.
        if (instrumentBean != null)
            RealtimeDataManager.INSTANCE.unsubscribe(instrumentBean.getSymbol());

        // Clears any error panel left by the previous instrument before the new load decides
        // whether to show it again.
        hideUnSupportedPeriodicityError();
        mChartContainer.setVisibility(View.VISIBLE);
        mErrorGroup.setVisibility(View.GONE);
        instrumentBean = instrument;
        periodicityType = appScreenPeriodType;
        Log.d("Chart", "-- Chart data Instrument: [" + instrument.getName() + "] for period: [" + appScreenPeriodType + "] --");
        loadChart();
    }


    /**
     * If the full-chart container is present, its drawer slide moves the header title by the slide
     * fraction times the container layout width, e.g. an offset of 0.5 with an 800 px layout gives
     * 400 px.
     */
    private void initChartView() {
        ContainerPanel containerPanel = (ContainerPanel) getActivity().getSupportFragmentManager().findFragmentByTag("Fragment[fullChart]");
        if (containerPanel != null) {
            containerPanel.mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                    mChartHeaderTitle.setTranslationX(slideOffset * containerPanel.mFragmentLayout.getMeasuredWidth());
                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView) {
                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }
            });
        }

        // The widget is built once per view, in tablet mode, with the shared settings.
        ChartWidget.Builder builder = ChartWidget.Builder.MakeDefault();
        builder.setSettings(mChartSettings);
        builder.setMode(ChartWidget.Mode.Tablet);
        mChart = builder.build();

        /* track tool bubbles tuning */
        if (mTrackToolConfig == null) {
            mTrackToolConfig = new TrackToolConfig();
        }

        // Pattern bubbles go below the track tool, and two top bubbles are included.
        mTrackToolConfig.setPatternBubblePosition(PatternBubblePosition.Below);
        mTrackToolConfig.setIncludedTopBubblesCount(2);
        mChart.setTrackToolInsets(EdgeInsets.MakeTLBR(-53.0f, 0.0f, 0.0f, 0.0f));

        mChart.setTrackToolConfig(mTrackToolConfig);

        mChartContainer.setContent(mChart);
        mChartContainer.setInterfaceIdiom(UserInterfaceIdiom.Pad);
    }

    /**
     * Creates each observer on first use and then adds all five to NotificationCenter under fixed
     * names that must match the names used when the notifications are posted.
     */
    private void setupNotifications() {

        if (mRealtimeChangedObserver == null) {
            mRealtimeChangedObserver = new NotificationCenter.Observer() {
                @Override
                public void update(Object arg) {
                    subscribeSymbol();
                }
            };
        }
        if (mPeriodicityChangedObserver == null) {
            mPeriodicityChangedObserver = new NotificationCenter.Observer() {
                @Override
                public void update(Object arg) {
                    // The notification argument is unboxed as an int, so the periodicity
                    // notification must carry an Integer; loadChart runs only when the fragment is
                    // attached, since it touches the views.
                    periodicityType = (int) arg;
                    if (isAdded()) {
                        loadChart();
                    }
                }
            };
        }

        if (mAlertChangeObserver == null) {
            mAlertChangeObserver = new NotificationCenter.Observer() {
                @Override
                public void update(Object arg) {
                    loadAlertNum();
                }
            };
        }

        if (mExtendedHourObserver == null) {
            mExtendedHourObserver = new NotificationCenter.Observer() {
                @Override
                public void update(Object arg) {
                    // The after-hours panel is shown only when extended-hours pricing is on and
                    // the session is known to be outside regular hours; with no market info yet,
                    // it is hidden.
                    if (AppSettings.INSTANCE.getExtendedHourPricingEnabled() && lastMarketInfo != null && lastMarketInfo.marketPeriod != MarketTime.MarketTimeInMarket) {
                        mChartHeaderForTablet.showAfterHourView();
                    } else {
                        mChartHeaderForTablet.hideAfterHourView();
                    }
                }
            };
        }

        if (mApplicationDidResumeObserver == null) {
            mApplicationDidResumeObserver = new NotificationCenter.Observer() {
                @Override
                public void update(Object arg) {
                    // Resuming the app reloads the whole chart, which also restarts the overlay
                    // requests and the subscription.
                    loadChart();
                }
            };
        }

        NotificationCenter.INSTANCE.addObserver("UPDATE_ALERT_CHANGED_NOTIFICATION", mAlertChangeObserver);
        NotificationCenter.INSTANCE.addObserver("REALTIME_ENABLED_NOTIFICATION", mRealtimeChangedObserver);
        NotificationCenter.INSTANCE.addObserver("PERIODICITY_CHANGED_NOTIFICATION", mPeriodicityChangedObserver);
        NotificationCenter.INSTANCE.addObserver("EXTENDED_HOURS_PRICING_CHANGED_NOTIFICATION", mExtendedHourObserver);
        NotificationCenter.INSTANCE.addObserver("APPLICATION_DID_RESUME_NOTIFICATION", mApplicationDidResumeObserver);
    }

    /**
     * Subscribes to ticks for the current symbol and then refreshes the after-hours header from a
     * quote request. Each tick is passed on at once when the cached market info is valid;
     * otherwise market info is fetched first and the tick is passed on only if that result is
     * valid.
     */
    private void subscribeSymbol() {
        if (instrumentBean != null) {
            RealtimeDataManager.INSTANCE.subscribe(instrumentBean.getSymbol(), new Listener<RealtimeDataBean>() {
                @Override
                public void onResponse(RealtimeDataBean realtimeData) {
                    Log.d(ChartPanel.TAG, "success");
                    if (lastMarketInfo != null
                            && lastMarketInfo.isValid()) {
                        // Recomputing the period on every tick lets a session change, such as the
                        // close, switch the header without a new request.
                        lastMarketInfo.updateMarketPeriod();
                        updateData(realtimeData);
                    } else {
                        MarketInfoService.INSTANCE.getMarketInfo(new Callback<MarketInfoBean>() {
                            @Override
                            public void onResponse(Call<MarketInfoBean> call, Response<MarketInfoBean> response) {
                                MarketInfoBean bean = response.body();
                                // A null body clears the cache, so the next tick fetches market
                                // info again; on failure the tick is dropped.
                                lastMarketInfo = bean;
                                if (lastMarketInfo != null
                                        && lastMarketInfo.isValid()) {
                                    lastMarketInfo.updateMarketPeriod();
                                    updateData(realtimeData);
                                }
                            }

                            @Override
                            public void onFailure(Call<MarketInfoBean> call, Throwable t) {

                            }
                        });
                    }
                }
            });
        }

        updateMarketQuoteData();
    }

    /**
     * update MarketQuote data
     */
    void updateMarketQuoteData() {
        // Fetches market info first and only then the quote, because the quote callback reads
        // lastMarketInfo's period. The after-hours panel is filled only outside regular hours with
        // extended-hours pricing on; otherwise the quote is just logged.
        MarketInfoService.INSTANCE.getMarketInfo(new Callback<MarketInfoBean>() {
            @Override
            public void onResponse(Call<MarketInfoBean> call, Response<MarketInfoBean> response) {
                MarketInfoBean bean = response.body();
                lastMarketInfo = bean;
                if (lastMarketInfo != null
                        && lastMarketInfo.isValid()) {
                    lastMarketInfo.updateMarketPeriod();
                    //Query only after lastMarketInfo is ready
                    MarketQuoteService.INSTANCE.getMarketQuoteData(instrumentBean.getSymbol(), new Callback<MarketQuoteBean>() {
                        @Override
                        public void onResponse(Call<MarketQuoteBean> call, Response<MarketQuoteBean> response) {
                            MarketQuoteBean marketQuoteRootBean = response.body();
                            if (null != marketQuoteRootBean) {
                                if (lastMarketInfo.marketPeriod != MarketTime.MarketTimeInMarket
                                        && AppSettings.INSTANCE.getExtendedHourPricingEnabled()) {
                                    mChartHeaderForTablet.showAfterHourView();

                                    double last = marketQuoteRootBean.last;
                                    MSIDNumber msidNumber = new MSIDNumber(last, LanviTraIds.CurrentPrice);
                                    // A last price of zero or below shows "N/A" instead of a
                                    // formatted number.
                                    String priceStr = last > 0 ? msidNumber.formattedValueForInstrumentType(instrumentBean.getInstrumentType()) : "N/A";
                                    mChartHeaderForTablet.setAftrHourPrice(priceStr);
                                    // Any session other than post-market is labelled "Pre Market".
                                    String marketPeriodText = lastMarketInfo.marketPeriod == MarketTime.MarketTimePostMarket ? "After Hours" : "Pre Market";
                                    mChartHeaderForTablet.setAftrHourMarketStateTitle(marketPeriodText);

                                    // The baseline is the chart's current price saved after
                                    // loading, e.g. a baseline of 100 with a quote of 101.5 gives
                                    // a change of 1.5 and 1.5 percent.
                                    double currentPrice = Double.valueOf(ChartPanel.this.currentPrice);
                                    double priceChanged = marketQuoteRootBean.last - currentPrice;

                                    MSIDNumber priceChangedNumber = new MSIDNumber(priceChanged, LanviTraIds.PriceChange);
                                    String priceChangedText = priceChangedNumber.formattedValueForInstrumentType(instrumentBean.getInstrumentType());
                                    mChartHeaderForTablet.setAftrHourPriceChange(priceChangedText);
                                    MSIDNumber pricePctNumber = new MSIDNumber(priceChanged / currentPrice * 100, LanviTraIds.PricePercentChange);
                                    String pricePctChangedText = pricePctNumber.formattedValueForInstrumentType(instrumentBean.getInstrumentType());
                                    mChartHeaderForTablet.setAftrHourPricePcntChange(pricePctChangedText);

                                    /////Time
                                    if (marketQuoteRootBean.tradeTimeMills != null) {
                                        // The trade time is parsed as epoch milliseconds and shown
                                        // as 24-hour time in New York with "ET" added, e.g. an
                                        // instant at 21:05 UTC in winter shows "16:05ET".
                                        Date date=new Date(Long.valueOf(marketQuoteRootBean.tradeTimeMills));
                                        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                        format.setTimeZone(TimeZone.getTimeZone("America/New_York"));
                                        String ret = format.format(date);
                                        mChartHeaderForTablet.setAftrHourTime(ret+"ET");
                                    }
                                    mChartHeaderForTablet.updateAfterHourtextColor(priceChanged);
                                }
                                Log.d(ChartPanel.TAG, marketQuoteRootBean.toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<MarketQuoteBean> call, Throwable t) {
                            // A failed quote request only shows a toast; the header keeps its
                            // earlier values.
                            ToastUtils.showLongToastSafe("Please connect to internet for market updates");
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<MarketInfoBean> call, Throwable t) {

            }
        });
    }

    /**
     * Ticks for any symbol other than the current one are ignored, which covers callbacks from a
     * subscription made before the instrument changed.
     */
    private void updateData(RealtimeDataBean realtimeData) {
        if (instrumentBean != null && instrumentBean.getSymbol().equals(realtimeData.Symbol)) {
            Log.d(TAG, "setRealtimeData <- " + realtimeData.Symbol + ": " + String.valueOf(realtimeData.Last));
            // set realtime data to chart widget
            MSRealtimePriceData data = MSChartData.getRealtimePriceData(realtimeData);
            // The tick goes to the widget first, because the regular header path reads its change
            // values back from the widget; the native wrapper is released straight after and must
            // not be used again.
            mChart.setRealtimeData(data, instrumentBean.getInstrumentId());
            data.delete();

            // In regular hours the header shows the live price and the after-hours panel is
            // hidden; outside them the panel is filled only when extended-hours pricing is on.
            if (lastMarketInfo.marketPeriod == MarketTime.MarketTimeInMarket) {
                handleInstrumentRealtimeResponse(realtimeData);
                if (mChartHeaderForTablet != null) {
                    mChartHeaderForTablet.hideAfterHourView();
                }
            } else {

                if (AppSettings.INSTANCE.getExtendedHourPricingEnabled()) {
                    updateAfterHourPriceAndVolume(realtimeData, lastMarketInfo.marketPeriod, currentPrice);
                } else {
                    if (mChartHeaderForTablet != null) {
                        mChartHeaderForTablet.hideAfterHourView();
                    }
                }
            }
        }
    }

    /**
     * show after hour real-time data
     * @param realtimeData
     * @param marketTime
     * @param currentPrice
     */
    private void updateAfterHourPriceAndVolume(RealtimeDataBean realtimeData, MarketTime marketTime, double currentPrice) {
        mChartHeaderForTablet.showAfterHourView();
        double last = realtimeData.Last;
        MSIDNumber msidNumber = new MSIDNumber(last, LanviTraIds.CurrentPrice);
        String priceStr = last > 0 ? msidNumber.formattedValueForInstrumentType(instrumentBean.getInstrumentType()) : "N/A";
        mChartHeaderForTablet.setAftrHourPrice(priceStr);
        String marketPeriodText = marketTime == MarketTime.MarketTimePostMarket ? "After Hours" : "Pre Market";
        mChartHeaderForTablet.setAftrHourMarketStateTitle(marketPeriodText);

        // Same arithmetic as the quote path, e.g. a baseline of 50 and a tick at 49 give -1 and -2
        // percent.
        double priceChanged = realtimeData.Last - currentPrice;

        MSIDNumber priceChangedNumber = new MSIDNumber(priceChanged, LanviTraIds.PriceChange);
        String priceChangedText = priceChangedNumber.formattedValueForInstrumentType(instrumentBean.getInstrumentType());
        mChartHeaderForTablet.setAftrHourPriceChange(priceChangedText);
        MSIDNumber pricePctNumber = new MSIDNumber(priceChanged / currentPrice * 100, LanviTraIds.PricePercentChange);
        String pricePctChangedText = pricePctNumber.formattedValueForInstrumentType(instrumentBean.getInstrumentType());
        mChartHeaderForTablet.setAftrHourPricePcntChange(pricePctChangedText);

        /////Time
        Date date=new Date(Long.valueOf(realtimeData.getTradeTime()));
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        String ret = format.format(date);
        mChartHeaderForTablet.setAftrHourTime(ret + "ET");

        // Update text color
        mChartHeaderForTablet.updateAfterHourtextColor(priceChanged);

        mChartHeaderForTablet.updateAfterHourDataBackgroundColor();
    }

    /**
     * update real-time data
     * @param realtimeData
     */
    private void handleInstrumentRealtimeResponse(RealtimeDataBean realtimeData) {
        if (instrumentBean != null && instrumentBean.getSymbol().equals(realtimeData.Symbol)) {
            // updateData has already handed this tick to the widget, so these values reflect it.
            double priceDifference = StringUtils.round(mChart.priceDollarChangeForChartHeader(), 2);
            double pricePercentDifference = StringUtils.round(mChart.pricePercentChangeForChartHeader(), 2);

            mChartHeaderForTablet.setPrice(StringUtils.round(realtimeData.Last, 2));
            mChartHeaderForTablet.setPriceDifference(priceDifference);
            mChartHeaderForTablet.setPricePercentDifference(pricePercentDifference);

            mChartHeaderForTablet.updateRealtimeDataBackgroundColor();
        }
    }


    /**
     * Runs the same reset as an instrument change, but keeps the instrument and periodicity read
     * from the arguments.
     */
    private void initChartData() {
        if (instrumentBean != null)
            RealtimeDataManager.INSTANCE.unsubscribe(instrumentBean.getSymbol());
        hideUnSupportedPeriodicityError();
        mChartContainer.setVisibility(View.VISIBLE);
        mErrorGroup.setVisibility(View.GONE);
        loadChart();
    }

    /**
     * Baseline price for after-hours changes, set from the widget once chart data is in place and
     * reset to 0 at the start of each load.
     */
    private double currentPrice = 0.0;

    /**
     * Loads history for the current instrument and periodicity. It returns early without an
     * instrument or before the views are bound, and a rejected periodicity shows the error panel
     * without any request.
     */
    private void loadChart() {
        currentPrice = 0.0;
        if (instrumentBean == null) return;
        if (progress == null) return;

        Log.d(TAG, "-- loadChart [" + instrumentBean.getName() + "] --");

        try {
            showProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isValidPeriodicity()) {
            hideUnSupportedPeriodicityError();
            mChartHeaderForTablet.setPreloadDisplayData(instrumentBean);
            // Captures the periodicity asked for, so a response that arrives after the user picked
            // another one is dropped, e.g. a request for 0 answered after a switch to 1 returns at
            // once and leaves the spinner to the newer request.
            final int requestedPeriodicity = periodicityType;
            InstrumentService.INSTANCE.getChartData(instrumentBean.getInstrumentId(), instrumentBean.getInstrumentType(), periodicityType, new Callback<ChartResponseBean>() {
                @Override
                public void onResponse(Call<ChartResponseBean> call, Response<ChartResponseBean> response) {
                    if (requestedPeriodicity != periodicityType) {
                        return;
                    }
                    try {
                        hideProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // An empty price list is treated as unsupported; a null body or any
                        // exception while applying the data also ends in the error panel through
                        // the catch below.
                        if (response.body().getChart().prices.size() == 0) {
                            showUnsupportedPeriodicityError();
                        } else {
                            mChartHeaderForTablet.hideAfterHourView();
                            // setChartData resets the widget, so it must come before the overlay
                            // loaders, which attach their data to the reset widget, and before
                            // currentPrice is read.
                            setChartData(response.body().getChart());
                            loadPatternData();
                            loadAnnotations();
                            loadEarningsEvents();
                            loadAlertNum();
                            currentPrice = mChart.currentPrice();
                            // The realtime subscription is made only when the NASDAQ client
                            // setting is on; otherwise it waits for the realtime-enabled
                            // notification.
                            if (AppSettings.INSTANCE.getNASDAQClientTurnOn()) {
                                subscribeSymbol();
                            }
                        }
                    } catch (Exception ex) {
                        showUnsupportedPeriodicityError();
                    }
                }

                @Override
                public void onFailure(Call<ChartResponseBean> call, Throwable t) {
                    // On a network failure the spinner is hidden and whatever chart was shown
                    // before stays in place.
                    hideProgress();
                    ToastUtils.showShortToast("Error while loading Chart data");
                }

            });
        } else {
            showUnsupportedPeriodicityError();
        }
    }

    /**
     * Returns true when there is no instrument. Industry groups and funds reject the listed
     * intraday, hourly, minute, quarterly, semi-annual, annual and unspecified periodicities;
     * every other periodicity, and every other instrument type, is accepted.
     */
    boolean isValidPeriodicity() {
        if (instrumentBean == null)
            return true;
        // instrument types 1 and 3 don't support periodicities 4 to 15
        if (instrumentBean.getInstrumentType() == Constants.InstrumentType.INDUSTRY_GROUP || instrumentBean.getInstrumentType() == Constants.InstrumentType.FUND) {
            switch(periodicityType) {
                case Constants.Periodicity.INTRADAY_1MIN:
                case Constants.Periodicity.INTRADAY_5MIN:
                case Constants.Periodicity.INTRADAY_10MIN:
                case Constants.Periodicity.INTRADAY_15MIN:
                case Constants.Periodicity.INTRADAY_30MIN:
                case Constants.Periodicity.INTRADAY_60MIN:
                case Constants.Periodicity.UNSPECIFIED:
                case Constants.Periodicity.ANNUAL:
                case Constants.Periodicity.SEMI_ANNUAL:
                case Constants.Periodicity.QUARTERLY:
                case Constants.Periodicity.HOUR:
                case Constants.Periodicity.MINUTE:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Hides the spinner and swaps the chart container for the error panel.
     */
    void showUnsupportedPeriodicityError() {
        hideProgress();
        mChartContainer.setVisibility(View.GONE);
        mErrorGroup.setVisibility(View.VISIBLE);
    }

    void hideUnSupportedPeriodicityError() {
        mChartContainer.setVisibility(View.VISIBLE);
        mErrorGroup.setVisibility(View.GONE);
    }

    void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Resetting with the converted periodicity clears the widget before the new instrument data
     * goes in, and the header is then filled from the widget's state.
     */
    private void setChartData(ChartDataBean response) {
        Log.d(TAG, "-- setChartData[" + instrumentBean.getName() + "] --");
        this.mChartData = response;

        mChart.reset(MSData.convertChartPeriodicity(periodicityType));

        MSInstrumentData data = MSChartData.getInstrumentData(response);
        mChart.setInstrumentData(data);
        data.delete();

        updateChartHeader(response);
    }

    private void updateChartHeader(ChartDataBean response) {
        Log.d(TAG, "-- updateChartHeader --");
        // Header errors are swallowed so that the price fields below are still set.
        try{
            mChartHeaderForTablet.setChartHeadData(response);
        }catch (Exception e){
        }
        double priceDifference = StringUtils.round(mChart.priceDollarChangeForChartHeader(), 2);
        double pricePercentDifference = StringUtils.round(mChart.pricePercentChangeForChartHeader(), 2);

        // Also sets the baseline used by the after-hours change calculations.
        double price = mChart.currentPrice();
        currentPrice = price;

        mChartHeaderForTablet.setPrice(StringUtils.round(price, 2));
        mChartHeaderForTablet.setPriceDifference(priceDifference);
        mChartHeaderForTablet.setPricePercentDifference(pricePercentDifference);
    }

    private void loadPatternData() {
        // Patterns are requested only when the settings enable them, the periodicity code is 0 or
        // 1, and the account has MSPR. A null body raises an exception inside the callback that is
        // caught and printed, and the chart stays without patterns.
        boolean showPatterns = mChartSettings.showPatterns()
                && (periodicityType == 0 || periodicityType == 1)
                && AppSettings.INSTANCE.hasMSPR();

        if (showPatterns) {
            InstrumentService.INSTANCE.getPatternData(instrumentBean.getSymbol(), periodicityType, new Callback<ChartPatternResponseBean>() {
                @Override
                public void onResponse(Call<ChartPatternResponseBean> call, Response<ChartPatternResponseBean> response) {
                    try {
                        MSPatternsData data = MSData.convert(response.body().patterns);
                        mChart.setPatternsData(data);
                        data.delete();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ChartPatternResponseBean> call, Throwable t) {
                }

            });
        }


    }

    /**
     * Annotations are cached per instrument id and periodicity. A repeat load with the same key
     * reattaches the saved result without a request; a new key is recorded before the request goes
     * out, e.g. instrument 42 at periodicity 1 fetches, a reload of 42 at 1 reuses it, and a
     * switch to periodicity 2 fetches again.
     */
    private void loadAnnotations() {
        if (mChartSettings.showAnnotations()) {
            if (annotationPeriodicity == periodicityType &&
                    annotationInstumentId == instrumentBean.getInstrumentId()) {
                // setChartData has reset the widget, so the last results are attached again.
                if (lastAnnotationResponse != null && lastAnnotationResponse.annotationResults != null) {
                    MSAnnotationData data = MSChartData.getAnnotationData(lastAnnotationResponse.annotationResults);
                    mChart.setAnnotationData(data);
                    data.delete();
                }
                return;
            } else {

                annotationInstumentId = instrumentBean.getInstrumentId();
                annotationPeriodicity = periodicityType;
                // Clearing the saved result here means a reload with the same key while this
                // request is in flight attaches nothing; the callback attaches the result when it
                // arrives.
                lastAnnotationResponse = null;
                InstrumentService.INSTANCE.getAnnotations(instrumentBean.getMsid(), periodicityType, new Callback<ChartAnnotationResponseBean>() {
                    @Override
                    public void onResponse(Call<ChartAnnotationResponseBean> call, Response<ChartAnnotationResponseBean> response) {
                        // Saved even when null, so a null body stays cached for this key and later
                        // reloads attach nothing until the key changes.
                        lastAnnotationResponse = response.body();

                        if (response.body() != null) {
                            if (response.body().annotationResults != null) {
                                MSAnnotationData data = MSChartData.getAnnotationData(response.body().annotationResults);
                                mChart.setAnnotationData(data);
                                data.delete();
                                notifyChartDataLoaded();
                            } else {
                                // Passing null clears any annotations left on the widget.
                                mChart.setAnnotationData(null);
                                notifyChartDataLoaded();
                                Log.d("MS", "Annotations not available for selected Instrument/Periodicity");
                            }
                        } else {
                            mChart.setAnnotationData(null);
                            notifyChartDataLoaded();
                            ToastUtils.showShortToastSafe("Please connect to Internet for Market Updates");
                        }
                    }

                    @Override
                    public void onFailure(Call<ChartAnnotationResponseBean> call, Throwable t) {
                        Log.d("Failure", "sd");
                        // Resetting the key makes the next load with the same instrument and
                        // periodicity request again.
                        annotationInstumentId = -1;
                        notifyChartDataLoaded();
                    }
                });
            }
        } else {
            notifyChartDataLoaded();
        }
    }

    /**
     * Earnings are requested on every chart load whatever the settings; a null body or a failure
     * leaves the chart without earnings.
     */
    private void loadEarningsEvents() {
        InstrumentService.INSTANCE.getEarningsData(instrumentBean.getInstrumentId(), instrumentBean.getSymbol(), periodicityType, new Callback<EarningsDataBean>() {
            @Override
            public void onResponse(Call<EarningsDataBean> call, Response<EarningsDataBean> response) {

                EarningsDataBean earningsDataBean = response.body();
                if (earningsDataBean != null) {
                    MSEarningsData data = MSChartData.getEarningsData(earningsDataBean);
                    mChart.setEarningsData(data);
                    data.delete();
                }
            }

            @Override
            public void onFailure(Call<EarningsDataBean> call, Throwable t) {
                Log.d(ChartPanel.TAG, "error");
            }
        });
    }

    /**
     * Requests price alert data for the current symbol with a first argument of 0; errors are
     * ignored.
     */
    private void loadAlerts() {
        UserService.INSTANCE.getMSPriceAlertData(0, instrumentBean.getSymbol())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<MSPriceAlertData>() {
                    @Override
                    public void _onSubscribe(Disposable d) {

                    }

                    @Override
                    public void _onNext(MSPriceAlertData data) {

                        if (data != null) {
                            List<PriceAlertsBean> priceAlerts = data.getPriceAlerts();
                            if (priceAlerts != null) {
                                for (PriceAlertsBean item : priceAlerts) {
                                    item.getStatus();
                                }
                            }
                        }
                    }

                    @Override
                    public void _onError(String errorMsg) {

                    }
                });
    }

    private void loadAlertNum() {
        // counts the price and list alerts for the current symbol
        UserService.INSTANCE.getMSPriceAlertData(2, "")
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<MSPriceAlertData>() {
                    @Override
                    public void _onSubscribe(Disposable d) {

                    }

                    @Override
                    public void _onNext(MSPriceAlertData data) {

                        // The count restarts at 0 on each response, and a null response leaves the
                        // header's count unchanged.
                        if (data != null) {
                            int alertNum = 0;

                            List<PriceAlertsBean> priceAlerts = data.getPriceAlerts();
                            if (priceAlerts != null) {
                                for (PriceAlertsBean item : priceAlerts) {
                                    // Symbols are compared by exact string equality, e.g. two
                                    // matching price alerts and one matching list alert set the
                                    // count to 3.
                                    if (item.getCriteria().getSymbol().equals(instrumentBean.getSymbol()))
                                        alertNum++;
                                }
                            }

                            List<ListAlertsBean> listAlerts = data.getListAlerts();
                            if (listAlerts != null) {
                                for (ListAlertsBean item : listAlerts) {
                                    if (item.getSymbol().equals(instrumentBean.getSymbol())) {
                                        alertNum++;
                                    }
                                }
                            }

                            mChartHeaderForTablet.setAlertNum(alertNum);
                        }
                    }

                    @Override
                    public void _onError(String errorMsg) {

                    }
                });
    }

    /**
     * Only writes a log line; the annotation paths call it once their request has finished or been
     * skipped.
     */
    private void notifyChartDataLoaded() {
        Log.d(TAG, "Notifying Chart Data Loaded");
    }


    /**
     * Observers and the realtime subscription are already released in onStop, so nothing more is
     * released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
