/*
 * Shows one instrument's chart in a native chart widget, with a header for price, change, volume
 * and alert count, plus portrait and landscape after-hours panels. startView and
 * onInstrumentChanged set the instrument and periodicity, then loadChart fetches the bars; on
 * success setChartData resets the widget and fills the header, and then patterns, annotations,
 * earnings and alerts are layered on. When the NASDAQ client setting is on, realtime quotes are
 * subscribed as well. Realtime ticks come back through NotificationCenter into updateRealtimeData,
 * which updates the header during market hours and the after-hours panels otherwise, using the
 * header's price text as the previous close. Zoom and periodicity changes also arrive as
 * notifications; observers are registered in onStart and removed in onStop, together with the
 * realtime subscription.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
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
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.data.model.MSPriceAlertData;
import com.lanvitra.data.model.MarketInfoBean;
import com.lanvitra.data.model.MarketQuoteBean;
import com.lanvitra.data.model.MarketTime;
import com.lanvitra.data.model.PeripheralDataBean;
import com.lanvitra.data.model.PriceAlertsBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.realtime.RealtimeDataBean;
import com.lanvitra.data.realtime.RealtimeDataManager;
import com.lanvitra.ui.chart.ChartListFragment;
import com.lanvitra.ui.chart.InstrumentHandler;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.LanviTraIds;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.format.MSIDNumber;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.lanvitra.utils.ui.AfterHourView;
import com.lanvitra.utils.ui.AfterHourViewLand;
import com.lanvitra.utils.ui.ChartHeader;
import com.peldavex.charts.WidgetContainer;
import com.peldavex.charts.jni.ChartSettings;
import com.peldavex.charts.jni.ChartWidget;
import com.peldavex.charts.jni.EdgeInsets;
import com.peldavex.charts.jni.MSAlertsData;
import com.peldavex.charts.jni.MSAnnotationData;
import com.peldavex.charts.jni.MSEarningsData;
import com.peldavex.charts.jni.MSInstrumentData;
import com.peldavex.charts.jni.MSPatternsData;
import com.peldavex.charts.jni.MSRealtimePriceData;
import com.peldavex.charts.jni.PatternBubblePosition;
import com.peldavex.charts.jni.TrackToolConfig;
import com.peldavex.charts.jni.UserInterfaceIdiom;
import com.peldavex.charts.jni.UserInterfaceOrientation;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import net.colindodd.toggleimagebutton.ToggleImageButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChartFragment extends ChartChildFragment implements InstrumentHandler {

    private static final String TAG = ChartFragment.class.getCanonicalName();

    private static ChartFragment fragment;
    private static boolean viewSet = false;

    /**
     * The native chart widget, built once in initChartView; every load, overlay and realtime
     * update writes into it, so it must exist before startView runs.
     */
    private ChartWidget mChart;
    /**
     * Created lazily by updateTrackTool and then reused, so each zoom or orientation change only
     * mutates the same config before passing it to the widget again.
     */
    private TrackToolConfig mTrackToolConfig;
    private ChartHeader mChartHeader;
    private AfterHourView mAfterHourview;
    private AfterHourViewLand mAfterHourviewLand;
    private WidgetContainer mChartContainer;
    private ChartSettings mChartSettings;
    private View root_view;
    private InstrumentBean instrumentBean;
    private ListInstrumentBean listInstrumentBean;
    /**
     * Current periodicity code; it is read by loadChart, isValidPeriodicity, the header and every
     * overlay request, and the periodicity notification can overwrite it.
     */
    private int periodicityType;
    private ChartDataBean mChartData;
    /**
     * Used only as the volume-row visibility for funds; it starts as GONE and is not changed in
     * this class.
     */
    private int visibility = GONE;
    private LinearLayout mErrorGroup;
    private CheckBox chkFlag;
    private PeripheralDataBean peripheralDataBean;

    /**
     * View shown while chart is loading data
     */
    private View progress;

    /**
     * Zoom Chart button
     */
    private ToggleImageButton btn_zoom;

    /**
     * Chart settings observers
     */
    private NotificationCenter.Observer mRealtimeChangedObserver;
    private NotificationCenter.Observer mZoomChangedObserver;
    private NotificationCenter.Observer mPeriodicityChangedObserver;
    private NotificationCenter.Observer mRealtimeDataObserver;
    private NotificationCenter.Observer mExtendedHourObserver;

    /**
     * Cached market-hours info shared by the quote and realtime paths; updateRealtimeData
     * refetches it whenever it is null or no longer valid.
     */
    MarketInfoBean lastMarketInfo;
    /**
     * Kept in step with the configuration so that layout traits, track tool insets and the choice
     * of after-hours panel follow the current orientation.
     */
    int currentOrientation;
    /**
     * A single listener instance is kept so that the zoom observer can detach it and then attach
     * the same object again.
     */
    OnCheckedChangeListener zoomHandler;

    /**
     * Periodicity and instrument id of the last annotation request; together they act as a cache
     * key, so loadAnnotations reuses lastAnnotationResponse instead of fetching again when both
     * match.
     */
    private int annotationPeriodicity = Constants.Periodicity.UNSPECIFIED;
    private int annotationInstumentId = -1;
    private ChartAnnotationResponseBean lastAnnotationResponse;
    /**
     * Set when the alert bar is tapped while zoomed; the zoom observer consumes it by opening the
     * alerts 500 ms after the chart zooms out.
     */
    private boolean showAlertsOnZoomOut = false;

    /**
     * When true, the next change of the zoom button's checked state is swallowed once instead of
     * being broadcast. It is set on state restore and cleared by that swallowed change,
     * updateZoomButtonDefaultStatus or resetZoomButtonState.
     */
    private boolean mSkip = false;

    /**
     * Stores the instrument and periodicity both in the arguments and directly in the fields, so
     * onCreate can rebuild the fields from the arguments when the system recreates the fragment
     * without calling this factory.
     */
    public static ChartFragment newInstance(InstrumentBean instrumentBean, int type) {
        ChartFragment fragment = new ChartFragment();
        Bundle args = new Bundle();
        args.putSerializable("instrument", instrumentBean);
        args.putInt("periodicity", type);
        fragment.setArguments(args);
        fragment.instrumentBean = instrumentBean;
        fragment.periodicityType = type;
        return fragment;
    }

    /**
     * Lets the host open the price-alert screen when the alert bar is tapped.
     */
    public interface ChartFragmentDelegate {
        void onAlertIconClick();
    }

    private ChartFragmentDelegate mDelegate;

    public void setDelegate(ChartFragmentDelegate listener) {
        mDelegate = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before any view exists so that updateChartContainerTraits and updateTrackTool
        // have an orientation on the first startView.
        currentOrientation = getResources().getConfiguration().orientation;

        setHasOptionsMenu(false);

        mChartSettings = ChartSettingsWrapper.getInstance();

        Bundle args = getArguments();

        if (args != null) {
            periodicityType = args.getInt("periodicity");
            instrumentBean = (InstrumentBean) args.getSerializable("instrument");
        }

        // A non-null bundle means the fragment is being restored, and restoring the zoom button
        // state would otherwise broadcast a zoom change that nobody asked for.
        if (savedInstanceState != null) {
            mSkip = true; // Skip the next zoom change notification
        }
        setRetainInstance(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered here and removed in onStop, so notifications reach this fragment only while
        // it is started.
        setupNotifications();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Drops the realtime feed for the symbol; subscribeSymbol subscribes again on the next
        // successful load or realtime-enabled notification.
        if (instrumentBean != null) {
            RealtimeDataManager.INSTANCE.unsubscribe(instrumentBean.getSymbol());
        }

        // The observers are the same lazily created instances registered in setupNotifications, so
        // these removals match those registrations.
        NotificationCenter.INSTANCE.removeObserver(mRealtimeChangedObserver);
        NotificationCenter.INSTANCE.removeObserver(mZoomChangedObserver);
        NotificationCenter.INSTANCE.removeObserver(mPeriodicityChangedObserver);
        NotificationCenter.INSTANCE.removeObserver(mExtendedHourObserver);
        NotificationCenter.INSTANCE.removeObserver(mRealtimeDataObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chart_fragment, container, false);
        root_view = view;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progress = view.findViewById(R.id.progress);
        chkFlag = view.findViewById(R.id.chk_chart_flag);
        btn_zoom = view.findViewById(R.id.btn_zoom);
        mErrorGroup = view.findViewById(R.id.error_layout);

        // Hidden at first; loadChart shows it for the duration of each request.
        progress.setVisibility(GONE);

        // Must run before startView because startView uses the container, the widget and the
        // header that initChartView looks up and builds.
        initChartView();
        startView(instrumentBean, periodicityType);
    }

    /**
     * Sets the instrument and periodicity, refreshes the alert bar and layout traits, wires the
     * zoom button, syncs it with the parent's full-screen flag and then starts loading. The alert
     * count is reset to 0 until loadAlerts reports.
     */
    public void startView(InstrumentBean stock, int periodicity) {
        periodicityType = periodicity;
        instrumentBean = stock;
        updateChartView();
        setupZoomHandler();

        Log.d(TAG, "-- ChartZoomButton: ONCREATEVIEW ZomStatus[" + ChartListFragment.sIsFullScreen + "] --");
        // setChecked calls the listener only if the state actually changes, and the listener is
        // already attached here; after a restore, mSkip makes that change update the track tool
        // without rebroadcasting the zoom.
        btn_zoom.setChecked(ChartListFragment.sIsFullScreen);
        updateTrackTool(ChartListFragment.sIsFullScreen);

        mChartHeader.setAlert(0);
        loadChart();
    }

    /**
     * Syncs the button with the parent's zoom flag and clears mSkip, so that later toggles are
     * broadcast again.
     */
    public void updateZoomButtonDefaultStatus() {
        Log.d(TAG, "-- ChartZoomButton: updateZoomButtonDefaultStatus ZomStatus[" + ChartListFragment.sIsFullScreen + "] --");
        btn_zoom.setChecked(ChartListFragment.sIsFullScreen);
        mSkip = false;
    }

    /**
     * Reuses one listener object. A user toggle broadcasts CHART_ZOOM_CHANGED_NOTIFICATION unless
     * mSkip is set, and in both cases the track tool is laid out for the new zoom state.
     */
    private void setupZoomHandler() {
        if (zoomHandler == null) {
            zoomHandler = new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    Log.d(TAG, "-- btn_zoom::onCheckedChanged[" + mSkip + "][" + isChecked + "] --");
                    if (mSkip) {
                        mSkip = false;
                    } else {
                        NotificationCenter.INSTANCE.pushNotification
                                ("CHART_ZOOM_CHANGED_NOTIFICATION", isChecked);
                    }
                    updateTrackTool(isChecked);
                }
            };
        }
        btn_zoom.setOnCheckedChangeListener(zoomHandler);
    }

    /**
     * Both after-hours panels start hidden; setupAfterHoursVisibility later shows the one that
     * matches the orientation.
     */
    private void initChartView() {
        mChartHeader = root_view.findViewById(R.id.chart_header);

        mAfterHourview = root_view.findViewById(R.id.afterHoursLayout);
        mAfterHourviewLand = root_view.findViewById(R.id.afterHoursLayoutLand);
        mAfterHourview.hideAfterHourView(root_view);
        mAfterHourviewLand.hideAfterHourView(root_view);

        mChartContainer = root_view.findViewById(R.id.chart_container);
        // The widget is built from the shared chart settings in phone mode and placed in the
        // container; it lives as long as this view.
        ChartWidget.Builder builder = ChartWidget.Builder.MakeDefault();
        builder.setSettings(mChartSettings);
        builder.setMode(ChartWidget.Mode.Phone);
        mChart = builder.build();

        mChartContainer.setContent(mChart);
    }

    /**
     * Shows the alert bar only for stocks. A tap while full screen first asks the parent to zoom
     * out and sets showAlertsOnZoomOut so the alert screen opens after the zoom change; otherwise
     * the delegate opens it at once.
     */
    private void updateChartView() {
        View alertBar = root_view.findViewById(R.id.bAlert);

        if (instrumentBean != null && instrumentBean.getInstrumentType() == Constants.InstrumentType.STOCK) {
            alertBar.setVisibility(VISIBLE);
            alertBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDelegate != null) {

                        if (ChartListFragment.sIsFullScreen) {
                            // Chart is Zoomed
                            NotificationCenter.INSTANCE.pushNotification
                                    ("CHART_ZOOM_CHANGED_NOTIFICATION", false);
                            showAlertsOnZoomOut = true;
                        } else {
                            mDelegate.onAlertIconClick();
                        }
                    }
                }
            });
        } else {
            alertBar.setVisibility(GONE);
        }

        updateChartContainerTraits();
        // Resetting the cached periodicity forces loadAnnotations to fetch again after an
        // instrument change, even if the new instrument has the same periodicity.
        annotationPeriodicity = Constants.Periodicity.UNSPECIFIED;
    }

    /**
     * Clears a pending zoom skip so the next toggle is broadcast.
     */
    public void resetZoomButtonState() {
        mSkip = false;
    }

    /**
     * Maps the Android orientation to the widget's orientation, with undefined or square becoming
     * Unspecified. The idiom is always Phone.
     */
    private void updateChartContainerTraits() {
        switch (currentOrientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                mChartContainer.setInterfaceOrientation(UserInterfaceOrientation.Portrait);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                mChartContainer.setInterfaceOrientation(UserInterfaceOrientation.Landscape);
                break;
            default:
                mChartContainer.setInterfaceOrientation(UserInterfaceOrientation.Unspecified);
                break;
        }
        mChartContainer.setInterfaceIdiom(UserInterfaceIdiom.Phone);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only the orientation is tracked; traits and track tool are reapplied on every
        // configuration change, using the button's current zoom state.
        if (currentOrientation != newConfig.orientation) {
            currentOrientation = newConfig.orientation;
        }

        updateChartContainerTraits();
        updateTrackTool(btn_zoom.isChecked());

        // Switches the visible after-hours panel to match the new orientation, but only when the
        // portrait panel reports it has content.
        if (mAfterHourview.isNotEmpty()) {
            setupAfterHoursVisibility();
        }
    }

    /**
     * Each observer is created once and reused, so the same instances can be added here on every
     * onStart and removed in onStop.
     */
    private void setupNotifications() {
        if (mRealtimeChangedObserver == null) {
            mRealtimeChangedObserver = new NotificationCenter.Observer() {
                @Override
                public void update(Object arg) {
                    // Turning realtime on subscribes the current symbol and fetches a market
                    // quote.
                    subscribeSymbol();
                }
            };
        }
        if (mZoomChangedObserver == null) {
            mZoomChangedObserver = new NotificationCenter.Observer() {
                @Override
                public void update(Object arg) {
                    boolean zoom = (boolean) arg;
                    Log.d(TAG, "-- ChartZoomButton: [" + zoom + "][" + ChartListFragment.sIsFullScreen + "] --");
                    // The listener is detached while the state is set, so a zoom change that came
                    // from a notification does not broadcast the same notification again.
                    btn_zoom.setOnCheckedChangeListener(null);
                    btn_zoom.setChecked(zoom);
                    btn_zoom.setOnCheckedChangeListener(zoomHandler);

                    if (showAlertsOnZoomOut) {
                        showAlertsOnZoomOut = false;
                        Handler handler = new Handler();
                        // The alert screen opens 500 ms after the zoom change. The activity check
                        // skips it if the fragment was detached meanwhile, and the delegate call
                        // is posted to the UI thread.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mDelegate != null) {
                                            mDelegate.onAlertIconClick();
                                        }
                                    }
                                });
                            }
                        }, 500);
                    }
                }
            };
        }
        if (mPeriodicityChangedObserver == null) {
            mPeriodicityChangedObserver = new NotificationCenter.Observer() {
                @Override
                public void update(Object arg) {
                    // The new periodicity is stored even when the fragment is not added, so a
                    // later startView or load uses it; the fetch itself runs only while the
                    // fragment is attached.
                    periodicityType = (int) arg;
                    if (isAdded()) {
                        loadChart();
                    }
                }
            };
        }
        if (mRealtimeDataObserver == null) {
            mRealtimeDataObserver = new NotificationCenter.Observer() {
                @Override
                public void update(Object arg) {
                    // Realtime payloads are pushed by subscribeSymbol's listener, so every
                    // subscribed tick goes through updateRealtimeData.
                    RealtimeDataBean realtimeData = (RealtimeDataBean) arg;
                    updateRealtimeData(realtimeData);
                }
            };
        }
        if (mExtendedHourObserver == null) {
            mExtendedHourObserver = new NotificationCenter.Observer() {
                @Override
                public void update(Object arg) {
                    // The extended-hours setting change only switches panel visibility; the panel
                    // content is filled by the quote or realtime paths.
                    setupAfterHoursVisibility();
                }
            };
        }
        NotificationCenter.INSTANCE.addObserver("REALTIME_ENABLED_NOTIFICATION", mRealtimeChangedObserver);
        NotificationCenter.INSTANCE.addObserver("CHART_ZOOM_CHANGED_NOTIFICATION", mZoomChangedObserver);
        NotificationCenter.INSTANCE.addObserver("PERIODICITY_CHANGED_NOTIFICATION", mPeriodicityChangedObserver);
        NotificationCenter.INSTANCE.addObserver("REALTIMEDATA_CHANGED_NOTIFICATION", mRealtimeDataObserver);
        NotificationCenter.INSTANCE.addObserver("EXTENDED_HOURS_PRICING_CHANGED_NOTIFICATION", mExtendedHourObserver);
    }

    /**
     * Shows the portrait panel when the orientation is 1 and hides the landscape one; any other
     * value, including undefined, shows the landscape panel instead.
     */
    private void setupAfterHoursVisibility() {
        if (currentOrientation == 1) {
            // vertical
            mAfterHourview.showAfterHourView(root_view);
            mAfterHourviewLand.hideAfterHourView(root_view);
        } else {
            // landscape
            mAfterHourview.hideAfterHourView(root_view);
            mAfterHourviewLand.showAfterHourView(root_view);
        }
    }

    /**
     * Sets where pattern bubbles are drawn and how many top bubbles to include, plus a top inset.
     * Zoomed gives Below, 2 bubbles and an inset of -40. Not zoomed in portrait gives Above, 2
     * bubbles and -72. Not zoomed otherwise gives Above, 1 bubble and -40.
     */
    private void updateTrackTool(boolean isParentFragmentZoom) {
        if (mTrackToolConfig == null) {
            mTrackToolConfig = new TrackToolConfig();
        }
        float top = -40;
        if (isParentFragmentZoom) {
            mTrackToolConfig.setPatternBubblePosition(PatternBubblePosition.Below);
            mTrackToolConfig.setIncludedTopBubblesCount(2);
        } else {
            if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                top = -72;
                mTrackToolConfig.setPatternBubblePosition(PatternBubblePosition.Above);
                mTrackToolConfig.setIncludedTopBubblesCount(2);
            } else {
                mTrackToolConfig.setPatternBubblePosition(PatternBubblePosition.Above);
                mTrackToolConfig.setIncludedTopBubblesCount(1);
            }
        }
        mChart.setTrackToolInsets(EdgeInsets.MakeTLBR(top, 0, 0, 0));
        mChart.setTrackToolConfig(mTrackToolConfig);
    }

    /**
     * Resetting the widget with the current periodicity clears what it showed before, which is why
     * loadChart adds the overlays only after this call and loadAnnotations attaches cached results
     * again.
     */
    private void setChartData(ChartDataBean data) {
        Log.d(TAG, "-- setChartData[" + instrumentBean.getName() + "] --");
        mChartData = data;
        mChart.reset(MSData.convertChartPeriodicity(periodicityType));

        // The native wrapper is deleted right after the widget call, the same pattern used for
        // every MS*Data object in this class.
        MSInstrumentData instrumentData = MSChartData.getInstrumentData(data);

        mChart.setInstrumentData(instrumentData);

        // Clean up instrumentData
        instrumentData.delete();
        // The header reads its price from the widget, so it has to be updated after the instrument
        // data is set.
        updateChartHeader();
    }

    private void updateChartHeader() {
        Log.d(TAG, "-- updateChartHeader --");
        // mChartData must already be set; setChartData assigns it just before calling this.
        PeripheralDataBean peripheralData = mChartData.peripheralData;

        // Without removing the listener, showing the server's flag state would fire a setFlag
        // request and an analytics event as if the user had tapped.
        chkFlag.setOnCheckedChangeListener(null); // Remove old listener before setting new status
        chkFlag.setChecked(peripheralData.isFlagged());
        chkFlag.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (instrumentBean != null) {
                    // Fire-and-forget on an IO scheduler with results observed on the main thread;
                    // success and errors are both ignored, so the checkbox keeps whatever the user
                    // set.
                    InstrumentService.INSTANCE.setFlag(isChecked, instrumentBean.getInstrumentType(), instrumentBean.getInstrumentId())
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(new RxOberverver<ResponseBean>() {

                                @Override
                                public void _onSubscribe(Disposable d) {
                                }

                                @Override
                                public void _onNext(ResponseBean responseBean) {
                                }

                                @Override
                                public void _onError(String e) {
                                }
                            });
                    HashMap<String, String> params = new HashMap<String, String>() {{
                        put("stockSymbol", instrumentBean.getSymbol());
                    }};
                    ADBManager.INSTANCE.trackAction("Add to Flagged List", params);
                }
            }
        });

        // Prefers the name from the chart response and falls back to the instrument's own name
        // when that is null or empty.
        String instrumentName = TextUtils.isEmpty(peripheralData.name) ? instrumentBean.getName() : peripheralData.name;

        mChartHeader.setCompanyName(instrumentName);
        updatePriceAndVolume();
    }

    /**
     * Fills the header from values the widget computes for the current periodicity. A price of 0
     * or below shows "N/A". Volume appears only for non-funds with a positive volume, and funds
     * use the visibility field.
     */
    private void updatePriceAndVolume() {
        double price = mChart.currentPriceByPeriodicity();
        MSIDNumber priceInfo = new MSIDNumber(price, LanviTraIds.CurrentPrice);
        String priceData = "N/A";
        if (price > 0) {
            priceData = priceInfo.formattedValueForInstrumentType(instrumentBean.getInstrumentType());
        }
        mChartHeader.setPrice(priceData);

        double volume = mChart.currentVolumeForChartHeader();
        // For a non-fund with zero volume neither branch runs, so the row keeps whatever
        // visibility it had before.
        if (volume > 0 && instrumentBean.getInstrumentType() != Constants.InstrumentType.FUND) {
            mChartHeader.setVolumeVisibility(VISIBLE);
            MSIDNumber instrumentData = new MSIDNumber(volume, LanviTraIds.Volume1000s);
            mChartHeader.setVolume(instrumentData.formattedValueForInstrumentType(instrumentBean.getInstrumentType()));
        } else if (instrumentBean.getInstrumentType() == Constants.InstrumentType.FUND) {
            mChartHeader.setVolumeVisibility(visibility);
        }

        // All three changes are rounded with StringUtils.round to 2 places before display.
        double priceChange = StringUtils.round(mChart.priceDollarChangeForChartHeader(), 2);
        double pricePercentChange = StringUtils.round(mChart.pricePercentChangeForChartHeader(), 2);
        double volumePercentChange = StringUtils.round(mChart.volumeRateByPeriodicity(), 2);

        mChartHeader.setPriceDifference(priceChange);
        mChartHeader.setPricePercentDifference(pricePercentChange);
        Log.d("Period ChartFragment", String.valueOf(this.periodicityType));

        // Volume change is shown only for daily, weekly and monthly; other periodicities hide it
        // and write 0.0.
        if (this.periodicityType == Constants.Periodicity.DAILY || this.periodicityType == Constants.Periodicity.WEEKLY || this.periodicityType == Constants.Periodicity.MONTHLY) {
            mChartHeader.setVolumeDiffVisibility(VISIBLE);
            mChartHeader.setVolumePercentDifference(volumePercentChange);
        } else {
            mChartHeader.setVolumeDiffVisibility(GONE);
            mChartHeader.setVolumePercentDifference(0.0);
        }
    }

    /**
     * Fills both after-hours panels from a realtime tick. The change is last minus the previous
     * close; for example, last 101.50 and close 100.00 give a change of 1.50 and a percent change
     * of (1.50 / 100.00) * 100 = 1.5.
     */
    private void updateAfterHourPriceAndVolume(RealtimeDataBean realtimeData, MarketTime marketTime, double previousClosePrice) {
        setupAfterHoursVisibility();

        double price = realtimeData.Last;
        MSIDNumber priceInfo = new MSIDNumber(price, LanviTraIds.CurrentPrice);
        String priceData = "N/A";
        if (price > 0) {
            priceData = priceInfo.formattedValueForInstrumentType(instrumentBean.getInstrumentType());
        }
        mAfterHourview.setAftrHourPrice(priceData);
        mAfterHourviewLand.setAftrHourPrice(priceData);

        String marketTimeTitle;
        // Any non-market period other than post-market is titled "Pre Market".
        if (marketTime == MarketTime.MarketTimePostMarket) {
            marketTimeTitle = "After Hours";
        } else {
            marketTimeTitle = "Pre Market";
        }
        mAfterHourview.setAftrHourMarketStateTitle(marketTimeTitle);
        mAfterHourviewLand.setAftrHourMarketStateTitle(marketTimeTitle);

        double priceChange = realtimeData.Last - previousClosePrice;
        MSIDNumber priceChangeInfo = new MSIDNumber(priceChange, LanviTraIds.PriceChange);
        String priceChnageData = priceChangeInfo.formattedValueForInstrumentType(instrumentBean.getInstrumentType());
        mAfterHourview.setAftrHourPriceChange(priceChnageData);
        mAfterHourviewLand.setAftrHourPriceChange(priceChnageData);

        double pricePercentChange = (priceChange / previousClosePrice) * 100;
        MSIDNumber pricePercentChangeInfo = new MSIDNumber(pricePercentChange, LanviTraIds.PricePercentChange);
        String pricePercenChnageData = pricePercentChangeInfo.formattedValueForInstrumentType(instrumentBean.getInstrumentType());
        mAfterHourview.setAftrHourPricePcntChange(pricePercenChnageData);
        mAfterHourviewLand.setAftrHourPricePcntChange(pricePercenChnageData);

        // The tick's trade time is parsed as epoch milliseconds and shown as New York wall-clock
        // time with "ET" appended, for example "16:05ET".
        Date date = new Date(Long.valueOf(realtimeData.getTradeTime()));
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        String timeZone = "ET";
        String time = sdf.format(date) + timeZone;

        mAfterHourview.setAftrHourTime(time);
        mAfterHourviewLand.setAftrHourTime(time);

        // Text color follows the sign of the change, so it is computed from the same priceChange
        // as the displayed values.
        mAfterHourview.updateAfterHourtextColor(priceChange);
        mAfterHourviewLand.updateAfterHourtextColor(priceChange);

        mAfterHourview.updateAfterHourDataBackgroundColor();
        mAfterHourviewLand.updateAfterHourDataBackgroundColor();
    }

    /**
     * Exits early if there is no instrument or the view has not been created yet; progress is null
     * before onViewCreated.
     */
    private void loadChart() {
        if (instrumentBean == null) {
            return;
        }

        if (progress == null) {
            return;
        }

        Log.d(TAG, "-- loadChart [" + instrumentBean.getName() + "] --");
        try {
            progress.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isValidPeriodicity()) {
            hideUnSupportedPeriodicityError();
            // Captures the periodicity of this request so that a response for an older selection
            // can be dropped. For example, if daily is requested and the user switches to weekly
            // before it arrives, the daily response is ignored and the weekly request fills the
            // chart.
            final int requestedPeriodicity = periodicityType;
            InstrumentService.INSTANCE.getChartData(instrumentBean.getInstrumentId(), instrumentBean.getInstrumentType(), periodicityType, new Callback<ChartResponseBean>() {
                @Override
                public void onResponse(Call<ChartResponseBean> call, Response<ChartResponseBean> response) {
                    if (requestedPeriodicity != periodicityType) {
                        return;
                    }
                    try {
                        progress.setVisibility(GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // An empty price list shows the unsupported-periodicity error. A null body
                        // or chart throws and lands in the catch below, which shows the same
                        // error.
                        if (response.body().getChart().prices.size() == 0) {
                            showUnsupportedPeriodicityError();
                        } else {
                            // Order matters: setChartData resets the widget and fills the header,
                            // so the overlays after it are not wiped, and the header price exists
                            // before realtime and after-hours code parses it.
                            setChartData(response.body().getChart());
                            loadPatternData();

                            loadAnnotations();
                            loadEarningsEvents();
                            loadAlerts();

                            // Realtime subscription and the market quote fetch happen only when
                            // this setting is on.
                            if (AppSettings.INSTANCE.getNASDAQClientTurnOn()) {
                                subscribeSymbol();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showUnsupportedPeriodicityError();
                    }
                }

                @Override
                public void onFailure(Call<ChartResponseBean> call, Throwable t) {
                    // On network failure the previous chart, if any, stays in place and only a
                    // toast is shown.
                    progress.setVisibility(GONE);
                    ToastUtils.showShortToast("Error while loading Chart data");
                }
            });
        } else {
            showUnsupportedPeriodicityError();
        }
    }

    /**
     * Industry groups and funds reject intraday, hour, minute, quarterly, semi-annual, annual and
     * unspecified periodicities. Every other type accepts any code, and a null instrument also
     * counts as valid.
     */
    boolean isValidPeriodicity() {
        if (instrumentBean == null) return true;
        if (instrumentBean.getInstrumentType() == Constants.InstrumentType.INDUSTRY_GROUP || instrumentBean.getInstrumentType() == Constants.InstrumentType.FUND) {
            switch (periodicityType) {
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
     * Hides the chart and progress and shows the error layout; hideUnSupportedPeriodicityError
     * reverses the two layout changes.
     */
    void showUnsupportedPeriodicityError() {
        hideProgress();
        mChartContainer.setVisibility(GONE);
        mErrorGroup.setVisibility(VISIBLE);
    }

    void hideUnSupportedPeriodicityError() {
        mChartContainer.setVisibility(VISIBLE);
        mErrorGroup.setVisibility(GONE);
    }

    void hideProgress() {
        progress.setVisibility(GONE);
    }

    void showProgress() {
        progress.setVisibility(VISIBLE);
    }


    @Override
    public void onInstrumentChanged(InstrumentBean instrument, int type) {
        // Uses the instrument before any null check, so callers must pass a non-null instrument.
        Log.d("LanviTra", "-- ChartFragment::onInstrumentChanged [" + instrument.getName() + "] --");
        // Unsubscribe from previous instrument
        if (instrumentBean != null) {
            // Unsubscribes the old symbol before the field is replaced; after that the old symbol
            // could no longer be named.
            RealtimeDataManager.INSTANCE.unsubscribe(instrumentBean.getSymbol());
        }
        hideUnSupportedPeriodicityError();   // Make sure we hide any unsupported error
        mChartContainer.setVisibility(VISIBLE);
        mErrorGroup.setVisibility(GONE);
        instrumentBean = instrument;
        periodicityType = type;
        // updateChartView also clears the annotation cache key, so the new instrument's
        // annotations are fetched.
        updateChartView();

        Log.d("Chart", "-- Chart data Instrument: [" + instrument.getName() + "] for period: [" + type + "] --");
        loadChart();
    }

    /**
     * Each realtime tick for the symbol is rebroadcast as REALTIMEDATA_CHANGED_NOTIFICATION, which
     * this fragment's own observer turns into updateRealtimeData. A market quote is fetched as
     * well so the after-hours panels have data before the first tick.
     */
    private void subscribeSymbol() {
        if (instrumentBean != null) {
            RealtimeDataManager.INSTANCE.subscribe(instrumentBean.getSymbol(), new Listener<RealtimeDataBean>() {
                @Override
                public void onResponse(RealtimeDataBean response) {
                    Log.d(TAG, "success");
                    NotificationCenter.INSTANCE.pushNotification("REALTIMEDATA_CHANGED_NOTIFICATION", response);
                }
            });
        }

        updateMarketQuoteData();
    }

    /**
     * Fetches market hours, then a quote for the symbol. Outside market hours with extended-hour
     * pricing on, it fills the after-hours panels, using the header price as the previous close.
     */
    void updateMarketQuoteData() {

        MarketInfoService.INSTANCE.getMarketInfo(new Callback<MarketInfoBean>() {
            @Override
            public void onResponse(Call<MarketInfoBean> call, Response<MarketInfoBean> response) {
                MarketInfoBean marketInfoBean = response.body();
                if (marketInfoBean == null) {
                    return;
                }

                // Stored even when invalid, so updateRealtimeData sees it and refetches on its
                // next tick.
                lastMarketInfo = marketInfoBean;
                if (lastMarketInfo.isValid()) {
                    // Refreshes marketPeriod from the cached info before it is compared below.
                    lastMarketInfo.updateMarketPeriod();

                    MarketQuoteService.INSTANCE.getMarketQuoteData(instrumentBean.getSymbol(), new Callback<MarketQuoteBean>() {
                        @Override
                        public void onResponse(Call<MarketQuoteBean> call, Response<MarketQuoteBean> response) {
                            MarketQuoteBean response1 = response.body();
                            if (response1 != null) {

                                // During market hours or with extended-hour pricing off, the quote
                                // is only logged and the panels are left unchanged.
                                if (lastMarketInfo.marketPeriod != MarketTime.MarketTimeInMarket && AppSettings.INSTANCE.getExtendedHourPricingEnabled()) {

                                    setupAfterHoursVisibility();

                                    double price = response1.last;
                                    MSIDNumber priceInfo = new MSIDNumber(price, LanviTraIds.CurrentPrice);
                                    String priceData = "N/A";
                                    if (price > 0) {
                                        priceData = priceInfo.formattedValueForInstrumentType(instrumentBean.getInstrumentType());
                                    }
                                    mAfterHourview.setAftrHourPrice(priceData);
                                    mAfterHourviewLand.setAftrHourPrice(priceData);

                                    String marketTimeTitle;
                                    if (lastMarketInfo.marketPeriod == MarketTime.MarketTimePostMarket) {
                                        marketTimeTitle = "After Hours";
                                    } else {
                                        marketTimeTitle = "Pre Market";
                                    }
                                    mAfterHourview.setAftrHourMarketStateTitle(marketTimeTitle);
                                    mAfterHourviewLand.setAftrHourMarketStateTitle(marketTimeTitle);

                                    // The previous close is read back from the header's price text
                                    // with spaces and grouping commas removed. Text that is not a
                                    // positive number hides the panels, so the header must be
                                    // filled by setChartData before this runs.
                                    double previousClosePrice = parseHeaderPrice(mChartHeader.getCurrentPrice());
                                    // A NaN from parseHeaderPrice fails this test as well; for
                                    // example, header text "N/A" gives NaN, so the panels are
                                    // hidden and nothing else is filled.
                                    if (!(previousClosePrice > 0)) {
                                        mAfterHourview.hideAfterHourView(root_view);
                                        mAfterHourviewLand.hideAfterHourView(root_view);
                                        return;
                                    }

                                    double priceChange = response1.last - previousClosePrice;
                                    MSIDNumber priceChangeInfo = new MSIDNumber(priceChange, LanviTraIds.PriceChange);
                                    String priceChangeData = priceChangeInfo.formattedValueForInstrumentType(instrumentBean.getInstrumentType());
                                    mAfterHourview.setAftrHourPriceChange(priceChangeData);
                                    mAfterHourviewLand.setAftrHourPriceChange(priceChangeData);

                                    // Worked example: last 98.00 against a previous close of
                                    // 100.00 gives a change of -2.00 and a percent change of -2.0.
                                    double pricePercentChange = (priceChange / previousClosePrice) * 100;
                                    MSIDNumber pricePercentChangeInfo = new MSIDNumber(pricePercentChange, LanviTraIds.PricePercentChange);
                                    String pricePercenChnageData = pricePercentChangeInfo.formattedValueForInstrumentType(instrumentBean.getInstrumentType());
                                    mAfterHourview.setAftrHourPricePcntChange(pricePercenChnageData);
                                    mAfterHourviewLand.setAftrHourPricePcntChange(pricePercenChnageData);

                                    mAfterHourview.updateAfterHourtextColor(priceChange);
                                    mAfterHourviewLand.updateAfterHourtextColor(priceChange);

                                    // The trade time arrives as a string of epoch milliseconds;
                                    // when it is missing, the panels keep any time set earlier.
                                    if (response1.tradeTimeMills != null) {
                                        Date date = new Date(Long.parseLong(response1.tradeTimeMills));
                                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                                        sdf.setTimeZone(TimeZone.getTimeZone("America/New_York"));
                                        String timeZone = "ET";
                                        String time = sdf.format(date) + timeZone;
                                        mAfterHourview.setAftrHourTime(time);
                                        mAfterHourviewLand.setAftrHourTime(time);
                                    }
                                }
                                Log.d(TAG, response1.toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<MarketQuoteBean> call, Throwable t) {
                            ToastUtils.showShortToast("Please connect to internet for market updates");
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
     * Reuses cached market info while it is valid, refreshing its period before use. Otherwise it
     * fetches new info and applies the tick only if that info is valid; failed fetches drop the
     * tick.
     */
    void updateRealtimeData(final RealtimeDataBean realtimeData) {
        Log.d(TAG, "success");
        if (lastMarketInfo != null && lastMarketInfo.isValid()) {
            lastMarketInfo.updateMarketPeriod();
            updateData(realtimeData);
        } else {
            MarketInfoService.INSTANCE.getMarketInfo(new Callback<MarketInfoBean>() {
                @Override
                public void onResponse(Call<MarketInfoBean> call, Response<MarketInfoBean> response) {
                    MarketInfoBean marketInfoBean = response.body();
                    lastMarketInfo = marketInfoBean;
                    if (lastMarketInfo != null && lastMarketInfo.isValid()) {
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

    /**
     * Ticks can arrive for a symbol that is no longer shown, because the notification is
     * broadcast, so anything that does not match the current symbol is ignored.
     */
    private void updateData(RealtimeDataBean realtimeData) {
        // Only update if it's the current instrument
        if (instrumentBean != null && instrumentBean.getSymbol().equals(realtimeData.Symbol)) {
            Log.d(TAG, "setRealtimeData <- " + realtimeData.Symbol + ": " + String.valueOf(realtimeData.Last));

            // Hands the tick to the widget under the current instrument id, then deletes the
            // native wrapper.
            MSRealtimePriceData priceData = MSChartData.getRealtimePriceData(realtimeData);
            mChart.setRealtimeData(priceData, instrumentBean.getInstrumentId());
            priceData.delete();

            // In market hours the panels are hidden and the header is recomputed from the widget.
            // Outside market hours the header is not refreshed, so its price text remains the base
            // for the after-hours change.
            if (lastMarketInfo.marketPeriod == MarketTime.MarketTimeInMarket) {
                mAfterHourview.hideAfterHourView(root_view);
                mAfterHourviewLand.hideAfterHourView(root_view);
                updatePriceAndVolume();
                mChartHeader.updateRealtimeDataBackgroundColor();
            } else {
                double previousClosePrice = parseHeaderPrice(mChartHeader.getCurrentPrice());

                // The panels are filled only when extended-hour pricing is on and the header holds
                // a positive price; otherwise both are hidden.
                if (AppSettings.INSTANCE.getExtendedHourPricingEnabled() && previousClosePrice > 0) {
                    updateAfterHourPriceAndVolume(realtimeData, lastMarketInfo.marketPeriod, previousClosePrice);
                } else {
                    mAfterHourview.hideAfterHourView(root_view);
                    mAfterHourviewLand.hideAfterHourView(root_view);
                }
            }
        }
    }

    /**
     * Removes spaces and grouping commas and then parses the text, so "1,234.50" gives 1234.5.
     * Null or unparseable text gives NaN, which every caller treats as "no previous close" because
     * NaN > 0 is false.
     */
    private double parseHeaderPrice(String priceStr) {
        if (priceStr == null) {
            return Double.NaN;
        }
        try {
            return Double.parseDouble(priceStr.replace(" ", "").replace(",", ""));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private void loadPatternData() {
        // Patterns are requested only when the settings show them, the periodicity code is 0 or 1,
        // and the app has MSPR.
        boolean loadPatterns = mChartSettings.showPatterns() && (this.periodicityType == 0 || this.periodicityType == 1) && AppSettings.INSTANCE.hasMSPR();

        if (!loadPatterns)
            return;

        InstrumentService.INSTANCE.getPatternData(instrumentBean.getSymbol(), this.periodicityType, new Callback<ChartPatternResponseBean>() {
            @Override
            public void onResponse(Call<ChartPatternResponseBean> call, Response<ChartPatternResponseBean> response) {
                // A null body or null patterns throws inside this block and is only logged, so the
                // chart simply shows no patterns.
                try {
                    MSPatternsData msPatternsData = MSData.convert(response.body().patterns);
                    mChart.setPatternsData(msPatternsData);
                    msPatternsData.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ChartPatternResponseBean> call, Throwable t) {

            }
        });

    }

    private void loadAnnotations() {
        if (mChartSettings.showAnnotations()) {
            // On a cache hit no request is made; this happens when the same instrument and
            // periodicity load again, for example after a zoom or a repeated periodicity
            // notification.
            if (annotationPeriodicity == this.periodicityType && annotationInstumentId == instrumentBean.getInstrumentId()) {
                // setChartData has reset the widget, so the last results are attached again.
                if (lastAnnotationResponse != null && lastAnnotationResponse.annotationResults != null) {
                    MSAnnotationData data = MSChartData.getAnnotationData(lastAnnotationResponse.annotationResults);
                    mChart.setAnnotationData(data);
                    data.delete();
                }
                return; // We already have the results
            }

            // The cache key is written before the request and the old response is cleared, so a
            // reload while this request is in flight attaches nothing rather than stale data.
            annotationInstumentId = instrumentBean.getInstrumentId();
            annotationPeriodicity = this.periodicityType;
            lastAnnotationResponse = null;

            InstrumentService.INSTANCE.getAnnotations(instrumentBean.getMsid(), this.periodicityType,
                    new Callback<ChartAnnotationResponseBean>() {
                        @Override
                        public void onResponse(Call<ChartAnnotationResponseBean> call, Response<ChartAnnotationResponseBean> response) {
                            // Stored even when null, so a later cache hit does nothing instead of
                            // reusing older results.
                            lastAnnotationResponse = response.body();
                            if (response.body() != null) {
                                if (response.body().annotationResults != null) {
                                    MSAnnotationData annotationData = MSChartData.getAnnotationData(response.body().annotationResults);
                                    mChart.setAnnotationData(annotationData);
                                    annotationData.delete();
                                    notifyChartDataLoaded();
                                } else {
                                    // Passing null clears annotations shown earlier for this
                                    // widget.
                                    mChart.setAnnotationData(null);  //Clear any previous Annotations
                                    notifyChartDataLoaded();
                                    Log.d("MS", "Annotations not available for selected Instrument/Periodicity");
                                }
                            } else {
                                mChart.setAnnotationData(null);  //Clear any previous Annotations
                                notifyChartDataLoaded();
                                ToastUtils.showShortToastSafe("Please connect to Internet for Market Updates");
                            }
                        }

                        @Override
                        public void onFailure(Call<ChartAnnotationResponseBean> call, Throwable t) {
                            Log.d("Failure", "sd");
                            // Resetting the instrument id spoils the cache key, so the next load
                            // requests annotations again.
                            annotationInstumentId = -1;
                            notifyChartDataLoaded();
                        }
                    });
        } else {
            notifyChartDataLoaded();
        }
    }

    /**
     * Earnings markers are requested for the current instrument and periodicity on every load; a
     * null body or a failure leaves the chart without them.
     */
    private void loadEarningsEvents() {

        InstrumentService.INSTANCE.getEarningsData(instrumentBean.getInstrumentId(), instrumentBean.getSymbol(), this.periodicityType, new Callback<EarningsDataBean>() {
            @Override
            public void onResponse(Call<EarningsDataBean> call, Response<EarningsDataBean> response) {
                EarningsDataBean earningsData = response.body();
                if (earningsData != null) {
                    MSEarningsData msEarningsData = MSChartData.getEarningsData(earningsData);
                    mChart.setEarningsData(msEarningsData);
                    msEarningsData.delete();
                }
            }

            @Override
            public void onFailure(Call<EarningsDataBean> call, Throwable t) {
                Log.d(TAG, "error");
            }
        });
    }

    private void loadAlerts() {
        // Counts alerts whose status equals 2 for the header badge and passes the whole alert set
        // to the widget; a null payload leaves both unchanged.
        UserService.INSTANCE.getMSPriceAlertData(0, instrumentBean.getSymbol()).compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<MSPriceAlertData>() {

                    @Override
                    public void _onSubscribe(Disposable d) {
                    }

                    @Override
                    public void _onNext(MSPriceAlertData msPriceAlertData) {
                        if (msPriceAlertData != null) {
                            int alertsCount = 0;

                            List<PriceAlertsBean> priceAlertsBean = msPriceAlertData.getPriceAlerts();
                            // A null alert list still sends the payload to the widget, with a
                            // badge count of 0.
                            if (priceAlertsBean != null) {
                                for (PriceAlertsBean alert : priceAlertsBean) {
                                    if (2 == alert.getStatus()) {
                                        alertsCount++;
                                    }
                                }
                            }

                            mChartHeader.setAlert(alertsCount);

                            MSAlertsData alertData = MSChartData.getAlertData(msPriceAlertData);
                            mChart.setAlertsData(alertData);
                            alertData.delete();
                        }
                    }

                    @Override
                    public void _onError(String e) {
                    }
                });
    }

    /**
     * Called once each annotation load finishes, whatever the outcome; it only writes a log line.
     */
    private void notifyChartDataLoaded() {
        Log.d(TAG, "Notifying Chart Data Loaded");
    }


    /**
     * Loads the chart only for daily, weekly and monthly; any other periodicity hides the chart
     * and shows the error layout without a request.
     */
    private void handleChartForIntradayMode() {
        if (this.periodicityType == Constants.Periodicity.DAILY || this.periodicityType == Constants.Periodicity.WEEKLY || this.periodicityType == Constants.Periodicity.MONTHLY) {
            mChartContainer.setVisibility(VISIBLE);
            mErrorGroup.setVisibility(GONE);
            loadChart();
        } else {
            mChartContainer.setVisibility(GONE);
            mErrorGroup.setVisibility(VISIBLE);
        }
    }

    /**
     * Sends an analytics state event for the chart screen tagged with the current symbol;
     * instrumentBean must be set before this is called.
     */
    @Override
    public void trackState() {
        final String symbol = instrumentBean.getSymbol();

        HashMap<String, String> params = new HashMap<String, String>() {{
            put("channel", "msapp - Charts");
            put("siteSection1", "Charts");
            put("siteSection2", "Chart");
            put("contentType", "Utility");
            put("stockSymbol", symbol);
        }};
        ADBManager.INSTANCE.trackState("msapp - Charts - Chart", params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
