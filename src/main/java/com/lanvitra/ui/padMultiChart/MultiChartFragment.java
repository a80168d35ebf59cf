/*
 * Shows the instruments of one list in three synchronised views: a mini-chart RecyclerView, a
 * delete column beside it, and a two-page ViewPager of RichListItemFragment pages with dot
 * indicators. onCreateView pulls the current list from MainActivity and passes it to getData,
 * which refills one shared row list and hands that same list object to every adapter and page.
 * Whenever scrolling stops, loadListContent gathers the visible rows not yet loaded and sends
 * their ids to getChartDatas, and the response is painted into those rows by
 * setChartContentForVisibleCells. The scroll listeners replay each list's scroll offsets on the
 * others so all rows stay aligned, and deleting a row removes it from the shared list before
 * MainActivity reloads the list.
 */
package com.lanvitra.ui.padMultiChart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.ChartDataBean;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.data.model.ListInstrumentResultsBean;
import com.lanvitra.data.model.ListInstrumentsBean;
import com.lanvitra.data.model.MultiChartDataBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.MainActivity;
import com.lanvitra.ui.padMultiChart.adapter.ListDeleteAdapter;
import com.lanvitra.ui.padMultiChart.adapter.MultiMiniAdapter;
import com.lanvitra.ui.padMultiChart.adapter.MyFragmentAdapter;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.LanviTraIds;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that also acts as the delete adapter's callback, so a tap on a delete row arrives in
 * onDeleteList.
 */
public class MultiChartFragment extends BaseFragment implements ListDeleteAdapter.ListDeleteCallback {

    /**
     * Mini-chart list; its layout manager is the one getVisibleRows reads, so chart loading
     * follows this list's visible range.
     */
    @BindView(R.id.mini_ry)
    RecyclerView mRecycleView;
    @BindView(R.id.delete_ry)
    RecyclerView mDeleteRecycleView;
    /**
     * Page counter such as "page of total"; it is shown at 0.8 alpha while a list drags or settles
     * and hidden at alpha 0 when scrolling stops.
     */
    @BindView(R.id.tvPad_page_number)
    TextView mTvPageNumber;

    LinearLayoutManager mLayoutManager;
    LinearLayoutManager mDeleteLayoutManager;

    private MultiMiniAdapter mAdapter;
    private ListDeleteAdapter mDeleteAdapter;

    /**
     * The two pager pages; both stay null until the first getData, and that null check picks
     * between building the pager and updating the existing pages.
     */
    RichListItemFragment oneFragment;
    RichListItemFragment twoFragment;

    private List<ListExplorerBean.ListExplorerNodeBean> mListExplorerNodeBeans = new ArrayList<>();
    private List<ListExplorerBean.ListExplorerNodeBean> mListRichNodesBeans = new ArrayList<>();

    /**
     * Request parameters rebuilt by each loadListContent; the type and id lists are filled in
     * pairs by addInstrument, so index i of one matches index i of the other.
     */
    public List<Integer> mInstrumentTypeList = new ArrayList<>();
    public List<Integer> mInstrumentIdList = new ArrayList<>();
    /**
     * The single row list shared by the mini-chart adapter, the delete adapter and both pages;
     * getData refills it in place with clear and addAll rather than replacing it.
     */
    public List<ListInstrumentBean> mListInstrumentResultsBean = new ArrayList<>();
    ListInstrumentsBean mListInstrumentsBean;
    ListInstrumentResultsBean listInstrumentResultsBean;
    List<ListInstrumentResultsBean.ListTemplatesBean> mListTemplatesBean = new ArrayList<>();
    public List<Integer> mColumnIdList = new ArrayList<>();
    public List<Integer> mOptionId = new ArrayList<>();
    MainActivity mainActivity;

    /**
     * Disposed before each new chart request if it is still live.
     */
    Disposable mDisposable;

    List<Fragment> mFragment = new ArrayList<>();
    public ListExplorerBean.ListExplorerNodeBean mListExplorerNodeBean;
    @BindView(R.id.List_vp)
    ViewPager mViewPage;
    private MyFragmentAdapter mFragmentAdapter;

    @BindView(R.id.dot_layout)
    LinearLayout mDotLayout;

    /**
     * Page indicators; index i is highlighted when ViewPager page i is selected.
     */
    private ImageView[] dotViews;

    /**
     * mSymbolMap maps instrument id to symbol for every visible row loadListContent has seen;
     * mChartMap keeps the last chart received for ids present in mSymbolMap.
     */
    Map<Integer, String> mSymbolMap = new HashMap<>();
    Map<Integer, ChartDataBean> mChartMap = new HashMap<>();


    /**
     * Factory that attaches an empty argument Bundle.
     */
    public static MultiChartFragment newInstance() {
        Bundle args = new Bundle();
        MultiChartFragment fragment = new MultiChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_multichart, container, false);
        ButterKnife.bind(this, view);

        // Clearing first keeps a recreated view from adding the activity's nodes a second time.
        mListExplorerNodeBeans.clear();
        mainActivity = (MainActivity) getActivity();
        mListExplorerNodeBeans.addAll(mainActivity.mListExplorerNodeBeans);
        mListExplorerNodeBean = mainActivity.mListExplorerNodeBean;
        mListInstrumentsBean = mainActivity.mListInstrumentsBean;

        initDots();
        initView();
        if (mListInstrumentsBean != null) {
            getData(mListInstrumentsBean);
        }

        return view;
    }

    public void initView() {
        mLayoutManager = new LinearLayoutManager(getActivity());

        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setLayoutManager(mLayoutManager);

        // The mini-chart adapter receives the shared row list itself, so notify calls after
        // getData refills it show the new rows.
        mAdapter = new MultiMiniAdapter(getActivity(), R.layout.item_minichart, mListInstrumentResultsBean);
        mRecycleView.setAdapter(mAdapter);
        // A tap copies the row's id, type, symbol and name into a new InstrumentBean, saves it and
        // the position in AppSettings, then checks the activity's mFullRadioBtn.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mainActivity != null) {
                    InstrumentBean instrumentBean = new InstrumentBean();
                    instrumentBean.setInstrumentId(mListInstrumentResultsBean.get(position).getInstrumentBasic().getInstrumentId());
                    instrumentBean.setInstrumentType(mListInstrumentResultsBean.get(position).getInstrumentBasic().getInstrumentType());
                    instrumentBean.setSymbol(mListInstrumentResultsBean.get(position).getInstrumentBasic().getSymbol());
                    instrumentBean.setName(mListInstrumentResultsBean.get(position).getInstrumentBasic().getName());
                    AppSettings.INSTANCE.setLastInstrument(instrumentBean);
                    AppSettings.INSTANCE.setLastListSelectedIndex(position);
                    // A position of -1 is stored as 0 and any other position as itself, for
                    // example 3 stays 3.
                    AppSettings.INSTANCE.setLastChartPanelSearchSelectedIndex(position == -1 ? 0 : position);
                    mainActivity.mFullRadioBtn.setChecked(true);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        mDeleteLayoutManager = new LinearLayoutManager(getActivity());

        mDeleteRecycleView.setItemAnimator(new DefaultItemAnimator());
        mDeleteRecycleView.setHasFixedSize(true);
        mDeleteRecycleView.setNestedScrollingEnabled(false);
        mDeleteRecycleView.setLayoutManager(mDeleteLayoutManager);

        // The delete column is built on the same shared list as the mini charts, so row i in both
        // views is the same instrument.
        mDeleteAdapter = new ListDeleteAdapter(getActivity(), R.layout.item_delete_rich, mListInstrumentResultsBean);
        mDeleteRecycleView.setAdapter(mDeleteAdapter);
        mDeleteAdapter.setCallback(this);

        // Only page selection matters here: it moves the highlighted dot to the new page.
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changePosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds exactly two dots to match the two pager pages, with 10 px of margin on each side;
     * removeAllViews first stops a second call from adding duplicates.
     */
    private void initDots() {
        mDotLayout.removeAllViews();
        //初始化2个小点，并添加到LinearLayout中
        dotViews = new ImageView[2];
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(10, 0, 10, 0);
        for (int i = 0; i < dotViews.length; i++) {
            ImageView iv = new ImageView(getActivity());
            iv.setLayoutParams(linearParams);
            iv.setImageResource(R.drawable.stock_dot);
            if (i == 0) {
                //默认选中第一张图片
                iv.setSelected(true);
            } else {
                iv.setSelected(false);
            }
            dotViews[i] = iv;
            mDotLayout.addView(iv);
        }
    }

    /**
     * Selects only the dot whose index equals position; a position outside 0..1 leaves every dot
     * unselected.
     */
    public void changePosition(int position) {
        for (int i = 0; i < dotViews.length; i++) {
            if (position == i) {
                dotViews[i].setSelected(true);
            } else {
                dotViews[i].setSelected(false);
            }
        }
    }

    /**
     * Requests charts for the instrument types and ids collected by the last loadListContent, at
     * the periodicity saved in AppSettings. The lists are read when this call is made, so it must
     * follow the parameter building in loadListContent.
     */
    public void getChartDatas() {
        InstrumentService.INSTANCE.getMultiChartDatas(StringUtils.combine(mInstrumentTypeList), StringUtils.combine(mInstrumentIdList), AppSettings.INSTANCE.getLastPeriodicity(), new Callback<MultiChartDataBean>() {
            @Override
            public void onResponse(Call<MultiChartDataBean> call, Response<MultiChartDataBean> response) {
                // A response is used only when the body exists, its header exists and reports no
                // error, and it holds at least one chart; anything else, and any network failure,
                // leaves the rows unchanged.
                MultiChartDataBean _charts = response.body();
                if (_charts != null && _charts.getResponseHeader() != null && !_charts.getResponseHeader().isError()
                        && _charts.getCharts() != null && _charts.getCharts().size() != 0) {
                    setChartContentForVisibleCells(_charts);
                }
            }

            @Override
            public void onFailure(Call<MultiChartDataBean> call, Throwable t) {

            }
        });
    }

    /**
     * Loads a new instrument list into all views. The delete column is hidden at the start of
     * every load.
     */
    public void getData(ListInstrumentsBean listInstrumentsBean) {

        mDeleteRecycleView.setVisibility(View.INVISIBLE);

        listInstrumentResultsBean = listInstrumentsBean.getListInstrumentResults();

        // Refilling the existing list objects instead of assigning new ones keeps every adapter
        // and page pointing at current data; a null template or result list leaves the matching
        // list empty.
        mListInstrumentResultsBean.clear();
        mListTemplatesBean.clear();
        if (listInstrumentsBean.getListInstrumentResults().getListTemplates() != null) {
            mListTemplatesBean.addAll(listInstrumentsBean.getListInstrumentResults().getListTemplates());
        }
        if (listInstrumentsBean.getListInstrumentResults().getListInstrumentResults() != null) {
            mListInstrumentResultsBean.addAll(listInstrumentsBean.getListInstrumentResults().getListInstrumentResults());
        }

        // Update path: the pages already exist, so they receive the new rows and templates. Their
        // loads are posted to each page's RecyclerView so they run on a later main-thread pass,
        // after the notify calls above have been processed.
        if (oneFragment != null && twoFragment != null) {
            oneFragment.mAdapter.update(mListInstrumentResultsBean, mListTemplatesBean);
            twoFragment.mAdapter.update(mListInstrumentResultsBean, mListTemplatesBean);
            mAdapter.notifyDataSetChanged();
            mDeleteAdapter.notifyDataSetChanged();

            oneFragment.mRecycleView.post(new Runnable() {
                @Override
                public void run() {
                    oneFragment.loadListContent();
                }
            });
            twoFragment.mRecycleView.post(new Runnable() {
                @Override
                public void run() {
                    twoFragment.loadListContent();
                }
            });
        } else {
            // First-build path: both pages are created from the shared list, the explorer node,
            // the results bean and page numbers 1 and 2.
            mFragment.clear();
            oneFragment = RichListItemFragment.newInstance(mListInstrumentResultsBean, mListExplorerNodeBean, listInstrumentResultsBean, 1);
            twoFragment = RichListItemFragment.newInstance(mListInstrumentResultsBean, mListExplorerNodeBean, listInstrumentResultsBean, 2);
            mFragment.add(oneFragment);
            mFragment.add(twoFragment);
            // getChildFragmentManager needs the fragment to be attached, so the pager is not set
            // up when it is not, and the posted load below is skipped as well.
            if (!isAdded()) {
                return;
            }
            mFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(), mFragment);
            mViewPage.setAdapter(mFragmentAdapter);
            mAdapter.notifyDataSetChanged();
            mDeleteAdapter.notifyDataSetChanged();
            // The scroll listeners are added only on this branch, so later getData calls do not
            // stack a second set on the same lists.
            setOnScrollListerner();
        }
        // Posted so the visible range is measured after the mini-chart list has laid out the
        // refilled rows.
        mRecycleView.post(new Runnable() {
            @Override
            public void run() {
                loadListContent();
            }
        });
    }

    /**
     * Fills each visible row from a chart response. Rows without a ViewHolder tag, rows with no
     * matching chart and rows whose chart has no prices are skipped, so one bad chart never blocks
     * the others.
     */
    private void setChartContentForVisibleCells(MultiChartDataBean _response) {
        List<View> rows = getVisibleRows();
        for (View row : rows) {
            MultiMiniAdapter.ViewHolder holder = (MultiMiniAdapter.ViewHolder) row.getTag();
            if (holder == null) {
                continue;
            }

            // holder.position indexes the shared list, so that list must not have changed since
            // the row was bound.
            int instrumentId = mListInstrumentResultsBean.get(holder.position).getInstrumentBasic().getInstrumentId();
            // first chart matching this row's instrument
            ChartDataBean chart = null;
            // Linear scan per row; if two charts carry the same instrument id, the earlier one
            // wins.
            for (ChartDataBean data : _response.getCharts()) {
                if (data.peripheralData.getInstrumentId() == instrumentId) {
                    chart = data;
                    break;
                }
            }
            if (chart == null) {
                continue;
            }
            // a chart without prices leaves only its own row unfilled
            if (chart.prices == null || chart.prices.size() == 0) {
                continue;
            }
            // Only instruments that loadListContent saw on screen are cached; for example, a chart
            // for id 42 is stored only if mSymbolMap already holds 42.
            if (mSymbolMap.get(instrumentId) != null) {
                mChartMap.put(instrumentId, chart);
            }
            holder.setChartData(chart);

            mAdapter.setChartDataForItem(row, holder.position, chart);
        }

    }

    /**
     * Registers matching listeners on the mini-chart list and the delete column. When either comes
     * to rest, the charts and both pages reload their visible content.
     */
    public void setOnScrollListerner() {
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        mTvPageNumber.setAlpha(0.0f);
                        loadListContent();
                        oneFragment.loadListContent();
                        twoFragment.loadListContent();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        mTvPageNumber.setAlpha(0.8f);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        mTvPageNumber.setAlpha(0.8f);
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Each list replays its own offsets on the other lists only while it is itself
                // scrolling. A list moved by scrollBy stays in SCROLL_STATE_IDLE, so its own
                // listener does not echo the offset back and start a loop.
                if (mFragmentAdapter != null && oneFragment != null && twoFragment != null) {
                    oneFragment.mRecycleView.setNestedScrollingEnabled(true);
                    twoFragment.mRecycleView.setNestedScrollingEnabled(true);
                    mDeleteRecycleView.setNestedScrollingEnabled(true);
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        oneFragment.mRecycleView.scrollBy(dx, dy);
                        twoFragment.mRecycleView.scrollBy(dx, dy);
                        mDeleteRecycleView.scrollBy(dx, dy);
                    }
                }

                // The counter is the first visible position plus one over the item count. For
                // example, with row 0 at the top of 25 rows it reads page 1 of 25; with no visible
                // item the position is -1, so page reads 0.
                int firstVisible = mLayoutManager.findFirstVisibleItemPosition();
                int page = firstVisible + 1;
                int total = mLayoutManager.getItemCount();

                String pageStr = String.format(getString(R.string.rich_list_page_number), page, total);
                mTvPageNumber.setText(pageStr);
            }
        });

        // Mirror of the listener above for the delete column: its scrolls drive the mini-chart
        // list and both pages, and its own layout manager supplies the page numbers.
        mDeleteRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        mTvPageNumber.setAlpha(0.0f);
                        loadListContent();
                        oneFragment.loadListContent();
                        twoFragment.loadListContent();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        mTvPageNumber.setAlpha(0.8f);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        mTvPageNumber.setAlpha(0.8f);
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (mFragmentAdapter != null && oneFragment != null && twoFragment != null) {
                    oneFragment.mRecycleView.setNestedScrollingEnabled(true);
                    twoFragment.mRecycleView.setNestedScrollingEnabled(true);
                    mRecycleView.setNestedScrollingEnabled(true);
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        oneFragment.mRecycleView.scrollBy(dx, dy);
                        twoFragment.mRecycleView.scrollBy(dx, dy);
                        mRecycleView.scrollBy(dx, dy);
                    }
                }

                int firstVisible = mDeleteLayoutManager.findFirstVisibleItemPosition();
                int page = firstVisible + 1;
                int total = mDeleteLayoutManager.getItemCount();

                String pageStr = String.format(getString(R.string.rich_list_page_number), page, total);
                mTvPageNumber.setText(pageStr);
            }
        });

    }


    /**
     * Requests charts only for visible rows that have not been loaded yet. The parameters are
     * cleared on every call, so each request covers only the newly seen rows. For example, if rows
     * 0–5 were loaded and rows 4–9 are now visible, only rows 6–9 are sent.
     */
    public void loadListContent() {

        if (mListInstrumentResultsBean == null || mListInstrumentResultsBean.size() <= 0) {
            return;
        }

        boolean hasNewInstruments = false;

        List<View> rows = getVisibleRows();

        if (rows.size() <= 0) {
            return;
        }

        clearParameter();

        for (View row : rows) {

            // Assumes every visible row carries its MultiMiniAdapter ViewHolder as its tag.
            MultiMiniAdapter.ViewHolder holder = (MultiMiniAdapter.ViewHolder) row.getTag();
            InstrumentBean instrument = mListInstrumentResultsBean.get(holder.position).getInstrumentBasic();
            // hasLoaded on the holder marks the row as already requested, so scrolling back over
            // it does not add it again.
            if (!holder.hasLoaded) {
                holder.hasLoaded = true;
                addInstrument(instrument.getInstrumentId(), instrument.getInstrumentType());

                // An option id of 0 means the row has no option, so nothing is added for it.
                if (mListInstrumentResultsBean.get(holder.position).getOptionMSId() != 0) {
                    addOptionId(mListInstrumentResultsBean.get(holder.position).getOptionMSId());
                }

                if (mListExplorerNodeBean != null) {
                    addColumnId(mListExplorerNodeBean.getListType(), instrument.getInstrumentType());
                }
                hasNewInstruments = true;
            }
            // The symbol is recorded for every visible row, loaded or not, and
            // setChartContentForVisibleCells depends on this map when it caches charts.
            mSymbolMap.put(instrument.getInstrumentId(), instrument.getSymbol());
        }

        // With every visible row already loaded, no request is sent.
        if (!hasNewInstruments) {
            return;
        }

        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        getChartDatas();
    }

    /**
     * Turns the layout manager's visible adapter range into child views. Child indexes are counted
     * from the first visible row: for first=3 and last=7, children 0 to 4 are read. Null children
     * are skipped.
     */
    private List<View> getVisibleRows() {
        List<View> rows = new ArrayList<>();
        int firstPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = mLayoutManager.findLastVisibleItemPosition();
        for (int i = firstPosition; i <= lastPosition; i++) {
            View row = mLayoutManager.getChildAt(i - firstPosition);
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    private void addOptionId(int optionId) {
        mOptionId.add(optionId);
    }

    /**
     * Adding both values together keeps the id and type lists the same length and aligned.
     */
    private void addInstrument(int instrumentId, int instrumentType) {
        mInstrumentIdList.add(instrumentId);
        mInstrumentTypeList.add(instrumentType);
    }

    /**
     * Runs at the start of each loadListContent so a request never carries ids from an earlier
     * batch.
     */
    private void clearParameter() {
        mInstrumentIdList.clear();
        mInstrumentTypeList.clear();
        mColumnIdList.clear();
        mOptionId.clear();
    }

    /**
     * Appends six column ids per newly loaded row, or none for a screen list whose type is neither
     * stock, fund nor fund index. Ids accumulate across rows without merging, so three new stock
     * rows add 18 entries.
     */
    private void addColumnId(int listType, int instrumentType) {
        // Screen lists choose by type alone: stock gets the price and volume set, fund or fund
        // index gets the NAV and return set.
        if (listType == Constants.ListType.SCREEN) {
            if (instrumentType == Constants.InstrumentType.STOCK) {//股票列表
                mColumnIdList.add(LanviTraIds.CurrentPrice);
                mColumnIdList.add(LanviTraIds.PriceDollarChange);
                mColumnIdList.add(LanviTraIds.Volume1000s);
                mColumnIdList.add(LanviTraIds.PercentOffHigh);
                mColumnIdList.add(LanviTraIds.VolumePercentChangeVsAverage);
                mColumnIdList.add(LanviTraIds.MarketCap);
            } else if (instrumentType == Constants.InstrumentType.FUND || instrumentType == Constants.InstrumentType.FUND_INDEX) {//期货类列表
                mColumnIdList.add(LanviTraIds.NAV);
                mColumnIdList.add(LanviTraIds.NAVChange);
                mColumnIdList.add(LanviTraIds.YTDReturn);
                mColumnIdList.add(LanviTraIds.ThreeYearReturn);
                mColumnIdList.add(LanviTraIds.RankVsAllFunds);
                mColumnIdList.add(LanviTraIds.RankInCategory);
            }
        } else {
            if (instrumentType == Constants.InstrumentType.FUND) {//期权期货列表
                // A fund row under parent list 6 takes the stock column set, and the return stops
                // the NAV set below from being added too.
                if (mListExplorerNodeBean != null && mListExplorerNodeBean.getParentListId() == 6) {
                    //股票列表
                    mColumnIdList.add(LanviTraIds.CurrentPrice);
                    mColumnIdList.add(LanviTraIds.PriceDollarChange);
                    mColumnIdList.add(LanviTraIds.Volume1000s);
                    mColumnIdList.add(LanviTraIds.PercentOffHigh);
                    mColumnIdList.add(LanviTraIds.VolumePercentChangeVsAverage);
                    mColumnIdList.add(LanviTraIds.MarketCap);
                    return;
                }
            }

            if (instrumentType == Constants.InstrumentType.FUND || instrumentType == Constants.InstrumentType.FUND_INDEX) {//期货、期权类列表
                //期货类列表
                mColumnIdList.add(LanviTraIds.NAV);
                mColumnIdList.add(LanviTraIds.NAVChange);
                mColumnIdList.add(LanviTraIds.YTDReturn);
                mColumnIdList.add(LanviTraIds.ThreeYearReturn);
                mColumnIdList.add(LanviTraIds.RankVsAllFunds);
                mColumnIdList.add(LanviTraIds.RankInCategory);
            } else {
                //股票类列表
                mColumnIdList.add(LanviTraIds.CurrentPrice);
                mColumnIdList.add(LanviTraIds.PriceDollarChange);
                mColumnIdList.add(LanviTraIds.PercentOffHigh);
                mColumnIdList.add(LanviTraIds.MarketCap);
                // The node is non-null here because loadListContent calls addColumnId only when
                // mListExplorerNodeBean is set.
                int listId = mListExplorerNodeBean.getListId();
                // Lists -12 and -13 replace Volume1000s and VolumePercentChangeVsAverage with their
                // own pair of columns.
                if (listId == -12 || listId == -13) {
                    if (listId == -12) {
                        mColumnIdList.add(LanviTraIds.ToUpSide);
                        mColumnIdList.add(LanviTraIds.ToDownSide);
                    } else {
                        mColumnIdList.add(LanviTraIds.ChgVsAlert);
                        mColumnIdList.add(LanviTraIds.LastTriggered);
                    }
                } else {
                    mColumnIdList.add(LanviTraIds.Volume1000s);
                    mColumnIdList.add(LanviTraIds.VolumePercentChangeVsAverage);
                }
            }
        }

    }


    @Override
    public void onDeleteList(int position) {

        if (oneFragment != null && twoFragment != null) {
            deleteInstrumentFromList(mListExplorerNodeBean.getListId(), position);
        }
    }

    /**
     * Sends the delete for the row's instrument id and type, read from the shared list when the
     * call is made; the response removes the row at that same position.
     */
    private void deleteInstrumentFromList(int listId, final int position) {
        ListService.INSTANCE.deleteInstrumentFromList(1, listId, mListInstrumentResultsBean.get(position).getInstrumentBasic().getInstrumentId()
                , mListInstrumentResultsBean.get(position).getInstrumentBasic().getInstrumentType(), new Callback<ResponseBean>() {
                    @Override
                    public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                        // A non-successful HTTP status changes nothing on screen and shows no
                        // message.
                        if (!response.isSuccessful()) {
                            return;
                        }

                        // All four views show the same shared list, so the row is removed from it
                        // and each one is told the row at this position is gone. The list is then
                        // refreshed through the main activity's reload.
                        mListInstrumentResultsBean.remove(position);
                        mAdapter.notifyItemRemoved(position);
                        mDeleteAdapter.notifyItemRemoved(position);
                        oneFragment.mAdapter.notifyItemRemoved(position);
                        twoFragment.mAdapter.notifyItemRemoved(position);
                        // The reload uses the activity's current explorer node, not this
                        // fragment's copy.
                        if (MultiChartFragment.this.mainActivity != null) {
                            MultiChartFragment.this.mainActivity.getListInstruments(MultiChartFragment.this.mainActivity.mListExplorerNodeBean);
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBean> call, Throwable t) {
                        // Network failure only shows a toast; the row stays in every view.
                        ToastUtils.showShortToastSafe("Please connect to internet for market updates");
                    }
                });
    }

}
