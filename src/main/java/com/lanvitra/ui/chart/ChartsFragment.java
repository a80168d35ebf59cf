/*
 * Shows one instrument as a row of tabbed pages, such as chart, fundamentals, alerts and news, and
 * lets the user search for another instrument, change the chart periodicity and add the instrument
 * to a saved list. Each time the instrument or periodicity changes, setInstrumentData,
 * refreshInstrumentData or setPeriodicity builds a fresh ChartsViewPagerAdapter, whose page list
 * comes from the instrument type's layout group and whose chart and journal pages read the current
 * periodicity when they are created. The last instrument and periodicity are persisted in
 * AppSettings. Zoom, instrument-change and app-resume notifications are observed only between
 * onStart and onStop. refreshInstrumentData may run before the view exists, in which case it is
 * stored and replayed from onViewCreated.
 */
package com.lanvitra.ui.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.lanvitra.CustomViewPager;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.ChartLayoutGroup;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.data.model.ListInstrumentsBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.model.SearchBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.MainActivity;
import com.lanvitra.ui.chart.activities.AddListSymbolActivity;
import com.lanvitra.ui.chart.activities.SearchActivity;
import com.lanvitra.ui.chart.adapter.ChartPeriodicityAdapter;
import com.lanvitra.ui.chart.adapter.FundamentalListAdapter;
import com.lanvitra.ui.chart.adapter.SearchResultsAdapter;
import com.lanvitra.ui.chart.adapter.TabsAdapterCharts;
import com.lanvitra.ui.chart.adapter.tablayout.AlertsFragments;
import com.lanvitra.ui.chart.adapter.tablayout.ChartChildFragment;
import com.lanvitra.ui.chart.adapter.tablayout.ChartFragment;
import com.lanvitra.ui.chart.adapter.tablayout.ChecklistFragment;
import com.lanvitra.ui.chart.adapter.tablayout.FundamentalsFragment;
import com.lanvitra.ui.chart.adapter.tablayout.IndustrySectorFragment;
import com.lanvitra.ui.chart.adapter.tablayout.NewsFragment;
import com.lanvitra.ui.chart.adapter.tablayout.OverViewFragment;
import com.lanvitra.ui.chart.adapter.tablayout.OwnershipFragment;
import com.lanvitra.ui.chart.adapter.tablayout.ProFileFragment;
import com.lanvitra.ui.chart.adapter.tablayout.journal.JournalFragment;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.NotificationCenter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChartsFragment extends BaseFragment {

    private static final String TAG = "ChartFragment";
    @BindView(R.id.container)
    LinearLayout rootView;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewPagerCharts)
    CustomViewPager viewPager;

    /**
     * Result code a search screen can return instead of RESULT_OK; for the search request it makes
     * onActivityResult call the host's onGoToList.
     */
    public static int resultGoToList = 8002;
    /**
     * Request code for SearchActivity; onActivityResult tells the two started screens apart by
     * this value and requestAddList.
     */
    int requestSearch = 8001;
    public InstrumentBean mInstrumentBean = new InstrumentBean();

    /**
     * Cleared after the first spinner callback, so the selection that follows setting up the
     * spinner is not tracked as a user period change.
     */
    boolean isFirst = true;
    private TabsAdapterCharts tabsAdapterCharts;
    private SearchResultsAdapter mSearchAdapter;
    boolean isFromList;
    private Spinner mPeriodicitySpinner;
    private NotificationCenter.Observer mChartZoomObserver;
    /**
     * Request code for AddListSymbolActivity; its OK result carries the chosen list node and
     * instrument back to onActivityResult.
     */
    int requestAddList = 1;
    ListDialogFragment bottomSheetDialog;
    ListEventHandler listEventHandler;
    ListExplorerBean.ListExplorerNodeBean mListExplorerNodeBean;
    Snackbar mSnackbar;
    /**
     * Starts from the persisted periodicity. ChartFragment and JournalFragment receive this value
     * only when their pages are created, so a change needs a pager rebuild to reach them.
     */
    private int mPeriodicityType = AppSettings.INSTANCE.getLastPeriodicity();
    private SearchGoToListHandler mListener;
    /**
     * Work deferred by refreshInstrumentData while views were not yet bound; onViewCreated runs it
     * once and clears it.
     */
    private TaskListener mPendingTaskListener = null;
    private NotificationCenter.Observer mInstrumentChangedObserver;
    /**
     * Static, so it is shared by every instance of this fragment. setInstrumentData stores each
     * shown symbol here, and onViewCreated searches for it when the fragment is not opened from a
     * list, starting from Constants.IBDB_SYMBOL.
     */
    private static String previousInstrument = Constants.IBDB_SYMBOL;
    private NotificationCenter.Observer mApplicationDidResumeObserver;
    /**
     * Supplied through newInstance; asked to allow swiping while page 0 is shown and to block it
     * on any other page.
     */
    ChartListFragment.SwipeBehaviourHandler mParentSwipeBehaviourHandler;
    /**
     * Kept so each pager rebuild removes the previous listener before adding a new one; otherwise
     * listeners would pile up and one page change would be handled several times.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Stores the arguments straight into fields rather than an arguments bundle; isFromList
     * selects between showing the given instrument and searching for the last symbol in
     * onViewCreated.
     */
    public static ChartsFragment newInstance(InstrumentBean instrumentBeanSearch, boolean isFromList, ChartListFragment.SwipeBehaviourHandler mParentSwipeBehaviourHandler) {
        System.out.println("######### ChartFragmentS :: newInstance #######");
        ChartsFragment fragment = new ChartsFragment();
        fragment.mInstrumentBean = instrumentBeanSearch;
        fragment.isFromList = isFromList;
        fragment.mParentSwipeBehaviourHandler = mParentSwipeBehaviourHandler;
        return fragment;
    }

    /**
     * The host activity must implement this; onAttach throws when it does not.
     */
    public interface SearchGoToListHandler {
        void onGoToList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so listEventHandler exists before any view or list callback needs it.
        initBottomSheet();
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_charts, container, false);
        ButterKnife.bind(this, rootView);
        viewPager.tempTitle = "ChartsFragment";
        setHasOptionsMenu(true);
        viewPager.setOffscreenPageLimit(0);
        Log.d("APP", "ChartsFragment created");
        // Back first leaves full screen by posting the zoom notification with false, then returns
        // to page 0; only on page 0 outside full screen does it return false so the default back
        // handling proceeds.
        enableBackFunctionality(rootView, new OnBackKeyListener() {
            @Override
            public boolean onBackKeyPressed() {
                if (isFullScreen()) {
                    NotificationCenter.INSTANCE.pushNotification("CHART_ZOOM_CHANGED_NOTIFICATION", false);
                    return true;
                }
                if (viewPager.getCurrentItem() == 0)
                    return false;
                else {
                    viewPager.setCurrentItem(0);
                    return true;
                }
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs first because the deferred refreshInstrumentData needs the pager that ButterKnife
        // bound in onCreateView.
        if (mPendingTaskListener != null) {
            mPendingTaskListener.onTaskReady(null);
            mPendingTaskListener = null;
        }

        // One snackbar, attached to the activity's content view, is reused for every list message;
        // callers reset its text and action each time.
        mSnackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);

        // Opened from a list with an instrument, that instrument is shown directly; otherwise the
        // last shown symbol is searched and the first result is used, which happens
        // asynchronously.
        if (isFromList && mInstrumentBean != null) {
            setInstrumentData(mInstrumentBean);
        } else {
            lookForTheInstrument(previousInstrument);
        }
        // Applies the full-screen state already held by ChartListFragment, so the tabs stay hidden
        // if the chart was zoomed before this view was made.
        refreshZoomStatus(ChartListFragment.sIsFullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Observers are created once and added again on each start; onStop removes all three, so
        // notifications arrive only while the fragment is started.
        setupNotifications();
    }

    @Override
    public void onStop() {
        super.onStop();
        NotificationCenter.INSTANCE.removeObserver(mChartZoomObserver);
        NotificationCenter.INSTANCE.removeObserver(mInstrumentChangedObserver);
        NotificationCenter.INSTANCE.removeObserver(mApplicationDidResumeObserver);
    }

    private void setupNotifications() {
        // mChartZoomObserver
        if (mChartZoomObserver == null) {
            mChartZoomObserver = new NotificationCenter.Observer() {
                @Override
                public void update(Object data) {
                    // The zoom notification carries a Boolean; it is unboxed here and passed to
                    // refreshZoomStatus.
                    boolean isFullScreen = (boolean) data;
                    Log.d(TAG, "-- ChartsFragment: mChartZoomObserver [" + isFullScreen + "] --");
                    refreshZoomStatus(isFullScreen);
                }
            };
        }

        // mInstrumentChangedObserver
        if (mInstrumentChangedObserver == null) {
            mInstrumentChangedObserver = new NotificationCenter.Observer() {
                @Override
                public void update(Object data) {
                    loadChartWithLastInstrument();
                }
            };
        }

        // mApplicationDidResumeObserver
        if (mApplicationDidResumeObserver == null) {
            mApplicationDidResumeObserver = new NotificationCenter.Observer() {
                @Override
                public void update(Object data) {
                    InstrumentBean lastInstrument = AppSettings.INSTANCE.getLastInstrument();
                    // Reloads only when the chart page was the last one selected and the stored
                    // symbol differs, for example showing symbol A while B was saved elsewhere.
                    // lastPosition stays -1 after setInstrumentData until a page selection passes
                    // through handlePageSelectionNew, so no reload happens before that.
                    if (lastPosition == 0 && !mInstrumentBean.getSymbol().equals(lastInstrument.getSymbol())) {
                            loadChartWithLastInstrument();
                    }
                }
            };
        }

        NotificationCenter.INSTANCE.addObserver("CHART_ZOOM_CHANGED_NOTIFICATION", mChartZoomObserver);
        NotificationCenter.INSTANCE.addObserver("INSTRUMENT_CHAGED_NOTIFICATION", mInstrumentChangedObserver);
        NotificationCenter.INSTANCE.addObserver("APPLICATION_DID_RESUME_NOTIFICATION", mApplicationDidResumeObserver);
    }

    /**
     * Reads the persisted instrument, rebuilds the pages for it and puts its symbol in the
     * activity title; needs the fragment attached to a MainActivity.
     */
    private void loadChartWithLastInstrument() {
        InstrumentBean lastInstrument = AppSettings.INSTANCE.getLastInstrument();
        setInstrumentData(lastInstrument);
        ((MainActivity) getActivity()).setTitle(lastInstrument.getSymbol());
    }

    /**
     * Searches the given symbol and shows the first result. A null body, a null or empty result
     * list, or a detached fragment leaves the current pages untouched; a failed call shows a
     * connection toast. Fundamentals pages also use this when one of their listed instruments is
     * clicked.
     */
    private void lookForTheInstrument(String currentSymbol) {
        Log.d(TAG, "-- lookForTheInstrument[" + currentSymbol + "] --");

        InstrumentService.INSTANCE.getSearchData(currentSymbol, new Callback<SearchBean>() {
            @Override
            public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                SearchBean searchBean = response.body();
                if (searchBean == null || getActivity() == null)
                    return;

                List<InstrumentBean> searchResults = searchBean.getResults();
                if (searchResults == null || searchResults.size() <= 0)
                    return;

                InstrumentBean instrumentBean = searchResults.get(0);
                Log.d(TAG, "-- getSearchData:onResponse[" + instrumentBean.getSymbol() + "] --");
                setInstrumentData(instrumentBean);
                // The toolbar title uses the requested symbol, not the symbol of the returned
                // first result.
                mToolbar.setTitle(currentSymbol);
            }

            @Override
            public void onFailure(Call<SearchBean> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "Please connect to internet for market updates", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new adapter for the instrument with the fragment's current periodicity and routes
     * page selections to handlePageSelectionNew, which tracks them and resets zoom on page 0.
     */
    private void setupViewPager(InstrumentBean instrument) {
        ChartsViewPagerAdapter adapter = new ChartsViewPagerAdapter(getChildFragmentManager(), instrument);

        if (pageChangeListener != null)
            viewPager.removeOnPageChangeListener(pageChangeListener);

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                handlePageSelectionNew(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        };

        viewPager.addOnPageChangeListener(pageChangeListener);
        // The listener is added before the adapter is set, and the tabs are linked after it, so
        // tab titles come from the new adapter's getPageTitle.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // Swiping starts off; selecting a page other than 0 turns it on.
        viewPager.disableScroll();
    }

    /**
     * Builds the menu: the add-to-list and search items start other screens, and the periodicity
     * item's action view is a spinner filled with the options for the current instrument type.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_chart_actions, menu);

        MenuItemCompat.OnActionExpandListener expandListener = new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                Log.i(TAG, "Collapse search");
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                Log.i(TAG, "Expand search");
                return true;
            }
        };

        MenuItem addToList = menu.findItem(R.id.action_add_to_list);
        addToList.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Opens the list picker; its result returns under requestAddList. Returning false
                // leaves the item click to the default menu handling as well.
                showUserSavedList(mInstrumentBean);
                HashMap<String, String> map = new HashMap<String, String>() {
                    {
                        put("stockSymbol", mInstrumentBean.getSymbol());
                    }
                };
                ADBManager.INSTANCE.trackAction("addToList", map);

                return false;
            }
        });

        MenuItem mSearch = menu.findItem(R.id.action_search);
        mSearch.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startSearchActivity();
                return false;
            }
        });


        MenuItem period = menu.findItem(R.id.action_periodicity);
        // The periodicity item's action view is expected to be a Spinner in the menu layout; the
        // cast fails otherwise.
        mPeriodicitySpinner = (Spinner) period.getActionView();
        mPeriodicitySpinner.setPadding(40, 0, 0, 0);

        // setPopupBackgroundResource exists only from API level 16.
        if (Build.VERSION.SDK_INT >= 16)
            mPeriodicitySpinner.setPopupBackgroundResource(R.color.white);

        availablePeriodicity = Constants.getPeriodicityOptionsForInstrument(mInstrumentBean.getInstrumentType());
        ChartPeriodicityAdapter dataAdapter2 = new ChartPeriodicityAdapter(getActivity(), availablePeriodicity, mInstrumentBean.getInstrumentType());
        mPeriodicitySpinner.setAdapter(dataAdapter2);
        mPeriodicitySpinner.setBackgroundColor(Color.TRANSPARENT);
        mPeriodicityType = AppSettings.INSTANCE.getLastPeriodicity();
        // Selects the stored periodicity before the listener below is attached.
        setPeriodicitySpinner(mPeriodicityType);

        mPeriodicitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the displayed option text back to a periodicity value; setPeriodicity
                // persists it and rebuilds the pager so chart and journal pages are created with
                // it.
                final String animal = parent.getItemAtPosition(position).toString();
                final int periodicity = Constants.Periodicity.getPeriodicityByText(animal);
                Log.d(TAG, "-- setOnItemSelectedListener periodicity[" + periodicity + "] --");
                setPeriodicity(periodicity);
                // Tracks only after the first callback, so the selection made while setting up the
                // spinner is not reported.
                if (mInstrumentBean != null && !isFirst) {
                    HashMap<String, String> map = new HashMap<String, String>() {
                        {
                            put("stockSymbol", mInstrumentBean.getSymbol());
                            put("desiredPeriodState", animal);
                        }
                    };
                    ADBManager.INSTANCE.trackAction("chartPeriodChange", map);
                }
                isFirst = false;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        });
    }

    List<String> availablePeriodicity;

    /**
     * The picked instrument, or a go-to-list request, returns through onActivityResult under
     * requestSearch.
     */
    private void startSearchActivity() {
        Log.d(TAG, " -- startSearchActivity: [" + mInstrumentBean.getName() + "] --");
        startActivityForResult(new Intent(getActivity(), SearchActivity.class), requestSearch);
    }

    /**
     * Finds the option whose text maps to the periodicity and selects it; with no match position 0
     * is used, e.g. a stored periodicity not offered for this instrument type selects the first
     * option. Returns early before the menu has built the spinner, and availablePeriodicity is
     * always set before the spinner is.
     */
    private void setPeriodicitySpinner(final int periodicity) {
        if (mPeriodicitySpinner == null)
            return;

        int pos = 0;
        for (int i = 0; i < availablePeriodicity.size(); i++)
            if (Constants.Periodicity.getPeriodicityByText(availablePeriodicity.get(i)) == periodicity) {
                pos = i;
                break;
            }

        mPeriodicitySpinner.setSelection(pos);
    }

    /**
     * A search OK result shows and persists the instrument from the itemData extra and sets the
     * title; the go-to-list code is passed to the host. A list OK result checks membership first,
     * and adds the instrument only if absent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestSearch) {
            if (resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "-- onActivityResult:requestSearch currentSymbol[" + mInstrumentBean.getName() + "] --");
                final InstrumentBean instrumentBean = (InstrumentBean) data.getSerializableExtra("itemData");
                setInstrumentData(instrumentBean);
                AppSettings.INSTANCE.setLastInstrument(instrumentBean);
                ((MainActivity) getActivity()).setTitle(instrumentBean.getSymbol());
                HashMap<String, String> map = new HashMap<String, String>() {
                    {
                        put("stockSymbol", instrumentBean.getSymbol());
                    }
                };
                ADBManager.INSTANCE.trackAction("searchItemSelected", map);
            } else if (resultCode == resultGoToList) {
                if (mListener != null)
                    mListener.onGoToList();
            }
        } else if (requestCode == requestAddList) {
            if (resultCode == Activity.RESULT_OK) {
                ListExplorerBean.ListExplorerNodeBean mListExplorerNodeBean = (ListExplorerBean.ListExplorerNodeBean) data.getSerializableExtra("ListExplorerNodeBean");
                InstrumentBean instrumentBean = (InstrumentBean) data.getSerializableExtra("instrumentBean");
                checkInstrumentInList(instrumentBean, mListExplorerNodeBean);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView turns the menu back on when a new view is made.
        setHasOptionsMenu(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws unless the host implements SearchGoToListHandler, so mListener is set whenever
        // the fragment is attached.
        if (context instanceof SearchGoToListHandler) {
            mListener = (SearchGoToListHandler) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private boolean isFullScreen() {
        // Full screen is inferred from the action bar being hidden; needs a MainActivity host with
        // a support action bar.
        return !((MainActivity) getActivity()).getSupportActionBar().isShowing();
    }

    /**
     * Runs only once the menu has built the spinner and its adapter. Rebuilds the options for the
     * new instrument type and reselects the stored periodicity, falling back to the first option
     * when it is not offered.
     */
    private void updatePeriodicityOptions() {
        if (mPeriodicitySpinner == null || mPeriodicitySpinner.getAdapter() == null)
            return;

        availablePeriodicity = Constants.getPeriodicityOptionsForInstrument(mInstrumentBean.getInstrumentType());
        ChartPeriodicityAdapter dataAdapter2 = new ChartPeriodicityAdapter(getActivity(), availablePeriodicity, mInstrumentBean.getInstrumentType());
        mPeriodicitySpinner.setAdapter(dataAdapter2);

        mPeriodicityType = AppSettings.INSTANCE.getLastPeriodicity();
        setPeriodicitySpinner(mPeriodicityType);
    }

    /**
     * Resets lastPosition, records the symbol for later searches, rebuilds the pager, then applies
     * handlePageSelection to the current item; the adapter must exist first because that step
     * instantiates the page from it. No tracking or zoom reset happens here.
     */
    void setInstrumentData(InstrumentBean instrumentBean) {
        lastPosition = -1;
        previousInstrument = instrumentBean.getSymbol();
        mInstrumentBean = instrumentBean;
        setupViewPager(mInstrumentBean);
        viewPager.getAdapter().notifyDataSetChanged();
        handlePageSelection(viewPager.getCurrentItem());
        updatePeriodicityOptions();
        // When opened from a list the activity title is left unchanged.
        if (!isFromList)
            ((MainActivity) getActivity()).setTitle(mInstrumentBean.getSymbol());
    }

    void refreshInstrumentData(final InstrumentBean instrumentBean) {
        // Persisted first, so the instrument is saved even when the rest is deferred.
        AppSettings.INSTANCE.setLastInstrument(instrumentBean);
        // The periodicity may have been changed and saved by another screen. Resyncing it also
        // rebuilds the pager with the new value, so it waits until the view exists.
        int lastPeriodicity = AppSettings.INSTANCE.getLastPeriodicity();
        if (mPeriodicityType != lastPeriodicity && viewPager != null) {
            setPeriodicity(lastPeriodicity);
            setPeriodicitySpinner(lastPeriodicity);
        }

        // View not created yet: run again once onViewCreated is reached.
        if (viewPager == null) {
            mPendingTaskListener = new TaskListener() {
                @Override
                public void onTaskReady(Object value) {
                    refreshInstrumentData(instrumentBean);
                }
            };
            return;
        }

        // Nothing has been shown yet, so the full setup path is used instead of the rebuild below.
        if (viewPager.getAdapter() == null) {
            setInstrumentData(instrumentBean);
            return;
        }

        mInstrumentBean = instrumentBean;
        ChartsViewPagerAdapter adapter = new ChartsViewPagerAdapter(getChildFragmentManager(), mInstrumentBean);

        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }

        // Unlike setupViewPager's listener, this one tracks every selection and applies
        // handlePageSelection, which does not reset the zoom button.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                trackState(position);
                handlePageSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        };

        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // From a list the tabs are centred and swiping stays off; otherwise the tabs fill the
        // width and the current swipe setting is kept.
        if (isFromList) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            viewPager.disableScroll();
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        // Starts the new instrument on the first page.
        viewPager.setCurrentItem(0);
    }

    /**
     * -1 means no page selected since the last setInstrumentData; handlePageSelectionNew tracks
     * only when the position differs, and the resume observer reloads only when it is 0.
     */
    int lastPosition = -1;

    /**
     * Tracks a page only when it differs from the last one. Page 0 blocks pager and parent
     * swiping, lets children draw outside their bounds and resets the chart's zoom button; other
     * pages do the opposite and skip the reset. Uses the parent swipe handler without a null
     * check.
     */
    private void handlePageSelectionNew(int position) {
        Log.d(TAG, "-- handlePageSelectionNew [" + position + "] --");
        if (lastPosition != position) {
            trackState(position);
        }
        lastPosition = position;
        if (position == 0) {
            viewPager.disableScroll();
            rootView.setClipChildren(false);
            mParentSwipeBehaviourHandler.requestSwipeEnable();
            resetZoomButtonState();
        } else {
            viewPager.enableScroll();
            rootView.setClipChildren(true);
            mParentSwipeBehaviourHandler.requestSwipeDisable();
        }
    }

    /**
     * Runs 500 ms later and does nothing if the fragment has been detached by then.
     * instantiateItem on a FragmentStatePagerAdapter returns the page already created at that
     * position, so only an existing ChartFragment at the current item gets its zoom button reset.
     */
    private void resetZoomButtonState() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final Fragment currentFragment = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
                        if (currentFragment instanceof ChartFragment) {
                            ((ChartFragment) currentFragment).resetZoomButtonState();
                        }
                    }
                });
            }
        }, 500);
    }

    /**
     * Lets updateJournalEntryChild and the parent handler react first; the position check then
     * decides the final swipe and clipping state, so page 0 always ends with swiping off.
     */
    private void handlePageSelection(int position) {
        Log.d(TAG, "-- handlePageSelection [" + position + "] --");
        updateJournalEntryChild(position);
        updateParentTouchBehaviour(position);
        if (position == 0) {
            viewPager.disableScroll();
            rootView.setClipChildren(false);
        } else {
            viewPager.enableScroll();
            rootView.setClipChildren(true);
        }
    }

    /**
     * Persists the new value and rebuilds the pager with the current instrument, since pages read
     * mPeriodicityType only when they are created.
     */
    void setPeriodicity(int periodicity) {
        Log.d(TAG, "-- setPeriodicity[" + periodicity + "] --");
        mPeriodicityType = periodicity;
        AppSettings.INSTANCE.setLastPeriodicity(mPeriodicityType);
        setupViewPager(mInstrumentBean);
    }

    /**
     * Pages for one instrument; every position indexes chartLayoutGroup.layouts, so getItem,
     * getPageTitle and getScreenName agree on order. Also handles instrument clicks from the
     * industry-sector page.
     */
    class ChartsViewPagerAdapter extends FragmentStatePagerAdapter implements IndustrySectorFragment.ChartIndustryClickHandler {
        InstrumentBean instrument;
        ChartLayoutGroup chartLayoutGroup;
        protected Hashtable<Integer, WeakReference<Fragment>> fragmentReferences;

        public ChartsViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The layout group, and with it the page count and order, depend only on the instrument
         * type.
         */
        public ChartsViewPagerAdapter(FragmentManager childFragmentManager, InstrumentBean instrument) {
            this(childFragmentManager);
            this.instrument = instrument;
            chartLayoutGroup = ChartLayoutGroup.getLayoutGroup(instrument.getInstrumentType());
        }

        private void notifyInstrumentUpdated() {
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return getFragmentForPosition(position);
        }

        /**
         * Creates the page for a position from its layout. The chart page's alert icon jumps to
         * the ALERTS page when the layout has one (indexOf returns -1 otherwise, so nothing
         * happens); fundamentals clicks search that symbol. A layout not listed gets a
         * BlankFragment.
         */
        private Fragment getFragmentForPosition(int position) {
            Fragment fragment;
            switch (chartLayoutGroup.layouts.get(position)) {
                case CHART:
                    ChartFragment chartFragment = ChartFragment.newInstance(instrument, mPeriodicityType);
                    chartFragment.setDelegate(new ChartFragment.ChartFragmentDelegate() {
                        @Override
                        public void onAlertIconClick() {
                            int currentIndex = chartLayoutGroup.layouts.indexOf(ChartLayoutGroup.ChartLayout.ALERTS);
                            if (currentIndex >= 0) {
                                viewPager.setCurrentItem(currentIndex);
                            }
                        }
                    });
                    return chartFragment;
                case FUNDAMENTALS:
                    return FundamentalsFragment.getInstance(instrument, new FundamentalListAdapter.InstrumentClickHandler() {
                        @Override
                        public void onInstrumentClicked(String pSymbol) {
                            lookForTheInstrument(pSymbol);
                        }
                    });
                case ALERTS:
                    return AlertsFragments.newInstance(instrument);
                case JOURNALS:
                    return JournalFragment.newInstance(instrument, mPeriodicityType);
                case OVERVIEW:
                    return OverViewFragment.newInstance(instrument);
                case NEWS:
                    return NewsFragment.newInstance(instrument);
                case CHECKLIST:
                    return ChecklistFragment.newInstance(instrument);
                case INDUSTRY_SECTOR:
                    fragment = IndustrySectorFragment.newInstance(instrument);
                    ((IndustrySectorFragment) fragment).setChartIndustryClickHandler(this);
                    return fragment;
                case OWNERSHIP:
                    return OwnershipFragment.newInstance(instrument);
                case PROFILE:
                    return ProFileFragment.newInstance(instrument);
            }

            return BlankFragment.getInstance("");
        }

        /**
         * Section name for each layout; any layout not listed gives an empty string.
         */
        private String getScreenName(int position) {
            switch (chartLayoutGroup.layouts.get(position)) {
                case CHART:
                    return "charts";
                case FUNDAMENTALS:
                    return "fundamentals";
                case ALERTS:
                    return "alerts";
                case JOURNALS:
                    return "journal";
                case OVERVIEW:
                    return "overView";
                case NEWS:
                    return "news";
                case CHECKLIST:
                    return "checklist";
                case INDUSTRY_SECTOR:
                    return "industrysector";
                case OWNERSHIP:
                    return "ownership";
                case PROFILE:
                    return "profile";
            }

            return "";
        }

        @Override
        public int getCount() {
            // One page per entry of the layout group.
            return chartLayoutGroup.layouts.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from string resources; a layout not listed is titled with the app name.
            switch (chartLayoutGroup.layouts.get(position)) {
                case CHART:
                    return getString(R.string.chart);
                case FUNDAMENTALS:
                    return getString(R.string.fundamentals);
                case ALERTS:
                    return getString(R.string.alert);
                case JOURNALS:
                    return getString(R.string.journal);
                case OVERVIEW:
                    return getString(R.string.overview);
                case NEWS:
                    return getString(R.string.news);
                case CHECKLIST:
                    return getString(R.string.check_list);
                case INDUSTRY_SECTOR:
                    return getString(R.string.industry_sector);
                case OWNERSHIP:
                    return getString(R.string.ownership);
                case PROFILE:
                    return getString(R.string.profile);
            }

            return getString(R.string.app_name);
        }

        /**
         * Called by the industry-sector page: shows that instrument, sets the title only while
         * attached, and tracks it under the same action name as a search pick.
         */
        @Override
        public void onInstrumentSelected(InstrumentBean instrumentBean) {
            setInstrumentData(instrumentBean);
            if (getActivity() != null)
                ((MainActivity) getActivity()).setTitle(instrumentBean.getSymbol());

            HashMap<String, String> map = new HashMap<String, String>() {
                {
                    put("stockSymbol", instrumentBean.getSymbol());
                }
            };
            ADBManager.INSTANCE.trackAction("searchItemSelected", map);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed on notifyDataSetChanged, so the ViewPager drops and
            // recreates all pages instead of keeping ones built for the previous instrument or
            // periodicity.
            return POSITION_NONE;
        }
    }

    /**
     * A null handler means there is no parent pager to control; page 0 allows parent swiping and
     * other pages block it.
     */
    void updateParentTouchBehaviour(int position) {

        if (mParentSwipeBehaviourHandler == null)
            return;

        if (position == 0) {
            mParentSwipeBehaviourHandler.requestSwipeEnable();

        } else {
            mParentSwipeBehaviourHandler.requestSwipeDisable();
        }

    }

    /**
     * A ChartFragment at the position gets its zoom button default status updated and pager
     * swiping is turned off; any other page turns swiping on. Exceptions, such as a missing
     * adapter, are printed and ignored.
     */
    void updateJournalEntryChild(int position) {
        try {
            Fragment currentFragment = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, position);
            if (currentFragment != null) {
                if (currentFragment instanceof ChartFragment) {
                    ((ChartFragment) currentFragment).updateZoomButtonDefaultStatus();
                    viewPager.disableScroll(); // disable swipe on ChartFragment
                } else {
                    viewPager.enableScroll();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the page at the position to report its own state. A page that is not a
     * ChartChildFragment throws ClassCastException, which is printed and ignored like any other
     * exception here.
     */
    void trackState(int position) {
        try {
            Fragment currentFragment = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, position);
            if (currentFragment != null) {
                ((ChartChildFragment) currentFragment).trackState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a state event with a fixed channel and content type plus the given symbol and section.
     */
    private void trackState(String stockSymbol, String siteSection1) {
        HashMap<String, String> map = new HashMap<String, String>() {
            {
                put("channel", "msapp - Charts");
                put("siteSection1", siteSection1);
                put("contentType", "Utility");
                put("stockSymbol", stockSymbol);
            }
        };
        ADBManager.INSTANCE.trackState("msapp - Charts", map);
    }

    /**
     * Falls back to "charts" before any adapter is set; otherwise the adapter maps the position
     * through the layout group.
     */
    private String getScreenName(int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null)
            return ((ChartsViewPagerAdapter) adapter).getScreenName(position);
        return "charts";
    }

    /**
     * Routes list events: an add first checks the list for the symbol, a remove deletes straight
     * away.
     */
    void initBottomSheet() {

        listEventHandler = new ListEventHandler() {
            @Override
            public void onInstrumentAddedToList(InstrumentBean bean, final ListExplorerBean.ListExplorerNodeBean mBean) {
                checkInstrumentInList(bean, mBean);
            }

            @Override
            public void onInstrumentRemovedFromList(InstrumentBean bean, final ListExplorerBean.ListExplorerNodeBean mBean) {
                removeInstrumentFromList(bean, mBean);

            }
        };
    }

    /**
     * An HTTP error shows a failure message and clears any earlier action; success offers UNDO,
     * which removes the instrument again. The shared snackbar's action has to be reset each time
     * because it keeps the last one set.
     */
    void addInstrumentInList(final InstrumentBean bean, final ListExplorerBean.ListExplorerNodeBean mBean) {

        ListService.INSTANCE.addInstrumentToList(mBean.getListType(), mBean.getListId(), bean.getInstrumentId(),
                bean.getInstrumentType(), new Callback<ResponseBean>() {
                    @Override
                    public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                        if (!response.isSuccessful()) {
                            mSnackbar.setText(String.format("%s could not be added to %s list.", bean.getSymbol(), mBean.getName()));
                            mSnackbar.setAction("", null);
                            mSnackbar.show();
                            return;
                        }
                        mSnackbar.setText(String.format("%s has been added to %s list.", bean.getSymbol(), mBean.getName()));
                        mSnackbar.setAction("UNDO", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeInstrumentFromList(bean, mBean);
                            }
                        });
                        mSnackbar.show();
                    }

                    @Override
                    public void onFailure(Call<ResponseBean> call, Throwable t) {
                        Toast.makeText(getActivity(), "Please connect to internet for market updates", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the list's contents and compares symbols; a match shows an "already in list"
     * message, otherwise addInstrumentInList runs. An HTTP error or empty body shows a load
     * failure, and the nested result getters are assumed non-null.
     */
    void checkInstrumentInList(final InstrumentBean bean, final ListExplorerBean.ListExplorerNodeBean mBean) {

        ListService.INSTANCE.getListInstrumentsDataCallback(mBean.getListType(), mBean.getListId(), new Callback<ListInstrumentsBean>() {
            @Override
            public void onResponse(Call<ListInstrumentsBean> call, Response<ListInstrumentsBean> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    mSnackbar.setText(String.format("Unable to load %s list.", mBean.getName()));
                    mSnackbar.setAction("", null);
                    mSnackbar.show();
                    return;
                }
                boolean isAlreadyExists = false;
                for (ListInstrumentBean eachInstrument : response.body().getListInstrumentResults().getListInstrumentResults()) {
                    if (eachInstrument.getInstrumentBasic().getSymbol().equals(bean.getSymbol())) {
                        isAlreadyExists = true;
                        break;
                    }
                }

                if (isAlreadyExists) {
                    // Html.fromHtml renders the bold tags around the symbol and list name.
                    mSnackbar.setText(Html.fromHtml(String.format("The symbol <b>%s</b> is already in <b>%s</b> list.", bean.getSymbol(), mBean.getName())));
                    mSnackbar.setAction("", null);
                    mSnackbar.show();
                } else {
                    addInstrumentInList(bean, mBean);
                }
            }

            @Override
            public void onFailure(Call<ListInstrumentsBean> call, Throwable t) {
                Toast.makeText(getActivity(), "Please connect to internet for market updates", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * UNDO calls addInstrumentInList, the inverse of this call, so add and remove can undo each
     * other any number of times.
     */
    void removeInstrumentFromList(final InstrumentBean bean, final ListExplorerBean.ListExplorerNodeBean mBean) {
        ListService.INSTANCE.deleteInstrumentFromList(mBean.getListType(), mBean.getListId(), bean.getInstrumentId(),
                bean.getInstrumentType(), new Callback<ResponseBean>() {
                    @Override
                    public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                        mSnackbar.setText("Item Removed from List");
                        mSnackbar.setAction("UNDO", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addInstrumentInList(bean, mBean);
                            }
                        });
                        mSnackbar.show();
                    }

                    @Override
                    public void onFailure(Call<ResponseBean> call, Throwable t) {
                        Toast.makeText(getActivity(), "Please connect to internet for market updates", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Opens the list picker with the fragment's list node and the given instrument; the chosen
     * list comes back under requestAddList.
     */
    void showUserSavedList(final InstrumentBean bean) {
        Intent intent = new Intent(getActivity(), AddListSymbolActivity.class);
        intent.putExtra("ListExplorerNodeBean", mListExplorerNodeBean);
        intent.putExtra("instrumentBean", bean);
        startActivityForResult(intent, requestAddList);
    }

    /**
     * Does nothing before the views are bound. Leaving full screen turns pager swipe back on only
     * when not opened from a list and not on the chart page, whose gestures are the chart's.
     */
    public void refreshZoomStatus(boolean isFullScreen) {
        if (tabLayout != null) {
            if (isFullScreen) {
                tabLayout.setVisibility(View.GONE);
                viewPager.disableScroll();
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                if (!isFromList && viewPager.getCurrentItem() != 0) viewPager.enableScroll();
            }
        }
    }

    /**
     * One-method callback for deferred work; onViewCreated invokes it with null.
     */
    interface TaskListener {
        void onTaskReady(Object value);
    }

    /**
     * Public entry for the host's action bar to open the search screen; the result returns under
     * requestSearch.
     */
    public void handleActionbarClick() {
        startSearchActivity();
    }
}
