/*
 * Runs the app's main screen in one of two layouts, picked by SystemUtil.isTabletDevice. On
 * phones, a navigation drawer swaps numbered section fragments into the details container through
 * openSection and getFragment. On tablets, a chart panel or multi-chart fragment fills
 * main_fragment above a bottom bar that shows the current list or screen and its sort columns.
 * Launch intents, new intents and deep links all pass through checkIntent to showChart or
 * parseDeepLinkIntent. On tablets, NotificationCenter events arrive in update();
 * getListInstruments then loads a list, feeds the charts and caches the sort state that the
 * ShowSort popup edits and saves through AppSettings.
 */
package com.lanvitra.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.adobe.marketing.mobile.MobileCore;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.ListService;
import com.lanvitra.data.ShoppingService;
import com.lanvitra.data.TaskHandler;
import com.lanvitra.data.UserService;
import com.lanvitra.data.api.RetrofitHelper;
import com.lanvitra.data.model.GDPRRequestBean;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListColumnDefinitionsBean;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.data.model.ListInstrumentResultsBean;
import com.lanvitra.data.model.ListInstrumentsBean;
import com.lanvitra.data.model.MSPriceAlertData;
import com.lanvitra.data.model.SearchBean;
import com.lanvitra.data.model.UserInitResponseBean;
import com.lanvitra.data.realtime.AlertsDataManager;
import com.lanvitra.data.realtime.RealtimeDataManager;
import com.lanvitra.ui.alerts.AlertBean;
import com.lanvitra.ui.alerts.AlertsFragment;
import com.lanvitra.ui.chart.ChartEventHandler;
import com.lanvitra.ui.chart.ChartListFragment;
import com.lanvitra.ui.chart.ChartsFragment;
import com.lanvitra.ui.chart.adapter.tablayout.ChecklistFragment;
import com.lanvitra.ui.chart.adapter.tablayout.FundamentalsFragment;
import com.lanvitra.ui.chart.adapter.tablayout.IndustrySectorFragment;
import com.lanvitra.ui.chart.adapter.tablayout.NewsFragment;
import com.lanvitra.ui.chart.adapter.tablayout.OwnershipFragment;
import com.lanvitra.ui.gdpr.GDPRService;
import com.lanvitra.ui.list.BaseRichListFragment;
import com.lanvitra.ui.list.InstrumentSortInfo;
import com.lanvitra.ui.list.ListFragmentPage;
import com.lanvitra.ui.list.ListRichListFragment;
import com.lanvitra.ui.list.ListsFragment;
import com.lanvitra.ui.login.PadWelcomeActivity;
import com.lanvitra.ui.login.WelcomeActivity;
import com.lanvitra.ui.market.MarketFragment;
import com.lanvitra.ui.padFullChart.ContainerPanel;
import com.lanvitra.ui.padFullChart.relatedInfo.snapshot.SymbolSnapshotComponent;
import com.lanvitra.ui.padListsAndScreens.PadListAndScreenActivity;
import com.lanvitra.ui.padMultiChart.MultiChartFragment;
import com.lanvitra.ui.screens.ScreensFragment;
import com.lanvitra.ui.settings.SettingsFragment;
import com.lanvitra.utils.ArrayWheelAdapter;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.GDPRUtils;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.SystemUtil;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.lanvitra.utils.ui.WheelView.view.WheelView;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the callback target for the navigation adapter, the chart, list and alert fragments,
 * the drawer and NotificationCenter. The fields below hold the cached phone section fragments and
 * the tablet list, chart and sort state that the pad methods share.
 */
public class MainActivity extends BaseActivity implements MainNavigationAdapter.ItemClickListener,
        ChartEventHandler, BaseRichListFragment.ChartListClickHandler,
        AlertsFragment.AlertsFragmentHandler, ChartsFragment.SearchGoToListHandler, AlertsFragment.TriggeredListListener, DrawerLayout.DrawerListener,
        NotificationCenter.Observer {

    /**
     * Hook that dispatchTouchEvent calls with every touch before normal dispatch; its boolean
     * result is ignored, so a listener can observe touches but cannot consume them.
     */
    public interface MyOnTouchListener {
        boolean onTouch(MotionEvent ev);
    }

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.navigationView)
    NavigationView mNavigationView;

    @BindView(R.id.recyclerViewMenu)
    RecyclerView mRecyclerView;

    private MainNavigationAdapter mMainNavigationAdapter;

    /**
     * Section fragments that getFragment creates lazily and then reuses. onInstrumentSelected,
     * onGoToList and onTriggeredAlertSelected overwrite or null these fields to force a fresh
     * instance on the next openSection.
     */
    private ChartListFragment mChartFragment;
    private ListFragmentPage mListFragment;
    private ListFragmentPage mScreensFragment;
    private SettingsFragment mSettingsFragment;
    private AlertsFragment mAlertsFragment;
    private MarketFragment mMarketFragment;

    /**
     * Holds the decor view's system UI flags as they were just before proceedFullScreen switched
     * to fullscreen.
     */
    int defaultVisibilityOfStatus;

    /**
     * On phones, the fragment last chosen by openSection, which is null for an unknown section
     * number. On tablets, the ContainerPanel or MultiChartFragment in main_fragment. update and
     * getListInstruments check for ContainerPanel before loading charts.
     */
    private Fragment mCurrentFragment;
    private ContainerPanel mFullChartFragment;
    private MultiChartFragment mMultiChartFragment;

    @BindView(R.id.pad_bottom)
    RelativeLayout pad_bottom;
    /**
     * Tablet list or screen currently shown. initPadView, update and getRecentSymbols set it, and
     * the sort popup buttons and reloadData read it back.
     */
    public ListExplorerBean.ListExplorerNodeBean mListExplorerNodeBean;
    public ListInstrumentsBean mListInstrumentsBean;
    public List<ListExplorerBean.ListExplorerNodeBean> mListExplorerNodeBeans = new ArrayList<>();
    public List<ListExplorerBean.ListExplorerNodeBean> mListRichNodesBeans = new ArrayList<>();
    /**
     * Instrument rows of the last loaded list, cleared and refilled at the end of each
     * getListInstruments; update() scans it to find the row index of a selected instrument.
     */
    public List<ListInstrumentBean> mListInstrumentResultsBean = new ArrayList<>();
    /**
     * Last list result from getListInstruments; it stays null until the first load succeeds, which
     * is why the sort line click returns early.
     */
    ListInstrumentResultsBean listInstrumentResultsBean;
    /**
     * Sort popup state: templates of the loaded list, one per instrument type, in server order;
     * sortType holds the spinner labels built from them in setSortData.
     */
    List<ListInstrumentResultsBean.ListTemplatesBean> mListTemplatesBean = new ArrayList<>();
    /**
     * Column definitions for the instrument type queried most recently; setSortData and each
     * spinner listener overwrite this one shared list.
     */
    List<ListColumnDefinitionsBean> definitionData = new ArrayList<>();
    /**
     * Rows for the three sort wheels; the first level's list leaves out each type's first column,
     * while the second and third keep it.
     */
    List<Map<String, String>> definitionName = new ArrayList<>();
    List<Map<String, String>> definitionName2 = new ArrayList<>();
    List<Map<String, String>> definitionName3 = new ArrayList<>();
    /**
     * Wheel row, sort direction and spinner row of each sort level already chosen, saved when Add
     * is pressed so the reopened popup can restore them.
     */
    List<Map<String, String>> addSort = new ArrayList<>();
    List<String> sortType = new ArrayList<>();
    @BindView(R.id.pad_listName)
    TextView mListNameTv;
    @BindView(R.id.pad_listType)
    TextView mListTypeTv;
    @BindView(R.id.main_fragment)
    public FrameLayout mMainFragment;
    @BindViews({R.id.radio_btFull, R.id.radio_btMulti})
    List<RadioButton> radioChartFragment;
    @BindView(R.id.radio_rg)
    public RadioGroup mRadioGroup;
    @BindView(R.id.radio_btFull)
    public RadioButton mFullRadioBtn;

    /**
     * Section number that initializeAdapter opens first; showChart sets it to 2 whenever a symbol
     * is supplied.
     */
    private int mDefaultSection = 1;

    @BindView(R.id.padSortLine)
    LinearLayout sortLine;

    @BindView(R.id.firstSort)
    TextView firstSortTv;

    @BindView(R.id.secondSort)
    TextView secondSortTv;

    @BindView(R.id.thirdSort)
    TextView thirdSortTv;

    @BindView(R.id.firstSort_line)
    LinearLayout firstSortLine;

    @BindView(R.id.secondSort_line)
    LinearLayout secondSortLine;

    @BindView(R.id.thirdSort_line)
    LinearLayout thirdSortLine;

    @BindView(R.id.padListButton)
    ImageView listButtonImageV;

    /**
     * Subscription of the most recent getListInstruments request.
     */
    Disposable mIDisposable;

    /**
     * At most one touch listener is held; registering replaces the previous one.
     */
    private MyOnTouchListener onTouchListener;
    private String TAG="LaunchActivity";
    /**
     * Number of sort levels shown in the popup, from 1 to 3. The sort line click sets it from the
     * server's sort ids, and each Add press raises it by one.
     */
    int SortCount = 1;
    /**
     * Either "fullChart" or "multiChart". It is used in fragment tags such as
     * "Fragment[multiChart]", which getListInstruments looks up to find the multi chart.
     */
    String tabName = "fullChart";

    static {
        // Loads the native library when the class is initialized, before any instance exists; if
        // loading fails, UnsatisfiedLinkError makes the class unusable.
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Tablets parse the intent before building the pad view. Phones first build the toolbar,
        // drawer and adapter, which opens the default section, so a deep link handled afterwards
        // finds a current fragment in place.
        if (SystemUtil.isTabletDevice(this)) {
            checkIntent(getIntent(), false);
            initPadView();
            // A tablet that is not logged in skips this here; the "login success" notification
            // calls initGcmSettings later through update().
            if (AppSettings.INSTANCE.hasLogin()) {
                initGcmSettings();
            }
        } else {
            initializeUi();
            initializeListeners();
            initializeAdapter();
            checkIntent(getIntent(), false);
            initGcmSettings();
            loadPriceAlerts();
            setupNavigationUpdateHandler();
            // Phones start locked to portrait; openSection frees the rotation only while the chart
            // section (2) is shown.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            UserService.INSTANCE.getUserData(new TaskHandler() {
                @Override
                public void onTaskDone(Object result) {
                    // The GDPR status is posted only when the prompt has been shown but not yet
                    // recorded; a successful post sets the updated flag, so later launches skip
                    // it, while a failed post leaves the flag unset and is retried on the next
                    // launch.
                    if (GDPRUtils.isGDPRShown() && !GDPRUtils.isGDPRUpdated())
                        updateGDPRStatus(AppSettings.INSTANCE.getLastUserId());
                }

                @Override
                public void onTaskFailed(String error) {

                }
            });

            PrivacyPolicyUpdateChecker.getInstance().checkIfPrivacyPolicyAccepted(getSupportFragmentManager());
        }
        // Runs on both layouts, independent of the tablet and phone branches above.
        ShoppingService.INSTANCE.getShoppingInfo();

        // When the NASDAQ realtime client is enabled, the feed is connected and listeners are
        // told; onResume repeats this and onStop disconnects.
        if (AppSettings.INSTANCE.getNASDAQClientTurnOn()) {
            RealtimeDataManager.INSTANCE.connect();
            NotificationCenter.INSTANCE.pushNotification("REALTIME_ENABLED_NOTIFICATION");
        }

        //Subscribe Alerts realtime data
        subscribeAlertsRealData();

    }

    /**
     * Creates one MediaPlayer for the alert sound and connects the alert feed. Each incoming alert
     * plays the sound only if alert sounds are enabled at that moment, because the setting is read
     * per alert, not once.
     */
    private void subscribeAlertsRealData() {
        MediaPlayer mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.alert);
        AlertsDataManager.INSTANCE.connect();
        AlertsDataManager.INSTANCE.subscribe(alertDataBean -> {
            if (AppSettings.INSTANCE.getAlertSounds())
                mPlayer.start();
        });
    }

    /**
     * Deep link rules: ListId wins; otherwise ScreenId is read and the type becomes Screen.
     * ListName selects the list branch and symbol the chart branch, and ListName takes precedence.
     * On a tablet, a link without an id is ignored, and the id must be numeric, since parseInt
     * throws on a non-numeric value.
     */
    private void parseDeepLinkIntent(Intent intent) {
        String actionStr = intent.getAction();
        Uri data = intent.getData();
        // Only VIEW intents that carry a data URI are parsed; anything else returns without
        // effect.
        if (actionStr == null || data == null) {
            return;
        }
        // UrlQuerySanitizer parses the query parameters of the whole URI, and getValue returns
        // null for a parameter that is absent.
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(data.toString());
        String listName = sanitizer.getValue("ListName");
        String symbol = sanitizer.getValue("symbol");
        String listId = sanitizer.getValue("ListId");
        // The type starts as List and switches to Screen only when ListId is missing; for example,
        // ScreenId=12 with no ListId gives listId "12" and type Screen.
        String type = "List";
        if (listId == null) {
            listId = sanitizer.getValue("ScreenId");
            type = "Screen";
        }
        if (listName != null) {
            if (SystemUtil.isTabletDevice(this)) {
                if (listId == null) {
                    return;
                }
                // Builds a non-folder node and saves it as the last selection with both list
                // indexes reset to 0, so the tablet opens at the first row. The notification then
                // hands the node to update(), which loads its instruments.
                ListExplorerBean.ListExplorerNodeBean mListExplorerNodeBean = new ListExplorerBean.ListExplorerNodeBean();
                mListExplorerNodeBean.setListId(Integer.parseInt(listId));
                mListExplorerNodeBean.setListType(type);
                mListExplorerNodeBean.setListTypeCode();
                mListExplorerNodeBean.setFolder(false);
                AppSettings.INSTANCE.setLastListId(mListExplorerNodeBean.getListId());
                AppSettings.INSTANCE.setLastListsOrScreens(mListExplorerNodeBean.getListType());
                AppSettings.INSTANCE.setLastListSelectedIndex(0);
                AppSettings.INSTANCE.setLastChartPanelSearchSelectedIndex(0);

                NotificationCenter.INSTANCE.pushNotification("UPDATE_MAINACTIVITY_NOTIFICATION", mListExplorerNodeBean);
            } else {
                // Opening section 1 makes mCurrentFragment the MarketFragment, which the casts
                // below rely on. The four known names select list indexes 4 to 7, matched ignoring
                // case; any other name leaves the index as it was.
                openSection(1);
                ((MarketFragment) mCurrentFragment).shouldHandleDeepLink = true;
                if (listName.equalsIgnoreCase("UpOnVolume")) {
                    ((MarketFragment) mCurrentFragment).indexOfListToBeShown = 4;
                } else if (listName.equalsIgnoreCase("DownOnVolume")) {
                    ((MarketFragment) mCurrentFragment).indexOfListToBeShown = 5;
                } else if (listName.equalsIgnoreCase("BreakingOutToday")) {
                    ((MarketFragment) mCurrentFragment).indexOfListToBeShown = 6;
                } else if (listName.equalsIgnoreCase("NearPivot")) {
                    ((MarketFragment) mCurrentFragment).indexOfListToBeShown = 7;
                }
            }
        } else if (symbol != null) {
            // Underscores in the symbol become ampersands before the search, so "A_B" is looked up
            // as "A&B".
            showChart(symbol.replace("_", "&"), AppSettings.INSTANCE.getLastPeriodicity(), false);
        }
    }

    /**
     * Posts the user's GDPR consent to the GDPR endpoint, composed with io_main for threading, and
     * marks the status updated only on success; errors are dropped.
     */
    private void updateGDPRStatus(String userId) {
        GDPRRequestBean gdprRequestBean = new GDPRRequestBean(MainActivity.this);
        String gdprUrl = RetrofitHelper.getGDPRURL();
        GDPRService.INSTANCE.updateGDPRStatus(gdprUrl, userId, gdprRequestBean).compose(RxSchedulersHelper.io_main()).subscribe(new RxOberverver<Object>() {
            @Override
            public void _onNext(@NonNull Object o) {
                Logger.w("GDPR terms update successful");
                GDPRUtils.setGDPRUpdated();
            }

            @Override
            public void _onError(String errorMessage) {
            }

            @Override
            public void _onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * Delegates to checkPlayServices and does not use its result.
     */
    private void initGcmSettings() {
        checkPlayServices();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // openChart is true here, so a symbol without an exact match still opens the chart
        // section. The new intent is not stored with setIntent, so getIntent keeps returning the
        // launch intent.
        checkIntent(intent, true);
    }

    /**
     * VIEW intents go to deep-link parsing. Any other intent is read for a "symbol" extra and a
     * "periodicity" extra, which defaults to -1 when absent.
     */
    private void checkIntent(Intent intent, boolean openChart) {
        if (intent != null) {
            if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW)) {
                parseDeepLinkIntent(intent);
            } else {
                String symbol = intent.getStringExtra("symbol");
                int periodicity = intent.getIntExtra("periodicity", -1);
                showChart(symbol, periodicity, openChart);
            }
        }
    }

    /**
     * Does nothing for a null symbol. Otherwise it searches for the symbol and takes only the
     * first result: a tablet pushes it to update(), while a phone opens the chart only when that
     * result's symbol equals the request ignoring case (for example "aapl" against "AAPL"). Search
     * failures are ignored.
     */
    private void showChart(String symbol, int periodicity, boolean openChartWindow) {
        if (symbol != null) {
            mDefaultSection = 2;
            // A negative periodicity means none was supplied, so the stored periodicity is left
            // unchanged.
            if (periodicity >= 0) {
                AppSettings.INSTANCE.setLastPeriodicity(periodicity);
            }
            InstrumentService.INSTANCE.getSearchData(symbol, new Callback<SearchBean>() {
                @Override
                public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                    SearchBean result = response.body();
                    if (result != null) {
                        List<InstrumentBean> foundStocks = result.getResults();
                        if (foundStocks != null && foundStocks.size() > 0) {
                            final InstrumentBean instrument = foundStocks.get(0);
                            if (SystemUtil.isTabletDevice(MainActivity.this)) {
                                //Open the ChartPanel and load symbol.
                                NotificationCenter.INSTANCE.pushNotification("UPDATE_MAINACTIVITY_NOTIFICATION", instrument);
                            } else {
                                if (symbol.equalsIgnoreCase(instrument.getSymbol())) {
                                    AppSettings.INSTANCE.setLastInstrument(instrument);
                                    // The change notification is pushed only when a chart fragment
                                    // exists and is attached to an activity.
                                    if (mChartFragment != null && mChartFragment.getActivity() != null) {
                                        NotificationCenter.INSTANCE.pushNotification("INSTRUMENT_CHAGED_NOTIFICATION");
                                    }
                                    openSection(2);
                                    return;
                                }
                            }
                        }
                    }
                    // Reached when there is no body, no result or no exact match on a phone; the
                    // chart section opens only when the caller asked for it. A tablet also reaches
                    // this after pushing the instrument.
                    if (openChartWindow) {
                        openSection(2);
                    }
                }

                @Override
                public void onFailure(Call<SearchBean> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Clears the title and makes the toolbar the action bar; the menu icon opens the drawer
     * through the listener set in initializeListeners.
     */
    private void initializeUi() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_menu);
    }

    public void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Null checks let this run when a drawer or toolbar view is absent from the inflated layout.
     */
    private void initializeListeners() {
        if (mDrawerLayout != null) {
            mDrawerLayout.addDrawerListener(this);
        }
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleDrawer();
                }
            });
        }
    }

    /**
     * Builds the drawer adapter with a footer holding the sign-out button and the app version. It
     * then opens mDefaultSection, so the adapter must be attached before openSection runs.
     */
    private void initializeAdapter() {
        mMainNavigationAdapter = new MainNavigationAdapter(this);

        View view =
                getLayoutInflater().inflate(R.layout.nav_footer, null, false);
        Button signOutButton = view.findViewById(R.id.btn_signout);
        signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signOut();
            }
        });

        TextView versionTextView = view.findViewById(R.id.tv_version);
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            String versionName = pi.versionName;
            // Production builds show "v" plus the version name; other server settings also append
            // the version code in parentheses.
            if (ServerSettings.INSTANCE.isProd())
                versionTextView.setText("v" + versionName);
            else {
                versionTextView.setText("v" + versionName + "(" + pi.versionCode + ")");
            }
        } catch (PackageManager.NameNotFoundException nnf) {
        }

        // The footer view is handed to the adapter, which presumably renders it below the menu
        // rows.
        mMainNavigationAdapter.setFooterView(view);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(horizontalLayoutManager);

        mMainNavigationAdapter.setClickListener(this);
        mRecyclerView.setAdapter(mMainNavigationAdapter);
        openSection(mDefaultSection);
    }

    /**
     * The clicked position is used directly as the section number (Market is 1), while
     * updateNavigationSelection highlights the same sections one index lower (Market is 0). The
     * drawer is toggled closed afterwards.
     */
    @Override
    public void onClick(View view, int position) {
        openSection(position);
        toggleDrawer();
    }

    /**
     * getFragment returns the cached or new section fragment, or null for an unknown number. In
     * that case nothing is replaced, but the toolbar height and orientation are still updated.
     */
    public void openSection(int section) {
        mCurrentFragment = getFragment(section);
        updateToolbarHeight(section);
        if (mCurrentFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Section 1 acts as the root, so the back stack is emptied; other sections are pushed
            // so Back returns to the previous section.
            if (section == 1) {
                clearBackStack();
            } else {
                transaction.addToBackStack(mCurrentFragment.toString());
            }
            // commitAllowingStateLoss lets this run from async callbacks even after state is
            // saved. The tag "Fragment[n]" records the section number.
            transaction.replace(R.id.detailsFragment, mCurrentFragment, "Fragment[" + section + "]");
            transaction.commitAllowingStateLoss();
        }
        try {
            // Executing the transaction at once makes findFragmentById return the new fragment
            // immediately after this call; any exception is only printed.
            getSupportFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the chart section may rotate; every other section, including an unknown one, is
        // locked to portrait.
        if (section == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Keeps the drawer highlight in step with whatever fragment a Back press reveals.
     */
    private void setupNavigationUpdateHandler() {
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                updateNavigationSelection();
            }
        });
    }

    /**
     * Maps the shown fragment type to a drawer row, from 0 for Market to 5 for Settings. List
     * pages choose Screens (3) or Lists (2) from isInScreens, and unmatched types leave the
     * highlight unchanged.
     */
    private void updateNavigationSelection() {
        Fragment currentFragment = this.getSupportFragmentManager().findFragmentById(R.id.detailsFragment);
        if (currentFragment != null) {
            if (currentFragment instanceof MarketFragment) {
                mMainNavigationAdapter.setSelectPos(0);
            } else if (currentFragment instanceof ChartListFragment) {
                mMainNavigationAdapter.setSelectPos(1);
            } else if (currentFragment instanceof ListsFragment) {
                mMainNavigationAdapter.setSelectPos(2);
            } else if (currentFragment instanceof ScreensFragment) {
                mMainNavigationAdapter.setSelectPos(3);
            } else if (currentFragment instanceof AlertsFragment) {
                mMainNavigationAdapter.setSelectPos(4);
            } else if (currentFragment instanceof SettingsFragment) {
                mMainNavigationAdapter.setSelectPos(5);
            } else if (currentFragment instanceof ListFragmentPage) {
                ListFragmentPage page = (ListFragmentPage) currentFragment;
                if (page.isInScreens()) {
                    mMainNavigationAdapter.setSelectPos(3);
                } else {
                    mMainNavigationAdapter.setSelectPos(2);
                }
            } else if (currentFragment instanceof ListRichListFragment) {
                ListRichListFragment page = (ListRichListFragment) currentFragment;
                if (page.isInScreens()) {
                    mMainNavigationAdapter.setSelectPos(3);
                } else {
                    mMainNavigationAdapter.setSelectPos(2);
                }
            }
        }
    }

    /**
     * Hides the action bar first, and isFullScreen derives the fullscreen state from that
     * visibility. Below API 16 the window flag is set; otherwise the current UI flags are saved
     * and the status bar is hidden.
     */
    public void proceedFullScreen() {
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        if (Build.VERSION.SDK_INT < 16) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            defaultVisibilityOfStatus = decorView.getSystemUiVisibility();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Shows the action bar again and clears fullscreen, using the window flag below API 16 and
     * SYSTEM_UI_FLAG_VISIBLE above it.
     */
    public void exitFullScreen() {
        if (getSupportActionBar() != null)
            getSupportActionBar().show();
        if (Build.VERSION.SDK_INT < 16) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Asks for confirmation. On OK it logs out, tracks the action, starts WelcomeActivity and
     * finishes this activity so Back cannot return to it; Cancel only closes the dialog.
     */
    private void signOut() {
        new AlertDialog.Builder(MainActivity.this)
                .setTitle("Sign Out")
                .setMessage("Do you want to Sign out?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //clean the data
                        AppSettings.INSTANCE.logout();
                        ADBManager.INSTANCE.trackAction("aboutSignOutButton");
                        Intent intent = new Intent(MainActivity.this, WelcomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNeutralButton("Cancel", null)
                .show();
    }

    /**
     * Closes the start drawer when it is open and opens it otherwise; without a drawer layout it
     * does nothing.
     */
    private void toggleDrawer() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Market and chart sections (1 and 2) get a 40dp toolbar and all others 56dp. The cast assumes
     * the toolbar's parent is an AppBarLayout.
     */
    private void updateToolbarHeight(int section) {
        if (mToolbar != null) {
            AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) mToolbar.getLayoutParams();
            if (section == 1 || section == 2) {
                toolbarLayoutParams.height = SystemUtil.dp2px(40);
            } else {
                toolbarLayoutParams.height = SystemUtil.dp2px(56);
            }
            mToolbar.setLayoutParams(toolbarLayoutParams);
        }
    }

    /**
     * Creates each section fragment once and reuses it afterwards; a reused Market fragment has
     * its pager reset. Lists and Screens start from default nodes with ids -1 and -2. The alerts
     * section refreshes the badge on every open, and unknown numbers return null.
     */
    private Fragment getFragment(int section) {
        switch (section) {
            case 1:
                if (mMarketFragment == null) {
                    mMarketFragment = new MarketFragment();
                } else {
                    mMarketFragment.resetPager();
                }
                return mMarketFragment;
            case 2:
                if (mChartFragment == null) {
                    mChartFragment = ChartListFragment.newInstance();
                }
                return mChartFragment;
            case 3:
                if (mListFragment == null) {
                    ListExplorerBean.ListExplorerNodeBean mDefaultNode = new ListExplorerBean.ListExplorerNodeBean();
                    mDefaultNode.setListType("List");
                    mDefaultNode.setListId(-1);
                    mDefaultNode.setName("List");
                    mListFragment = ListFragmentPage.newInstance(mDefaultNode, ListFragmentPage.ListInstanceType.LISTS);
                }
                return mListFragment;
            case 4:
                if (mScreensFragment == null) {
                    ListExplorerBean.ListExplorerNodeBean mDefaultNode = new ListExplorerBean.ListExplorerNodeBean();
                    mDefaultNode.setListType("Screen");
                    mDefaultNode.setListId(-2);
                    mDefaultNode.setName("Screens");
                    mScreensFragment = ListFragmentPage.newInstance(mDefaultNode, ListFragmentPage.ListInstanceType.SCREENS);
                }
                return mScreensFragment;
            case 5:
                loadPriceAlerts();
                if (mAlertsFragment == null) {
                    mAlertsFragment = new AlertsFragment();
                    mAlertsFragment.setAlertsListener(this);
                }
                return mAlertsFragment;
            case 6:
                if(mSettingsFragment == null) {
                    mSettingsFragment = new SettingsFragment();
                }
                return mSettingsFragment;
            default :
                return null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onFullScreenRequested() {
        proceedFullScreen();
    }

    @Override
    public void onFullScreenExited() {
        exitFullScreen();
    }

    /**
     * Fullscreen is inferred from the action bar: it counts as fullscreen only when the bar exists
     * and is hidden.
     */
    @Override
    public boolean isFullScreen() {
        return getSupportActionBar() != null && !getSupportActionBar().isShowing();
    }

    @Override
    public void onInstrumentSelected(List<ListInstrumentBean> foundStocks, int indexToBeOpened) {
        mChartFragment = ChartListFragment.newInstance(foundStocks, indexToBeOpened);
        openSection(2);
    }

    /**
     * On phones, the first Back key-down (repeat count 0) closes an open drawer and consumes the
     * event, so the press does not also pop a section. Tablets pass every key straight through.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!SystemUtil.isTabletDevice(this)) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                    return true;
                }
            }
            return super.dispatchKeyEvent(event);

        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * With a back stack, pops one entry and relocks portrait when a chart list fragment is found
     * in the details container. Without one, any MarketFragment may consume the press first;
     * otherwise the system handles Back.
     */
    @Override
    public void onBackPressed() {
        if (canGoBack()) {
            getSupportFragmentManager().popBackStack();
            if (getSupportFragmentManager().findFragmentById(R.id.detailsFragment) instanceof ChartListFragment) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // Refresh the snapshot title while a related-info page is shown.
            Fragment mSnapChild = getSupportFragmentManager().findFragmentById(R.id.pad_snapshot_frame);
            // Only these five related-info pages trigger the snapshot title refresh, and only when
            // the related panel holds a SymbolSnapshotComponent.
            if (mSnapChild instanceof ChecklistFragment || mSnapChild instanceof NewsFragment
                    || mSnapChild instanceof FundamentalsFragment || mSnapChild instanceof IndustrySectorFragment
                    || mSnapChild instanceof OwnershipFragment) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.related_panel);
                if (fragment instanceof SymbolSnapshotComponent) {
                    ((SymbolSnapshotComponent) fragment).setTitle();
                }
            }
        } else {
            // MarketFragment.onBackPressed returning true means it handled the press itself, so
            // the activity stays.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MarketFragment) {
                    if (((MarketFragment) fragment).onBackPressed()) {
                        return;
                    }
                }
            }
            // Let the system handle the Back button
            super.onBackPressed();
        }
    }

    /**
     * True when at least one section transaction is on the back stack.
     */
    private boolean canGoBack() {
        return getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is skipped once state is
     * saved, because FragmentManager throws on a pop at that point.
     */
    private void clearBackStack() {
        if (canGoBack() && !getSupportFragmentManager().isStateSaved()) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Fetches alert data and sets the drawer badge to the sum of list alerts and price alerts, so
     * 3 list alerts and 2 price alerts give 5. The badge changes only when both lists are
     * non-null; errors leave it as it was.
     */
    private void loadPriceAlerts() {
        UserService.INSTANCE.getMSPriceAlertData(2, "").compose(RxSchedulersHelper.io_main()).subscribe(new RxOberverver<MSPriceAlertData>() {
            @Override
            public void _onNext(@NonNull MSPriceAlertData listsAlertData) {
                if (listsAlertData.getListAlerts() != null && listsAlertData.getPriceAlerts() != null) {
                    int badge = listsAlertData.getListAlerts().size() + listsAlertData.getPriceAlerts().size();
                    mMainNavigationAdapter.setBadge(badge);
                }
            }

            @Override
            public void _onError(String errorMessage) {
            }

            @Override
            public void _onSubscribe(Disposable disposable) {
            }
        });

    }

    /**
     * Shown only on phones while the tips flag is set. Any dismissal clears the flag, so the
     * dialog appears once, and a tap anywhere on its custom view dismisses it; alpha 0 makes the
     * background fully transparent.
     */
    private void openSwipeTips() {
        if (AppSettings.INSTANCE.hasShowTips() && !SystemUtil.isTabletDevice(this)) {
            final MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.swipe_view, true)
                    .backgroundColor(Color.argb(0, 38, 39, 50))
                    .cancelable(true)
                    .dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            AppSettings.INSTANCE.setShowTips(false);
                        }
                    })
                    .build();
            View mView = dialog.getCustomView();
            if (mView != null) {
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();
        }
    }

    /**
     * Dismissing an alert in the alerts view recounts the badge.
     */
    @Override
    public void MAlertsViewAlertDismissed() {
        loadPriceAlerts();
    }

    /**
     * Always builds a fresh Lists page with the default List node (id -1) and the extra true
     * argument, replacing the cached one before opening section 3.
     */
    @Override
    public void onGoToList() {
        ListExplorerBean.ListExplorerNodeBean mDefaultNode = new ListExplorerBean.ListExplorerNodeBean();
        mDefaultNode.setListType("List");
        mDefaultNode.setListId(-1);
        mDefaultNode.setName("List");
        mListFragment = ListFragmentPage.newInstance(mDefaultNode, true, ListFragmentPage.ListInstanceType.LISTS);
        openSection(3);
    }

    /**
     * Searches the alert's symbol and takes the first result whose symbol is exactly equal, case
     * included. It stores that instrument and nulls the cached chart fragment, so getFragment
     * creates a new one; without a match nothing opens, and failures are only logged.
     */
    @Override
    public void onTriggeredAlertSelected(final AlertBean alert) {
        InstrumentService.INSTANCE.getSearchData(alert.getSymbol(), new Callback<SearchBean>() {
            @Override
            public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                if (response.body() != null) {
                    List<InstrumentBean> foundStocks = response.body().getResults();
                    for (InstrumentBean instrument : foundStocks) {
                        if (instrument.getSymbol().equals(alert.getSymbol())) {
                            AppSettings.INSTANCE.setLastInstrument(instrument);
                            mChartFragment = null;
                            openSection(2);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchBean> call, Throwable t) {
                Logger.i(t.getMessage());
            }
        });
    }

    /**
     * Runs on every slide step, keeping the status bar dark grey while the drawer moves;
     * onDrawerClosed restores the primary color.
     */
    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        setStatusBarColor(getResources().getColor(R.color.dark_grey));
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * Only on API 21 and later: the window must draw system bar backgrounds and drop the
     * translucent status flag, or setStatusBarColor has no visible effect.
     */
    private void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
        }
    }

    /*===============================
     * PAD
     * ==============================
     */

    public void initPadView(){
        // Builds the tablet screen. It restores the last list (type 1) or screen (any other
        // value), falling back to id 15 when the stored id is 0. The list loads only after the pad
        // user data request succeeds, because getListInstruments is called from that callback.
        setStatusBarColor(getResources().getColor(R.color.pad_main_background));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        int lastSelectType = AppSettings.INSTANCE.getLastListsOrScreens();
        int listId = lastSelectType == 1 ? AppSettings.INSTANCE.getLastListId() : AppSettings.INSTANCE.getLastScreenId();
        if (listId == 0) {
            listId = 15;
        }
        ListExplorerBean.ListExplorerNodeBean listExplorerNodeBean = new ListExplorerBean.ListExplorerNodeBean();
        listExplorerNodeBean.setListType(lastSelectType == 1 ? "List" : "Screen");
        listExplorerNodeBean.setListId(listId);
        mListExplorerNodeBean = listExplorerNodeBean;
        UserService.INSTANCE.getPadUserData().enqueue(new Callback<UserInitResponseBean>() {
            @Override
            public void onResponse(@NonNull Call<UserInitResponseBean> call, @NonNull Response<UserInitResponseBean> response) {
                UserInitResponseBean result = response.body();
                // A null body or a failed request leaves the bottom bar and chart list unloaded
                // until a later notification triggers a load.
                if (result != null) {
                    UserService.INSTANCE.generateUserDataLookup(result);
                    AppSettings.INSTANCE.setLastUserId(result.getUserId());
                    AppSettings.INSTANCE.setLastUserInitializationData(result);
                    getListInstruments(mListExplorerNodeBean);
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserInitResponseBean> call, @NonNull Throwable t) {

            }
        });

        // The full chart panel is placed before the orientation is locked to landscape.
        initCurrentFragment();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        listButtonImageV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                //得到x和y的坐标
                int x = location[0];
                // Passes the button's screen x, its horizontal center and its y; a 100px-wide
                // button at x=400 gives center 450.
                int center = location[0]+v.getWidth()/2;
                int y = location[1];
                Intent intent = new Intent(MainActivity.this, PadListAndScreenActivity.class);
                intent.putExtra("x",x);
                intent.putExtra("center",center);
                intent.putExtra("y",y);
                startActivity(intent);
            }
        });

        sortLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until a list has loaded. Each click rebuilds the popup data from the
                // last result, and SortCount is reset from the server's sort ids only when
                // templates exist; otherwise it keeps its previous value.
                if (listInstrumentResultsBean == null) {
                    return;
                }
                addSort.clear();
                definitionName.clear();
                definitionName2.clear();
                definitionName3.clear();
                sortType.clear();
                if (listInstrumentResultsBean.getListTemplates()!=null&&listInstrumentResultsBean.getListTemplates().size()>0) {
                    SortCount = listInstrumentResultsBean.getSortMSItemIds().size();
                    setSortData();
                }
                ShowSort(SortCount, false);
            }
        });

        if (mRadioGroup!=null) {
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                    // Each check creates a new fragment. Returning to the full chart while the
                    // node is "Recent Symbols" fetches the recent symbols again, since that list
                    // goes through getRecentSymbols rather than a direct id.
                    switch (checkId) {
                        case R.id.radio_btFull:
                            mCurrentFragment = ContainerPanel.newInstance();
                            tabName = "fullChart";
                            if(mListExplorerNodeBean!=null&&mListExplorerNodeBean.getName()!=null &&(mListExplorerNodeBean.getName().equals("Recent Symbols"))) {
                                getRecentSymbols(1,-1);
                            }
                            break;
                        case R.id.radio_btMulti:
                            mCurrentFragment = MultiChartFragment.newInstance();
                            tabName = "multiChart";
                            break;
                    }
                    if (mCurrentFragment!=null){
                        FragmentManager fm = getSupportFragmentManager();
                        // The whole back stack is popped before the replace, so switching between
                        // full and multi chart leaves nothing to go back to.
                        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        FragmentTransaction transaction = fm.beginTransaction();
                        transaction.replace(R.id.main_fragment, mCurrentFragment, "Fragment[" + tabName + "]");
                        transaction.commitAllowingStateLoss();
                    }
                }
            });
        }
    }

    @Override
    protected void onStart() {
        // Login is checked on every start. Tablet observers are added here and removed in onStop,
        // so notifications pushed while the activity is stopped never reach update().
        super.onStart();
        showLoginActivity();
        if (SystemUtil.isTabletDevice(this)) {
            NotificationCenter.INSTANCE.addObserver("UPDATE_MAINACTIVITY_NOTIFICATION", this);
            NotificationCenter.INSTANCE.addObserver("PADLOGIN_SUCCESS_UPDATE_MAINACTIVITY", this);
            NotificationCenter.INSTANCE.addObserver("PAD_RELOAD_INSTRUMENT_DATA", this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (SystemUtil.isTabletDevice(MainActivity.this)) {
            NotificationCenter.INSTANCE.removeObserver(this);
        }

        // Disconnects the realtime feed whenever the activity stops; onResume reconnects it.
        if (AppSettings.INSTANCE.getNASDAQClientTurnOn()) {
            RealtimeDataManager.INSTANCE.disconnect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells listeners the app resumed and starts an Adobe Mobile SDK lifecycle session, which
        // onPause pauses.
        NotificationCenter.INSTANCE.pushNotification("APPLICATION_DID_RESUME_NOTIFICATION");
        MobileCore.lifecycleStart(null);

        if (AppSettings.INSTANCE.getNASDAQClientTurnOn()) {
            RealtimeDataManager.INSTANCE.connect();
            NotificationCenter.INSTANCE.pushNotification("REALTIME_ENABLED_NOTIFICATION");
        }
    }

    @Override
    protected void onPause() {
        MobileCore.lifecyclePause();
        super.onPause();
    }


    /**
     * Always reports success.
     */
    private boolean checkPlayServices() {
        return true;
    }

    public void setPadBottomState(boolean state){
        if (pad_bottom!=null) {
            // GONE removes the bar from layout entirely instead of leaving an empty gap.
            pad_bottom.setVisibility(state? View.VISIBLE:View.GONE);
        }
    }


    /**
     * Puts a fresh ContainerPanel in main_fragment, tagged with the current tabName, which is
     * "fullChart" unless the radio group has changed it.
     */
    private void initCurrentFragment() {
        mCurrentFragment = ContainerPanel.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.main_fragment, mCurrentFragment,"Fragment["+tabName+"]");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides one fragment and adds or shows the other, so both stay alive and keep their state
     * instead of being replaced. commit is used rather than commitAllowingStateLoss.
     */
    private void switchContent(Fragment from, Fragment to) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This local shadows the field, so the field tabName is not changed here.
        String tabName = "fullChart";
        if (from instanceof ContainerPanel){
            tabName="fullChart";
        }else {
            tabName = "multiChart";
        }
        if (!to.isAdded()) {
            // 先隐藏当前的Fragment，add下一个到Activity中
            transaction.hide(from).add(R.id.main_fragment, to,"Fragment["+tabName+"]").commit();
        } else {
            // 先隐藏当前的Fragment，然后显示下一个
            transaction.hide(from).show(to).commit();
        }
    }

    public void showLoginActivity() {
        // A missing login opens PadWelcomeActivity on either layout; a logged-in tablet instead
        // checks that the privacy policy has been accepted.
        if (!AppSettings.INSTANCE.hasLogin()) {
            startActivity(new Intent(this, PadWelcomeActivity.class));
        } else if (SystemUtil.isTabletDevice(this)) {
            PrivacyPolicyUpdateChecker.getInstance().checkIfPrivacyPolicyAccepted(getSupportFragmentManager());
        }
    }

    /**
     * Dispatches on the notification payload. An instrument loads in the chart panel. A node with
     * id -1 goes through the recent-symbols lookup, and any other node becomes current and is
     * loaded. "ALERTS-TOTAL:n" sets the badge, "login success" rebuilds the pad view, and
     * "reloadData" refreshes. Instrument and badge updates are ignored unless the current fragment
     * is a ContainerPanel.
     */
    @Override
    public void update(Object arg) {
        if (arg instanceof InstrumentBean){
            InstrumentBean mInstrumentBean = (InstrumentBean)arg;
            Log.i(TAG, "update: "+mInstrumentBean.getName());
            if (mCurrentFragment instanceof ContainerPanel){
                ContainerPanel mContainerPanel = (ContainerPanel)mCurrentFragment;
                for (int i=0;i<mListInstrumentResultsBean.size();i++){
                    // The loop does not stop at the first match, so the last equal row's index is
                    // the one stored.
                    if (mListInstrumentResultsBean.get(i).getInstrumentBasic().equals(mInstrumentBean)){
                        AppSettings.INSTANCE.setLastChartPanelIndex(i);
                    }
                }
                mContainerPanel.loadChart(mInstrumentBean,AppSettings.INSTANCE.getLastChartPanelSearchSelectedIndex());
            }
        }else if (arg instanceof ListExplorerBean.ListExplorerNodeBean){
            ListExplorerBean.ListExplorerNodeBean mListExplorerNodeBean = (ListExplorerBean.ListExplorerNodeBean)arg;
            if (mListExplorerNodeBean.getListId()==-1){
                getRecentSymbols(1,-1);
            }else {
                this.mListExplorerNodeBean=mListExplorerNodeBean;
                getListInstruments(mListExplorerNodeBean);
                if (mCurrentFragment instanceof ContainerPanel){
                    ContainerPanel mainFragment = (ContainerPanel)mCurrentFragment;
                    mainFragment.showFilmstripArea(true);
                }
            }
        } else if (arg instanceof String && ((String) arg).startsWith("ALERTS-TOTAL:")) {
            if (mCurrentFragment instanceof ContainerPanel){
                ContainerPanel mainFragment = (ContainerPanel)mCurrentFragment;
                // Strips the prefix and parses the rest, so "ALERTS-TOTAL:7" sets a badge of 7; a
                // non-numeric remainder throws NumberFormatException.
                int iApearAlertNumber = Integer.parseInt(((String) arg).replace("ALERTS-TOTAL:", ""));
                Log.i("ALERTS", String.format("Set badge num: %d", iApearAlertNumber));
                mainFragment.setBadgeNum(iApearAlertNumber);
            }
        }else if (arg instanceof String && ((String) arg).equals("login success")){
            initPadView();
            PrivacyPolicyUpdateChecker.getInstance().checkIfPrivacyPolicyAccepted(getSupportFragmentManager());
            initGcmSettings();
        } else if (arg instanceof String && ((String)arg).equals("reloadData")) {
            reloadData();
        }
    }

    /**
     * Refreshes only when the stored last list id equals the current node's id; for example,
     * stored 15 and current 15 reloads, while stored 15 and current 20 does nothing. Id -1 goes
     * through the recent-symbols lookup.
     */
    private void reloadData() {
        if (AppSettings.INSTANCE.getLastListId() == mListExplorerNodeBean.getListId()) {
            if (mListExplorerNodeBean.getListId() == -1) {
                getRecentSymbols(1, -1);
            }
            else {
                getListInstruments(mListExplorerNodeBean);
            }
        }
    }

    /**
     * Id 0 blanks both labels and skips the request. Otherwise the type label is set at once, and
     * the name arrives asynchronously, with "Recent Symbols" shown as "All Recent Symbols".
     */
    private void loadBottomCurrentListOrScreen(int listType, int listId){
        if (listId==0){
            mListTypeTv.setText("");
            mListNameTv.setText("");
            return ;
        }
        mListTypeTv.setText(listType == Constants.ListType.LIST? "List:":"Screen:");
        ListService.INSTANCE.getListInstrumentsDataCallback(listType, listId, new Callback<ListInstrumentsBean>() {
            @Override
            public void onResponse(Call<ListInstrumentsBean> call, Response<ListInstrumentsBean> response) {
                if (response.body() == null) {
                    return;
                }
                String name = response.body().getListInstrumentResults().getName();
                if (name!=null&&name.equals("Recent Symbols")){
                    mListNameTv.setText("All Recent Symbols");
                }else {
                    mListNameTv.setText(name);
                }
            }
            @Override
            public void onFailure(Call<ListInstrumentsBean> call, Throwable t) {
            }
        });
    }

    /**
     * Walks the list explorer, starting from (1, -1). The first node named "Activity Lists"
     * triggers a second request for that folder. The first "Recent Symbols" node becomes current,
     * updates the bottom bar and loads its instruments; every other node is skipped.
     */
    private void getRecentSymbols(int listType, int listId){
        ListService.INSTANCE.getListExplorerData(listType, listId).compose(RxSchedulersHelper.io_main()).subscribe(new RxOberverver<ListExplorerBean>() {
            @Override
            public void _onNext(@NonNull ListExplorerBean mListRichExplorerBean) {
                List<ListExplorerBean.ListExplorerNodeBean> nodes = mListRichExplorerBean.getListExplorerNodes();
                for (ListExplorerBean.ListExplorerNodeBean listExplorerNodeBean : nodes) {
                    if (listExplorerNodeBean.getName().equals("Activity Lists")){
                        getRecentSymbols(listExplorerNodeBean.getListType(),listExplorerNodeBean.getListId());
                        break;
                    }else if (listExplorerNodeBean.getName().equals("Recent Symbols")){
                        mListExplorerNodeBean = listExplorerNodeBean;
                        loadBottomCurrentListOrScreen(listExplorerNodeBean.getListType(),listExplorerNodeBean.getListId());
                        getListInstruments(mListExplorerNodeBean);
                        break;
                    }else {
                        continue;
                    }
                }
            }

            @Override
            public void _onError(String errorMessage) {
                Logger.i(errorMessage);
            }

            @Override
            public void _onSubscribe(Disposable disposable) {

            }
        });
    }

    /**
     * Builds the sort popup with three wheel-and-spinner columns. SortCount decides how many
     * columns are visible, and Add is hidden at 3. The wheels wrap the live definitionName lists,
     * so refilling a list in a spinner listener and invalidating its wheel changes the rows shown.
     */
    public void ShowSort(int SortCount,boolean IsMoreSort){
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_list_sort, null);
        WheelView wheelView1 = view.findViewById(R.id.wheelView1);
        WheelView wheelView2 = view.findViewById(R.id.wheelView2);
        WheelView wheelView3 = view.findViewById(R.id.wheelView3);
        LinearLayout addSortView = view.findViewById(R.id.sort_add);
        LinearLayout sureSort = view.findViewById(R.id.sort_done);
        TextView sortDefault = view.findViewById(R.id.sort_Default);
        ImageView img_Sort = view.findViewById(R.id.sort_iv);
        Spinner spinner1 = view.findViewById(R.id.sort_Spinner1);
        Spinner spinner2 = view.findViewById(R.id.sort_Spinner2);
        Spinner spinner3 = view.findViewById(R.id.sort_Spinner3);
        // All three spinners share one adapter over sortType, so their rows line up with the
        // templates only when every template type produced a label.
        ArrayAdapter<String> sortArrayList = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sortType);
        sortArrayList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(sortArrayList);
        spinner2.setAdapter(sortArrayList);
        spinner3.setAdapter(sortArrayList);
        ConstraintLayout constraintLayout2 = view.findViewById(R.id.popupwindow_ConstraintLayout2);
        ConstraintLayout constraintLayout3 = view.findViewById(R.id.popupwindow_ConstraintLayout3);
        ConstraintLayout.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams) img_Sort.getLayoutParams();

        if (SortCount==1){
            constraintLayout2.setVisibility(View.GONE);
            constraintLayout3.setVisibility(View.GONE);
            addSortView.setVisibility(View.VISIBLE);
        }else if(SortCount==2){
            constraintLayout2.setVisibility(View.VISIBLE);
            constraintLayout3.setVisibility(View.GONE);
            addSortView.setVisibility(View.VISIBLE);
        }else if(SortCount==3){
            constraintLayout2.setVisibility(View.VISIBLE);
            constraintLayout3.setVisibility(View.VISIBLE);
            addSortView.setVisibility(View.GONE);
        }
        wheelView1.setCyclic(false);
        wheelView3.setCyclic(false);
        wheelView2.setCyclic(false);
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(definitionName); //creates an array of strings to be adapted
        ArrayWheelAdapter arrayWheelAdapter2 = new ArrayWheelAdapter(definitionName2); //creates an array of strings to be adapted
        ArrayWheelAdapter arrayWheelAdapter3 = new ArrayWheelAdapter(definitionName3); //creates an array of strings to be adapted
        wheelView1.setAdapter(arrayWheelAdapter);
        wheelView2.setAdapter(arrayWheelAdapter2);
        wheelView3.setAdapter(arrayWheelAdapter3);
        // With templates present, IsMoreSort restores the positions saved by Add; otherwise the
        // positions come from the server sort of the loaded list.
        if (listInstrumentResultsBean.getListTemplates()!=null&&listInstrumentResultsBean.getListTemplates().size()>0) {
            if (IsMoreSort) {
                if (SortCount == 2) {
                    wheelView1.setCurrentItem(Integer.parseInt(addSort.get(0).get("CurrentItem")));
                    wheelView1.setChangeSort(Integer.parseInt(addSort.get(0).get("ChangeSort")));
                    spinner1.setSelection(Integer.parseInt(addSort.get(0).get("Selection")), true);
                } else if (SortCount == 3) {
                    wheelView1.setCurrentItem(Integer.parseInt(addSort.get(0).get("CurrentItem")));
                    wheelView1.setChangeSort(Integer.parseInt(addSort.get(0).get("ChangeSort")));
                    spinner1.setSelection(Integer.parseInt(addSort.get(0).get("Selection")), true);
                    wheelView2.setCurrentItem(Integer.parseInt(addSort.get(1).get("CurrentItem")));
                    wheelView2.setChangeSort(Integer.parseInt(addSort.get(1).get("ChangeSort")));
                    spinner2.setSelection(Integer.parseInt(addSort.get(1).get("Selection")), true);
                }
            }else {
                // Returns before the popup is shown when no column definitions exist.
                if (definitionData==null){ return;}
                if (definitionData.size()>0){
                    for (int m = 0; m < definitionData.size(); m++) {
                        for (int n = 0; n < listInstrumentResultsBean.getSortMSItemIds().size(); n++) {
                            if (definitionData.get(m).getMsItemId() == listInstrumentResultsBean.getSortMSItemIds().get(n)) {
                                switch (n){
                                    case 0:
                                        // The first wheel's list leaves out column 0, so
                                        // definition index m sits at row m-1 there; wheels 2 and 3
                                        // keep it, so they use m. For example, index 3 is row 2 on
                                        // wheel 1 but row 3 on wheel 2.
                                        wheelView1.setCurrentItem(m-1);
                                        wheelView1.setChangeSort(listInstrumentResultsBean.getSortIsDescList().get(n));
                                        spinner1.setSelection(listInstrumentResultsBean.getSortInstrumentTypes().get(n));
                                        break;
                                    case 1:
                                        wheelView2.setCurrentItem(m);
                                        wheelView2.setChangeSort(listInstrumentResultsBean.getSortIsDescList().get(n));
                                        spinner2.setSelection(listInstrumentResultsBean.getSortInstrumentTypes().get(n));
                                        break;
                                    case 2:
                                        wheelView3.setCurrentItem(m);
                                        wheelView3.setChangeSort(listInstrumentResultsBean.getSortIsDescList().get(n));
                                        spinner3.setSelection(listInstrumentResultsBean.getSortInstrumentTypes().get(n));
                                        break;
                                }
                            }
                        }
                    }
                }
                // Maps each sort level's instrument type to the template position holding that
                // type and selects that spinner row. With templates [Stock(0), Index(2)], a level
                // of type 2 selects row 1.
                for (int j = 0; j < listInstrumentResultsBean.getListTemplates().size(); j++) {
                    for (int k = 0; k < listInstrumentResultsBean.getSortInstrumentTypes().size(); k++) {
                        if (listInstrumentResultsBean.getListTemplates().get(j).getInstrumentType() == listInstrumentResultsBean.getSortInstrumentTypes().get(k)) {
                            switch (k) {
                                case 0:
                                    spinner1.setSelection(j, true);
                                    break;
                                case 1:
                                    spinner2.setSelection(j, true);
                                    break;
                                case 2:
                                    spinner3.setSelection(j, true);
                                    break;
                            }
                        }
                    }
                }
            }

            // A new type selection rebuilds that level's wheel rows from the chosen type's
            // columns. Wheel 1 again leaves out the first column so its rows stay aligned with
            // setSortData.
            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    definitionName.clear();
                    // getSortType turns the label back into a type code, and the result overwrites
                    // the shared definitionData.
                    definitionData = AppSettings.INSTANCE.getColumnListForInstrumentType(getSortType(sortType.get(position)), mListTemplatesBean, true, true);
                    for (int OneIndex = 0; OneIndex < definitionData.size(); OneIndex++) {
                        Map<String, String> map = new HashMap<>();
                        map.put("Name", definitionData.get(OneIndex).getName());
                        map.put("MsId",String.valueOf(definitionData.get(OneIndex).getMsItemId()));
                        if (OneIndex!=0) {
                            definitionName.add(map);
                        }
                    }
                    wheelView1.invalidate();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    definitionName2.clear();
                    definitionData = AppSettings.INSTANCE.getColumnListForInstrumentType(getSortType(sortType.get(position)), mListTemplatesBean, true, true);
                    for (int OneIndex = 0; OneIndex < definitionData.size(); OneIndex++) {
                        Map<String, String> map = new HashMap<>();
                        map.put("Name", definitionData.get(OneIndex).getName());
                        map.put("MsId",String.valueOf(definitionData.get(OneIndex).getMsItemId()));
                        definitionName2.add(map);
                    }
                    wheelView2.invalidate();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    definitionName3.clear();
                    definitionData = AppSettings.INSTANCE.getColumnListForInstrumentType(getSortType(sortType.get(position)), mListTemplatesBean, true, true);
                    for (int OneIndex = 0; OneIndex < definitionData.size(); OneIndex++) {
                        Map<String, String> map = new HashMap<>();
                        map.put("Name", definitionData.get(OneIndex).getName());
                        map.put("MsId",String.valueOf(definitionData.get(OneIndex).getMsItemId()));
                        definitionName3.add(map);
                    }
                    Logger.i(sortType.get(position)+definitionName3.toString());

                    wheelView3.invalidate();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        // Measuring with UNSPECIFIED gives the popup's natural size before it is shown. The x
        // offset then centres it over the sort line: left 300, width 200 and popup width 400 give
        // 300 - 200 + 100 = 200.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        ConstraintLayout constraintLayout = view.findViewById(R.id.popupwindow_ConstraintLayout1);
        int xoffsetInPixels = (sortLine.getLeft() - view.getMeasuredWidth() / 2)+sortLine.getWidth()/2;
        int constraintLayoutWidth = constraintLayout.getMeasuredWidth();
        // A column exactly 200dp wide switches all three wheels to their small mode; any other
        // width uses the normal mode.
        if (SystemUtil.px2dp(constraintLayoutWidth)==200){
            wheelView1.setIsSmall(true);
            wheelView2.setIsSmall(true);
            wheelView3.setIsSmall(true);
        }else {
            wheelView1.setIsSmall(false);
            wheelView2.setIsSmall(false);
            wheelView3.setIsSmall(false);
        }
        // Three columns shift the popup left by one column width and move the arrow two widths in;
        // two columns shift half a width and move it one width. For a 300px column and SortCount
        // 2, x drops by 150 and the arrow margin is 300.
        if (SortCount==3){
            xoffsetInPixels = xoffsetInPixels - constraintLayoutWidth;
            imageLayoutParams.setMargins(constraintLayoutWidth*2,0,0,0);
            img_Sort.setLayoutParams(imageLayoutParams);
        }else if(SortCount==2){
            xoffsetInPixels = xoffsetInPixels - constraintLayoutWidth/2;
            imageLayoutParams.setMargins(constraintLayoutWidth,0,0,0);
            img_Sort.setLayoutParams(imageLayoutParams);
        }


        int bottomHeight = pad_bottom.getMeasuredHeight();
        // Sets the popup's top so that its bottom ends 10dp below the top of the bottom bar. For
        // example, with a 1600px screen, a 100px bar, a 500px popup and 10dp as 20px, y = 1600 -
        // 100 - 500 + 20 = 1020.
        int yoffsetInPixels = SystemUtil.getScreenHeight(this) - bottomHeight - view.getMeasuredHeight() + SystemUtil.dp2px(10);
        PopupWindow popupwindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupwindow.setWidth(view.getMeasuredWidth());
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        // A non-null background drawable is needed for outside touches to dismiss the popup on
        // older platform versions.
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        popupwindow.setClippingEnabled(false);
        popupwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupwindow.setSoftInputMode(32); //WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        popupwindow.showAtLocation(pad_bottom, Gravity.NO_GRAVITY, xoffsetInPixels, yoffsetInPixels);

        // Saves the wheel row, direction and spinner row of the levels shown so far, then raises
        // SortCount and reopens the popup in restore mode. With two levels, the press is refused
        // while the second wheel shows "None"; with three, the button is hidden.
        addSortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.addSort.clear();
                if (SortCount==2&&definitionName2.size()>0&&definitionName2.get(wheelView2.getCurrentItem()).get("Name").equals("None")){
                    return;
                }else if (SortCount==1){
                    Map<String, String> map = new HashMap<>();
                    map.put("CurrentItem", String.valueOf(wheelView1.getCurrentItem()));
                    map.put("ChangeSort", String.valueOf(wheelView1.getChangeSort()));
                    map.put("Selection", String.valueOf(spinner1.getSelectedItemPosition()));
                    MainActivity.this.addSort.add(0,map);
                }else if (SortCount==2){
                    Map<String, String> map = new HashMap<>();
                    map.put("CurrentItem", String.valueOf(wheelView1.getCurrentItem()));
                    map.put("ChangeSort", String.valueOf(wheelView1.getChangeSort()));
                    map.put("Selection", String.valueOf(spinner1.getSelectedItemPosition()));
                    MainActivity.this.addSort.add(0,map);

                    Map<String, String> map2 = new HashMap<>();
                    map2.put("CurrentItem", String.valueOf(wheelView2.getCurrentItem()));
                    map2.put("ChangeSort", String.valueOf(wheelView2.getChangeSort()));
                    map2.put("Selection", String.valueOf(spinner2.getSelectedItemPosition()));
                    MainActivity.this.addSort.add(1,map2);
                }
                MainActivity.this.SortCount++;
                popupwindow.dismiss();
                ShowSort(MainActivity.this.SortCount,true);
            }
        });
        // Resets the stored sort for system or user lists, then reloads; the reload writes the
        // server's resulting sort back into AppSettings.
        sortDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettings.INSTANCE.resetSystemListSortInfo(MainActivity.this.mListExplorerNodeBean.isSystemNode());
                popupwindow.dismiss();
                getListInstruments(mListExplorerNodeBean);
            }
        });

        // Without templates the popup just closes. Otherwise it builds one sort entry per visible
        // level from the spinner's template type, the wheel row's MsId and name, and the wheel's
        // direction.
        sureSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListTemplatesBean==null||mListTemplatesBean.size()<=0){
                    popupwindow.dismiss();
                    return;
                }
                List<InstrumentSortInfo> mInstrumentSortInfos = AppSettings.INSTANCE.getSortInfoForListId(mListExplorerNodeBean.getListId(), mListExplorerNodeBean.isSystemNode());
                InstrumentSortInfo mTestInstrumentSortInfo1 = new InstrumentSortInfo();
                mTestInstrumentSortInfo1.setSelectedInstrumentType(mListTemplatesBean.get(spinner1.getSelectedItemPosition()).getInstrumentType());
                // The first level reads from definitionName, the same list its wheel shows, so the
                // current row indexes it directly.
                mTestInstrumentSortInfo1.setSelectedId(Integer.valueOf(definitionName.get(wheelView1.getCurrentItem()).get("MsId")));
                mTestInstrumentSortInfo1.setSelectedIdName(definitionName.get(wheelView1.getCurrentItem()).get("Name"));
                mTestInstrumentSortInfo1.setSortDirection(wheelView1.getChangeSort());
                InstrumentSortInfo mTestInstrumentSortInfo2 = new InstrumentSortInfo();
                if (SortCount>=2){
                    mTestInstrumentSortInfo2.setSelectedInstrumentType(mListTemplatesBean.get(spinner2.getSelectedItemPosition()).getInstrumentType());
                    mTestInstrumentSortInfo2.setSelectedId(Integer.parseInt(definitionName2.get(wheelView2.getCurrentItem()).get("MsId")));
                    mTestInstrumentSortInfo2.setSelectedIdName(definitionName2.get(wheelView2.getCurrentItem()).get("Name"));
                    mTestInstrumentSortInfo2.setSortDirection(wheelView2.getChangeSort());
                }
                InstrumentSortInfo mTestInstrumentSortInfo3 = new InstrumentSortInfo();
                if (SortCount==3){
                    mTestInstrumentSortInfo3.setSelectedInstrumentType(mListTemplatesBean.get(spinner3.getSelectedItemPosition()).getInstrumentType());
                    mTestInstrumentSortInfo3.setSelectedId(Integer.parseInt(definitionName3.get(wheelView3.getCurrentItem()).get("MsId")));
                    mTestInstrumentSortInfo3.setSelectedIdName(definitionName3.get(wheelView3.getCurrentItem()).get("Name"));
                    mTestInstrumentSortInfo3.setSortDirection(wheelView3.getChangeSort());
                }

                // Merges by the stored list's size: existing slots are replaced with set and
                // missing ones are appended with add. One stored entry with SortCount 3 ends with
                // three entries; three stored entries with SortCount 1 replace only the first and
                // keep the other two.
                if (AppSettings.INSTANCE.getSortInfoForListId(mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode()).size()==1){
                    if (SortCount==1){
                            mInstrumentSortInfos.set(0,mTestInstrumentSortInfo1);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                    }else if (SortCount==2){
                        mInstrumentSortInfos.set(0,mTestInstrumentSortInfo1);
                        mInstrumentSortInfos.add(1,mTestInstrumentSortInfo2);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                    }else if (SortCount==3){
                        mInstrumentSortInfos.set(0,mTestInstrumentSortInfo1);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                        mInstrumentSortInfos.add(1,mTestInstrumentSortInfo2);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                        mInstrumentSortInfos.add(2,mTestInstrumentSortInfo3);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                    }
                }else if (AppSettings.INSTANCE.getSortInfoForListId(mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode()).size()==2){
                    if (SortCount==1){
                            mInstrumentSortInfos.set(0,mTestInstrumentSortInfo1);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                    }else if (SortCount==2){
                            mInstrumentSortInfos.set(0,mTestInstrumentSortInfo1);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                            mInstrumentSortInfos.set(1,mTestInstrumentSortInfo2);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                    }else if (SortCount==3){
                            mInstrumentSortInfos.set(0,mTestInstrumentSortInfo1);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                            mInstrumentSortInfos.set(1,mTestInstrumentSortInfo2);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                            mInstrumentSortInfos.add(2,mTestInstrumentSortInfo3);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                    }
                }else if (AppSettings.INSTANCE.getSortInfoForListId(mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode()).size()==3){
                    if (SortCount==1){
                            mInstrumentSortInfos.set(0,mTestInstrumentSortInfo1);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                    }else if (SortCount==2){
                            mInstrumentSortInfos.set(0,mTestInstrumentSortInfo1);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                            mInstrumentSortInfos.set(1,mTestInstrumentSortInfo2);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                    }else if (SortCount==3){
                            mInstrumentSortInfos.set(0,mTestInstrumentSortInfo1);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                            mInstrumentSortInfos.set(1,mTestInstrumentSortInfo2);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                            mInstrumentSortInfos.set(2,mTestInstrumentSortInfo3);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                    }
                }else if (AppSettings.INSTANCE.getSortInfoForListId(mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode()).size()==0) { //Add sort
                    if (SortCount==1){
                            mInstrumentSortInfos.add(0, mTestInstrumentSortInfo1);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                    }else if (SortCount==2){
                            mInstrumentSortInfos.add(0, mTestInstrumentSortInfo1);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                            mInstrumentSortInfos.add(1, mTestInstrumentSortInfo2);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                    }else if (SortCount==3){
                            mInstrumentSortInfos.add(0, mTestInstrumentSortInfo1);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                            mInstrumentSortInfos.add(1, mTestInstrumentSortInfo2);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                            mInstrumentSortInfos.add(2, mTestInstrumentSortInfo3);
                            AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,mListExplorerNodeBean.getListId(),mListExplorerNodeBean.isSystemNode());
                    }
                }
                // Reloading applies the new sort on the server side and refreshes the bottom bar
                // labels.
                getListInstruments(mListExplorerNodeBean);
                popupwindow.dismiss();
            }
        });
    }


    /**
     * Appends the columns of each sort level's instrument type into the three wheel lists; the
     * first list leaves out each type's first column. Template types 0 to 4 become spinner labels,
     * and any other type adds no label.
     */
    public void setSortData(){
        for (int i = 0; i < listInstrumentResultsBean.getSortInstrumentTypes().size(); i++) {
            definitionData = AppSettings.INSTANCE.getColumnListForInstrumentType(listInstrumentResultsBean.getSortInstrumentTypes().get(i), mListTemplatesBean, true, true);
            if (definitionData!=null) {
                for (int OneIndex = 0; OneIndex < definitionData.size(); OneIndex++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("Name", definitionData.get(OneIndex).getName());
                    map.put("MsId",String.valueOf(definitionData.get(OneIndex).getMsItemId()));
                    if (OneIndex!=0) {
                        definitionName.add(map);
                    }
                    definitionName2.add(map);
                    definitionName3.add(map);
                }
            }
        }
        for (int k = 0; k < mListTemplatesBean.size(); k++) {
            switch (mListTemplatesBean.get(k).getInstrumentType()){
                case 0:
                    sortType.add("Stock");
                    break;
                case 1:
                    sortType.add("MutualFund");
                    break;
                case 2:
                    sortType.add("Index");
                    break;
                case 3:
                    sortType.add("IndustryGroup");
                    break;
                case 4:
                    sortType.add("Futures");
                    break;
            }
        }
    }

    /**
     * Loads the node's instruments, keeps the subscription, and routes a null result to the error
     * callback, which ignores it. It updates the bottom labels, feeds the multi chart found by
     * tag, and loads the chart panel. It then caches the result, writes the server's sort into
     * AppSettings and refreshes the sort line and instrument caches.
     */
    public void getListInstruments(ListExplorerBean.ListExplorerNodeBean mListExplorerNodeBean){
        ListService.INSTANCE.getListInstrumentsData(mListExplorerNodeBean).compose(RxSchedulersHelper.io_main()).subscribe(new RxOberverver<ListInstrumentsBean>() {
            @Override
            public void _onSubscribe(Disposable d) {
                mIDisposable = d;
            }

            @Override
            public void _onNext(@NonNull ListInstrumentsBean listInstrumentsBean) {
                if (listInstrumentsBean==null||listInstrumentsBean.getListInstrumentResults()==null){
                    _onError("listInstrumentsBean is null");
                    return;
                }
                MultiChartFragment multiChart = (MultiChartFragment) getSupportFragmentManager().findFragmentByTag("Fragment[multiChart]");
                mListNameTv.setText(listInstrumentsBean.getListInstrumentResults().getName());
                mListTypeTv.setText(mListExplorerNodeBean.getListType()==Constants.ListType.LIST?"List:":"Screen:");
                if (multiChart!=null&&listInstrumentsBean.getListInstrumentResults().getListTemplates()!=null){
                    multiChart.getData(listInstrumentsBean);
                }
                if (mCurrentFragment instanceof  ContainerPanel){
                    ContainerPanel mContainerPanel = (ContainerPanel) mCurrentFragment;
                    int listInstrumentResultSize = listInstrumentsBean.getListInstrumentResults().getListInstrumentResults().size();
                    int currentChartIndex = 0;
                    if (listInstrumentResultSize != 0) {
                        mContainerPanel.setFilmstripNormalView();
                        currentChartIndex = AppSettings.INSTANCE.getLastChartPanelIndex();
                        // Clamps a saved index that runs past the list: a stored 12 with 10 rows
                        // becomes 9 and is saved back.
                        if (currentChartIndex>=listInstrumentsBean.getListInstrumentResults().getListInstrumentResults().size()){
                            currentChartIndex=listInstrumentsBean.getListInstrumentResults().getListInstrumentResults().size() - 1;
                            AppSettings.INSTANCE.setLastChartPanelIndex(currentChartIndex);
                        }
                        if (AppSettings.INSTANCE.getLastChartPanelSearchSelectedIndex() >= listInstrumentsBean.getListInstrumentResults().getListInstrumentResults().size()) {
                            AppSettings.INSTANCE.setLastChartPanelSearchSelectedIndex(0);
                        }
                        InstrumentBean mLastInstrument = AppSettings.INSTANCE.getLastInstrument();
                        InstrumentBean mInstrumentBean = listInstrumentsBean.getListInstrumentResults().getListInstrumentResults().get(currentChartIndex).getInstrumentBasic();
                        InstrumentBean loadInstrument;
                        // When the stored last instrument differs from the row at the saved index,
                        // the stored instrument is loaded rather than the row.
                        if (mLastInstrument.equals(mInstrumentBean)) {
                            loadInstrument = mInstrumentBean;
                        } else {
                            loadInstrument = mLastInstrument;
                        }
                        mContainerPanel.setFilmstipData(listInstrumentsBean.getListInstrumentResults().getListInstrumentResults());
                        mContainerPanel.loadChart(loadInstrument, AppSettings.INSTANCE.getLastChartPanelSearchSelectedIndex());
                    } else {
                        mContainerPanel.setFilmstripEmptyView();
                        mContainerPanel.loadChart(AppSettings.INSTANCE.getLastInstrument(), AppSettings.INSTANCE.getLastChartPanelSearchSelectedIndex());
                    }
                }

                mListInstrumentsBean = listInstrumentsBean;
                listInstrumentResultsBean = listInstrumentsBean.getListInstrumentResults();
                List<InstrumentSortInfo>  mInstrumentSortInfos = new ArrayList<>();
                for (int i = 0; i < listInstrumentResultsBean.getSortMSItemIds().size(); i++) {
                    InstrumentSortInfo mTestInstrumentSortInfo = new InstrumentSortInfo();
                    mTestInstrumentSortInfo.setSelectedInstrumentType((listInstrumentResultsBean.getSortInstrumentTypes().get(i)));
                    mTestInstrumentSortInfo.setSelectedId((listInstrumentResultsBean.getSortMSItemIds().get(i)));
                    mTestInstrumentSortInfo.setSortDirection((listInstrumentResultsBean.getSortIsDescList().get(i)));
                    // Every entry built from the server result gets criteria type filter 31.
                    mTestInstrumentSortInfo.setCriteriaTypeFilter(31);
                    mInstrumentSortInfos.add(mTestInstrumentSortInfo);
                }
                AppSettings.INSTANCE.setSortInfo(mInstrumentSortInfos,listInstrumentResultsBean.getListId(),listInstrumentResultsBean.isSystemList());
                // One or no levels hide the second and third lines, two show the second, three
                // show both; any larger count leaves them as they were.
                if (mInstrumentSortInfos.size()<=1){
                    secondSortLine.setVisibility(View.GONE);
                    thirdSortLine.setVisibility(View.GONE);
                }else if (mInstrumentSortInfos.size()==2){
                    secondSortLine.setVisibility(View.VISIBLE);
                    thirdSortLine.setVisibility(View.GONE);
                }else if (mInstrumentSortInfos.size()==3){
                    secondSortLine.setVisibility(View.VISIBLE);
                    thirdSortLine.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < mInstrumentSortInfos.size(); i++) {
                    // Names come from the global column lookup by MS id; an id missing from it
                    // keeps that label's previous text.
                    ListColumnDefinitionsBean listColumnDefinitionsBean = AppSettings.INSTANCE.getGlobalColumnDefinitionLookup().get(mInstrumentSortInfos.get(i).getSelectedId());
                    if (listColumnDefinitionsBean!=null){
                        if (i==0){
                            firstSortTv.setText(listColumnDefinitionsBean.getName());
                        }else if (i==1){
                            secondSortTv.setText(listColumnDefinitionsBean.getName());
                        }else if (i==2){
                            thirdSortTv.setText(listColumnDefinitionsBean.getName());
                        }
                    }
                }
                mListInstrumentResultsBean.clear();
                mListTemplatesBean.clear();
                // sortType is cleared so the next sort line click rebuilds the spinner labels in
                // setSortData from the new templates.
                sortType.clear();
                if(listInstrumentsBean.getListInstrumentResults().getListTemplates()!=null){
                    mListTemplatesBean.addAll(listInstrumentsBean.getListInstrumentResults().getListTemplates());
                }
                if(listInstrumentsBean.getListInstrumentResults().getListInstrumentResults()!=null) {
                    mListInstrumentResultsBean.addAll(listInstrumentsBean.getListInstrumentResults().getListInstrumentResults());
                }
            }
            @Override
            public void _onError(String errorMessage) {

            }
        });
    }

    /**
     * Inverse of the label mapping in setSortData; an unknown label falls back to 0, the Stock
     * code.
     */
    public int getSortType(String type){
        int typeTemp=0;
        switch (type){
            case "Stock":
                typeTemp = 0;
                break;
            case "MutualFund":
                typeTemp = 1;
                break;
            case "Index":
                typeTemp = 2;
                break;
            case "IndustryGroup":
                typeTemp = 3;
                break;
            case "Futures":
                typeTemp = 4;
                break;
        }
        return typeTemp;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The registered listener sees each touch first, and its result does not stop normal
        // dispatch.
        if(onTouchListener != null) {
            onTouchListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        // Only one listener is kept, so a new registration silently replaces the previous one.
        this.onTouchListener = myOnTouchListener;
    }

    /**
     * Clears the listener only if it is still the given one: a replaced panel's view is destroyed
     * after its successor's is created and registered.
     */
    public void unregisterMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        if (this.onTouchListener == myOnTouchListener) {
            this.onTouchListener = null;
        }
    }
}
