/*
 * Hosts a full-screen chart for one instrument, with a left drawer holding related info, a
 * periodicity spinner, an alert badge and a horizontal filmstrip of instruments loaded from the
 * saved list or screen. A filmstrip click, the ChartScrollView callback or a fling on the chart
 * goes through loadChart or updateChartData, which record lastInstrumentData and filmstripIndex,
 * save the instrument in AppSettings and pass it to the chart and related-info panels.
 * MainActivity forwards raw touches to onTouch, where a short tap inside the chart area toggles
 * the filmstrip footer and other events feed the fling detector. Drawer state, footer visibility,
 * periodicity, selected filmstrip index and instrument are saved in AppSettings and read back in
 * initUI, createFilmstripArea and setPeriodicity.
 */
package com.lanvitra.ui.padFullChart;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.ListService;
import com.lanvitra.data.UserService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.data.model.ListInstrumentResultsBean;
import com.lanvitra.data.model.ListInstrumentsBean;
import com.lanvitra.data.model.MSPriceAlertData;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.MainActivity;
import com.lanvitra.ui.chart.adapter.ChartPeriodicityAdapter;
import com.lanvitra.ui.padFullChart.adapter.FilmstripAdapter;
import com.lanvitra.ui.padFullChart.alert.PadAlertsActivity;
import com.lanvitra.ui.padFullChart.chart.ChartPanel;
import com.lanvitra.ui.padFullChart.chart.ChartScrollView;
import com.lanvitra.ui.padFullChart.relatedInfo.RelatedInfoContainerPanel;
import com.lanvitra.ui.padSetting.PadSettingActivity;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.CustomDrawerLayout;
import com.lanvitra.utils.SystemUtil;
import com.lanvitra.utils.adapter.recyclerview.MultiItemTypeAdapter;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * function:Full chart browser page
 */
public class ContainerPanel extends BaseFragment implements ChartScrollView.ChartScrollViewListener, MainActivity.MyOnTouchListener {
    /**
     * Gesture opening is locked closed in initUI, so the drawer opens only through the openDrawer
     * calls in onClickDraw and initUI.
     */
    @BindView(R.id.drawer_layout)
    public CustomDrawerLayout mDrawerLayout;
    /**
     * Left drawer pane that hosts RelatedInfoContainerPanel. Its width is set to 30% of the screen
     * width, and its measured width drives how far mSwitchLayout is shifted.
     */
    @BindView(R.id.related_panel_content)
    public FrameLayout mFragmentLayout;


    @BindView(R.id.fl_chart_panel)
    FrameLayout mChartPanel;

    @BindView(R.id.Sn_periodicity_button)
    Spinner mPeriodicitySpinner;

    @BindView(R.id.draw_switch)
    ImageView mDraw_switch;

    /**
     * Shifted right by the drawer width times the slide offset, so it stays against the drawer's
     * moving edge.
     */
    @BindView(R.id.switch_layout)
    LinearLayout mSwitchLayout;

    @BindView(R.id.rv_filmstrip)
    RecyclerView mFilmstripList;
    /**
     * Placeholder texts shown in place of the filmstrip by setFilmstripEmptyView.
     */
    @BindView(R.id.filmstrip_empty_name)
    TextView emptyName;
    @BindView(R.id.filmstrip_empty_line)
    TextView emptyLine;

    @BindView(R.id.filmstrip_footer)
    RelativeLayout filmstripFooter;
    /**
     * Alert badge whose text is capped at 100 by setBadgeNum.
     */
    @BindView(R.id.tv_alerts_count)
    TextView tvAlertsCount;

    private FilmstripAdapter mFilmstripAdapter;
    /**
     * The adapter is built on this same list object, and setFilmstipData refills it in place and
     * notifies. Reassigning the field would detach it from the adapter.
     */
    private List<ListInstrumentBean> mListInstrumentResultsBean = new ArrayList<>();

    private MainActivity mainActivity;

    private ChartPanel mChartFragment;
    private RelatedInfoContainerPanel mRelatedInfoContainerPanel;
    /**
     * Position of the current instrument in the filmstrip. It is restored from the saved index and
     * changed by loadChart(instrument, index), updateChartData and flings, which step it by one.
     */
    private int filmstripIndex;
    private List<String> availablePeriodicity;
    /**
     * Mirrors the footer's visibility so that a tap in onTouch can flip it.
     */
    private boolean filmstripAreaState = true;
    private GestureDetector myGestureDetector;
    /**
     * Compared by reference in loadChart and updateChartData. Passing the same object again does
     * nothing, while an equal but distinct object reloads the panels.
     */
    private InstrumentBean lastInstrumentData;

    /**
     * The bundle stays empty. All starting state comes from AppSettings.
     */
    public static ContainerPanel newInstance() {
        Bundle args = new Bundle();
        ContainerPanel fragment = new ContainerPanel();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fullchart_container_panel, container, false);
        // Views must be bound before initUI. initUI creates the adapter that the filmstrip load
        // later notifies, and it sets mainActivity, which showFilmstripArea needs.
        ButterKnife.bind(this, view);
        initUI();
        loadFilmstripData();
        setPeriodicity();
        getAlertsCount();
        return view;
    }

    @Override
    public void selectChartScrollView(int selectPosition) {
        // Called from ChartScrollView. The position indexes the loaded filmstrip list directly, so
        // it must lie within that list.
        loadChart(mListInstrumentResultsBean.get(selectPosition).getInstrumentBasic(), selectPosition);

    }

    @OnClick(R.id.draw_switch)
    public void onClickDraw(View view) {
        // Toggles the drawer and saves the new state, so initUI reopens it on the next creation.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
            AppSettings.INSTANCE.setLastDrawStatus(false);
        } else {
            mDrawerLayout.openDrawer(Gravity.LEFT);
            AppSettings.INSTANCE.setLastDrawStatus(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initUI, so MainActivity stops forwarding touches once the
        // view is gone.
        if (mainActivity != null)
            mainActivity.unregisterMyOnTouchListener(this);
        super.onDestroyView();
    }

    private void initUI() {
        createFilmstripArea();
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        mainActivity = (MainActivity) getActivity();
        myGestureDetector = new GestureDetector(getActivity(), new MyGestureDetector());
        // The first chart is built from the saved instrument and periodicity.
        // commitAllowingStateLoss lets the transaction commit even if the activity state was
        // already saved.
        mChartFragment = ChartPanel.newInstance(
                AppSettings.INSTANCE.getLastInstrument(),
                AppSettings.INSTANCE.getLastPeriodicity());
        if (mChartFragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            if (null != fragmentManager) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.chart_fragment_left_enter, R.anim.chart_fragment_left_exit);
                transaction.replace(R.id.fl_chart_panel, mChartFragment, "Fragment" + "[fl_chart_panel]");
                transaction.commitAllowingStateLoss();
            }
        }
        if (mainActivity != null)
            mainActivity.registerMyOnTouchListener(this);
        // The related-info panel is placed in the drawer pane; loadChart later feeds it each new
        // instrument.
        mRelatedInfoContainerPanel = RelatedInfoContainerPanel.newInstance();
        if (mRelatedInfoContainerPanel != null) {
            FragmentManager fragmentManager = getFragmentManager();
            if (null != fragmentManager) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.related_panel_content, mRelatedInfoContainerPanel, "Fragment" + "[related_panel_content]");
                transaction.commitAllowingStateLoss();
            }
        }

        // Adjusting the page of the left sliding page
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // A transparent scrim leaves the chart undimmed while the drawer is open.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Example: with a 600px drawer pane and slideOffset 0.5, the switch bar moves
                // 300px; when the drawer is fully open (offset 1) it moves the full 600px.
                mSwitchLayout.setTranslationX(mFragmentLayout.getMeasuredWidth() * slideOffset);

            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Restores the footer. This also calls mainActivity.setPadBottomState, so it has to run
        // after mainActivity is assigned above.
        showFilmstripArea(AppSettings.INSTANCE.getLastMiniChartStatus());
        if (AppSettings.INSTANCE.getLastDrawStatus()) {
            // On reopening, the pane is not yet measured. The translation is applied on the first
            // global layout, and the listener removes itself so it runs once.
            mDrawerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mDrawerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    mSwitchLayout.setTranslationX(mFragmentLayout.getMeasuredWidth() * 1);
                }
            });
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }
        // Sets the drawer pane to 30% of the screen width; e.g. 2048px wide gives (int) 614.4 =
        // 614px.
        setDrawerLeftEdgeSize(getActivity(), mDrawerLayout, 0.3f);

    }

    /**
     * Hides the list and shows the two placeholder texts; setFilmstripNormalView reverses this.
     */
    public void setFilmstripEmptyView() {
        mFilmstripList.setVisibility(View.GONE);
        emptyName.setVisibility(View.VISIBLE);
        emptyLine.setVisibility(View.VISIBLE);
    }

    public void setFilmstripNormalView() {
        mFilmstripList.setVisibility(View.VISIBLE);
        emptyName.setVisibility(View.GONE);
        emptyLine.setVisibility(View.GONE);
    }

    /**
     * Create a lower edge bar
     */
    private void createFilmstripArea() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation makes the filmstrip scroll sideways along the footer.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFilmstripList.setLayoutManager(layoutManager);
        mFilmstripAdapter = new FilmstripAdapter(getActivity(),
                R.layout.item_fullchart_filmstrip, mListInstrumentResultsBean);
        // The highlight and filmstripIndex both start at the saved index, so flings step from the
        // item the user last chose.
        mFilmstripAdapter.setSelectItem(AppSettings.INSTANCE.getLastChartPanelSearchSelectedIndex());
        filmstripIndex = AppSettings.INSTANCE.getLastChartPanelSearchSelectedIndex();
        mFilmstripList.setAdapter(mFilmstripAdapter);
        mFilmstripAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                InstrumentBean tmpInstrument = mListInstrumentResultsBean.get(position).getInstrumentBasic();
                // A position of -1 is saved as 0. loadChart then receives the raw position as the
                // new index.
                AppSettings.INSTANCE.setLastChartPanelSearchSelectedIndex(position == -1 ? 0 : position);
                loadChart(tmpInstrument, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A long press flips the delete-button display on the adapter and selects nothing.
                mFilmstripAdapter.setShowDeleteButton(!mFilmstripAdapter.isShowDeleteButton());
                return false;
            }
        });
    }

    /**
     * Setting the display status of the bottom bar
     *
     * @param showStatus
     */
    public void showFilmstripArea(boolean showStatus) {
        // Keeps the field, footer visibility, MainActivity's bottom state and the saved setting in
        // step. mainActivity must be non-null here.
        Logger.i(showStatus + "");
        filmstripAreaState = showStatus;
        filmstripFooter.setVisibility(showStatus ? View.VISIBLE : View.GONE);
        mainActivity.setPadBottomState(showStatus);
        AppSettings.INSTANCE.setLastMiniChartStatus(showStatus);
    }

    /**
     * Load chart data logic 1
     */
    public void loadChart(InstrumentBean instrument) {
        // Does nothing for the instrument already shown. Otherwise it saves the instrument and
        // updates the chart with the saved periodicity and the related panel. Unlike the
        // two-argument form, it leaves filmstripIndex and the highlight unchanged.
        if (lastInstrumentData != instrument) {
            lastInstrumentData = instrument;
            AppSettings.INSTANCE.setLastInstrument(lastInstrumentData);
            if (mChartFragment != null) {
                mChartFragment.onInstrumentChanged(lastInstrumentData,
                        AppSettings.INSTANCE.getLastPeriodicity());
            }
            if (mRelatedInfoContainerPanel != null) {
                mRelatedInfoContainerPanel.loadPanelData(lastInstrumentData);
            }
        }
    }

    /**
     * Load chart data logic 2
     *
     * @param instrument
     * @param filmstripIndex
     */
    public void loadChart(InstrumentBean instrument, int filmstripIndex) {
        // Same as the one-argument form, but it also records the index and highlights and scrolls
        // to that filmstrip item.
        if (lastInstrumentData != instrument) {
            lastInstrumentData = instrument;
            this.filmstripIndex = filmstripIndex;
            AppSettings.INSTANCE.setLastInstrument(lastInstrumentData);
            selectFilmstripItem(this.filmstripIndex);
            if (mChartFragment != null) {
                mChartFragment.onInstrumentChanged(lastInstrumentData,
                        AppSettings.INSTANCE.getLastPeriodicity());
            }
            if (mRelatedInfoContainerPanel != null) {
                mRelatedInfoContainerPanel.loadPanelData(lastInstrumentData);
            }
        }
    }

    /**
     * Data update logic
     */
    public void updateChartData(InstrumentBean tmpInstrument, int filmstripIndex) {
        // Does not call mChartFragment. The fling handlers call this and then replace the chart
        // fragment with a new one built from lastInstrumentData.
        if (lastInstrumentData != tmpInstrument) {
            lastInstrumentData = tmpInstrument;
            this.filmstripIndex = filmstripIndex;
            AppSettings.INSTANCE.setLastInstrument(lastInstrumentData);
            selectFilmstripItem(this.filmstripIndex);
            if (mRelatedInfoContainerPanel != null) {
                mRelatedInfoContainerPanel.loadPanelData(lastInstrumentData);
            }
        }
    }

    private void loadFilmstripData() {
        int tmpId;
        // A saved list id of 0 falls back to 15.
        tmpId = (0 == AppSettings.INSTANCE.getLastListId() 
                ? 15
                : AppSettings.INSTANCE.getLastListId());
        String listType;
        // A saved value of 1 selects the "List" type; any other value selects "Screen".
        listType = (1 == AppSettings.INSTANCE.getLastListsOrScreens() 
                ? "List" 
                : "Screen");
        ListExplorerBean.ListExplorerNodeBean nodeData = new ListExplorerBean.ListExplorerNodeBean();
        nodeData.setListId(tmpId);
        nodeData.setListType(listType);
        // Fetches on the io scheduler and delivers on the main thread. Errors are ignored, leaving
        // the filmstrip as it was.
        ListService.INSTANCE.getListInstrumentsData(nodeData)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<ListInstrumentsBean>() {
                    @Override
                    public void _onNext(ListInstrumentsBean dateBean) {
                        // Each level of the response is null-checked, and a missing level leaves
                        // the filmstrip untouched.
                        if (dateBean != null) {
                            ListInstrumentResultsBean dateResultsBean = dateBean.getListInstrumentResults();
                            if (dateResultsBean != null) {
                                List<ListInstrumentBean> listInstrumentBean = dateResultsBean.getListInstrumentResults();
                                setFilmstipData(listInstrumentBean);
                            }
                        }
                    }

                    @Override
                    public void _onError(String errorMsg) {
                    }

                    @Override
                    public void _onSubscribe(Disposable d) {
                    }
                });
    }


    /**
     * Replaces the shared list's contents in place, then notifies the adapter. The argument must
     * be non-null, since ArrayList.addAll throws on null.
     */
    public void setFilmstipData(List<ListInstrumentBean> listInstrumentBean) {
        if (null != mListInstrumentResultsBean) {
            if (mListInstrumentResultsBean.size() > 0) {
                mListInstrumentResultsBean.clear();
            }
            mListInstrumentResultsBean.addAll(listInstrumentBean);
            mFilmstripAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Setting Cycle
     */
    private void setPeriodicity() {
        int screenLayoutSize;
        // The saved instrument must be non-null, because its type is read below to choose the
        // options.
        InstrumentBean tmpInstrument = AppSettings.INSTANCE.getLastInstrument();
        // setPopupBackgroundResource is called only on API level 16 and above.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mPeriodicitySpinner.setPopupBackgroundResource(R.color.white);
        }
        // Masks out the screen size class; on xlarge or larger screens the dropdown opens 50dp
        // lower.
        screenLayoutSize = getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mPeriodicitySpinner.setDropDownVerticalOffset(SystemUtil.dp2px(50));
            }
        }

        // Only the periodicities allowed for this instrument type are offered, and
        // setPeriodicitySpinner searches this same list.
        availablePeriodicity = Constants.getPeriodicityOptionsForInstrument(tmpInstrument.getInstrumentType());
        ChartPeriodicityAdapter periodicityAdapter =
                new ChartPeriodicityAdapter(
                        getActivity(),
                        availablePeriodicity,
                        tmpInstrument.getInstrumentType());
        mPeriodicitySpinner.setAdapter(periodicityAdapter);
        // Selects the saved periodicity before the listener is attached.
        setPeriodicitySpinner(AppSettings.INSTANCE.getLastPeriodicity()); //init select value
        mPeriodicitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the shown text back to a periodicity code and saves it through
                // setPeriodicitySpinner. The chart is not told here; it reads the saved value on
                // its next instrument load.
                int selectItemPeriodicity = Constants.Periodicity.getPeriodicityByText(
                        parent.getItemAtPosition(position).toString());
                Logger.d("-- setOnItemSelectedListener periodicity[" + selectItemPeriodicity + "] --");
                setPeriodicitySpinner(selectItemPeriodicity);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * set the periodicity selected by the dropdown box
     *
     * @param selectPeriodicity
     */
    private void setPeriodicitySpinner(int selectPeriodicity) {
        if (mPeriodicitySpinner == null)
            return;
        int currentDateRangIndex = 0;

        // Linear search for the option whose code matches. Example: if the code matches the third
        // option, index 2 is selected. With no match, index 0 is shown, but the requested code is
        // still saved.
        for (int i = 0; i < availablePeriodicity.size(); i++) {
            if (Constants.Periodicity.getPeriodicityByText(availablePeriodicity.get(i)) == selectPeriodicity) {
                currentDateRangIndex = i;
                break;
            }
        }
        mPeriodicitySpinner.setSelection(currentDateRangIndex);
        AppSettings.INSTANCE.setLastPeriodicity(selectPeriodicity);
    }

    private void selectFilmstripItem(int position) {
        // Highlights the item and scrolls the strip until it is visible.
        mFilmstripAdapter.setSelectItem(position);//Setting the click effect
        mFilmstripList.smoothScrollToPosition(position);  //Slide to the selectposition
    }

    /**
     * Set the width of the left slide layout
     *
     * @param activity
     * @param drawerLayout
     * @param displayRatio Percentage of display width, from 0 to 1
     */
    private void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayRatio) {
        // Without an activity or drawer there are no display metrics to read, so the width is left
        // unchanged.
        if (activity == null || drawerLayout == null) {
            return;
        }

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The layout params width is changed directly. Because initUI calls this during
        // onCreateView, the width is in place before the first layout.
        mFragmentLayout.getLayoutParams().width = (int) (dm.widthPixels * displayRatio);
    }

    @Optional
    @OnClick(R.id.ll_btn_setting)
    public void clickSettingBt(View view) {
        // Passes the button's screen position as extras: x is its left edge, center its horizontal
        // middle and y its top. Example: x=100 and width 80 give center=140.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int center = x + view.getWidth() / 2;
        int y = location[1];
        Intent intent = new Intent(getActivity(), PadSettingActivity.class);
        intent.putExtra("x", x);
        intent.putExtra("center", center);
        intent.putExtra("y", y);
        startActivity(intent);
    }

    @Optional
    @OnClick(R.id.ll_btn_alert)
    public void onAlertsButtonClick(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int center = x + view.getWidth() / 2;
        int y = location[1];
        Intent intent = new Intent(getActivity(), PadAlertsActivity.class);
        intent.putExtra("x", x);
        intent.putExtra("center", center);
        intent.putExtra("y", y);
        startActivity(intent);
    }

    public void setBadgeNum(int size) {

        int number = 0;
        // Caps the badge: 250 alerts shows "100" and 7 shows "7".
        if (size > 100) {
            number = 100;
        } else {
            number = size;
        }
        tvAlertsCount.setText(String.valueOf(number));
    }

    private void getAlertsCount() {
        // Requests alert data and shows the combined count of price alerts and list alerts. On
        // error the message is logged under the "ALERTS" tag, and the badge keeps its text.
        UserService.INSTANCE.getMSPriceAlertData(2, "")
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<MSPriceAlertData>() {
                    @Override
                    public void _onNext(MSPriceAlertData data) {
                        // data and both of its lists must be non-null, because addAll throws on
                        // null.
                        List<Object> alerts = new ArrayList<>();
                        alerts.addAll(data.getPriceAlerts());
                        alerts.addAll(data.getListAlerts());
                        setBadgeNum(alerts.size());

                    }

                    @Override
                    public void _onError(String err) {
                        Log.e("ALERTS", err);
                    }

                    @Override
                    public void _onSubscribe(Disposable mDisposal) {
                    }
                });
    }

    /**
     * Time of the last ACTION_DOWN inside the chart area, used to tell taps from presses.
     */
    long currentMS = System.currentTimeMillis();

    @Override
    public boolean onTouch(MotionEvent ev) {
        // Raw screen coordinates, which match the getLocationOnScreen values used in
        // isTouchPointInView.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        // mChartFragment must be non-null. A null chart container counts as outside, and the touch
        // is not consumed.
        if (isTouchPointInView(mChartFragment.mChartContainer, x, y)) {
            switch (ev.getAction()) {
                // Example: DOWN at 1000ms and UP at 1080ms is 80ms, under 100, so the footer
                // toggles and the UP is consumed. An UP at 1150ms falls out of the switch to the
                // gesture detector.
                case MotionEvent.ACTION_DOWN:
                    currentMS = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    if ((System.currentTimeMillis() - currentMS) < 100) {
                        filmstripAreaState = !filmstripAreaState;
                        showFilmstripArea(filmstripAreaState);
                        return true;
                    }
            }
            // Feeds the event to MyGestureDetector, where a fling can switch instruments.
            return myGestureDetector.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    /***
     * Point coordinates to determine whether in the view
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        // The vertical bounds come from the view. The horizontal range starts 25dp right of the
        // draw switch and spans the view's width minus 60dp. Example: with the switch at x=0,
        // dp2px(25)=50, dp2px(60)=120 and a width of 1000, x must be 50 to 930.
        if (view == null) {
            return false;
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int[] buttonViewLoca = new int[2];
        mDraw_switch.getLocationOnScreen(buttonViewLoca);
        int start_x = buttonViewLoca[0] + SystemUtil.dp2px(25);
        int left = start_x;
        int top = location[1];
        int right = left + view.getMeasuredWidth() - SystemUtil.dp2px(60);
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    /***
     * Left and right sliding monitor
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        /**
         * Pixel thresholds for onFling: the horizontal travel must exceed 120 and the horizontal
         * speed must exceed 200 per second.
         */
        private static final int SWIPE_MIN_DISTANCE = 120;
        private static final int SWIPE_MAX_OFF_PATH = 250;
        private static final int SWIPE_THRESHOLD_VELOCITY = 200;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Null events are handed to the superclass.
            if (e1 == null || e2 == null) {
                return super.onFling(e1, e2, velocityX, velocityY);
            }
            // Finger moving left, e.g. from x=600 to x=400 (200 > 120), moves to the next
            // filmstrip item.
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {   // 向左滑动
                // Stops at the end of the list: with 5 items and index 4, 4+1 >= 5 returns false.
                if (mListInstrumentResultsBean.size() == filmstripIndex) { //If already the last
                    return false;
                } else if ((filmstripIndex + 1) >= mListInstrumentResultsBean.size()) { // Determine if you have past the boundaries line.
                    return false;
                }
                // The index is advanced first, so updateChartData records the new position and
                // highlights it.
                InstrumentBean tmpInstrument = mListInstrumentResultsBean.get(++filmstripIndex).getInstrumentBasic();
                updateChartData(tmpInstrument, filmstripIndex);
                // A new chart fragment replaces the old one, entering from the right. The plain
                // commit must run before the fragment's state is saved, or it throws.
                mChartFragment = ChartPanel.newInstance(
                        lastInstrumentData,
                        AppSettings.INSTANCE.getLastPeriodicity());


                if (mChartFragment != null) {
                    FragmentManager fragmentManager = getFragmentManager();
                    if (null != fragmentManager) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.chart_fragment_right_enter, R.anim.chart_fragment_left_exit);
                        transaction.replace(R.id.fl_chart_panel, mChartFragment, "Fragment" + "[fl_chart_panel]");
                        transaction.commit();
                    }
                }

            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {    // 向右滑动
                // Stops at the first item, or when the index lies beyond the list.
                if (0 == filmstripIndex || filmstripIndex > mListInstrumentResultsBean.size()) { // If already the first one
                    return false;
                }
                // Steps back one item and records it through updateChartData.
                InstrumentBean tmpInstrument = mListInstrumentResultsBean.get(--filmstripIndex).getInstrumentBasic();
                updateChartData(tmpInstrument, filmstripIndex);
                mChartFragment = ChartPanel.newInstance(
                        lastInstrumentData,
                        AppSettings.INSTANCE.getLastPeriodicity());

                if (mChartFragment != null) {
                    FragmentManager fragmentManager = getFragmentManager();
                    if (null != fragmentManager) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // The animations mirror the leftward case, so the new chart enters from
                        // the left.
                        transaction.setCustomAnimations(R.anim.chart_fragment_left_enter, R.anim.chart_fragment_right_exit);
                        transaction.replace(R.id.fl_chart_panel, mChartFragment, "Fragment" + "[fl_chart_panel]");
                        transaction.commit();
                    }
                }
            }
            // Returns false after handling, so the fling is not reported as consumed.
            return false;
        }
    }


}
