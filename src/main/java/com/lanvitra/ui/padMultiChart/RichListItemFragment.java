/*
 * Shows one page of a rich list of instruments in a RecyclerView, fetches column values only for
 * the rows on screen, and keeps its scrolling in step with the parent MultiChartFragment and a
 * sibling page. Arguments from newInstance seed the lists in onCreate, onCreateView builds the
 * list, and from then on loadListContent refills the data from MainActivity's shared fields,
 * gathers ids of visible rows, and calls getResults. The response goes through
 * setColumnContentForVisibleCells into the adapter. The single mDisposable is disposed before each
 * new request and when the view is destroyed.
 */
package com.lanvitra.ui.padMultiChart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvitra.R;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.data.model.ListInstrumentResultsBean;
import com.lanvitra.data.model.RichListBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.MainActivity;
import com.lanvitra.ui.padMultiChart.adapter.RichListItemAdapter;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.LanviTraIds;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.adapter.recyclerview.MultiItemTypeAdapter;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * mPage decides which sibling page this one drives: page 1 drives twoFragment and any other value
 * drives oneFragment, when scrolling and when reloading.
 */
public class RichListItemFragment extends BaseFragment {

    @BindView(R.id.richlist_ry)
    RecyclerView mRecycleView;

    /**
     * Rows of the list; the adapter is built with this same list object, and loadListContent
     * clears and refills it in place.
     */
    public List<ListInstrumentBean> mListInstrumentResultsBean = new ArrayList<>();
    /**
     * The four id lists below are rebuilt from the visible rows on every loadListContent; ids and
     * types are appended in pairs, so index i of both lists describes the same row.
     */
    public List<Integer> mColumnIdList = new ArrayList<>();
    public List<Integer> mOptionId = new ArrayList<>();
    public List<Integer> mInstrumentTypeList = new ArrayList<>();
    public List<Integer> mInstrumentIdList = new ArrayList<>();
    public RichListItemAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    Disposable mDisposable;
    public ListExplorerBean.ListExplorerNodeBean mListExplorerNodeBean;
    Map<Integer, String> mSymbolMap = new HashMap<>();
    ListInstrumentResultsBean listInstrumentResultsBean;
    List<ListInstrumentResultsBean.ListTemplatesBean> mListTemplatesBean = new ArrayList<>();
    int mPage = 1;


    /**
     * Both the instrument list and the explorer node are cast to Serializable before storing, so
     * the list passed in must be Serializable at runtime, such as an ArrayList, or the cast throws
     * ClassCastException.
     */
    public static RichListItemFragment newInstance(List<ListInstrumentBean> mListInstrumentResultsBean,
                                                   ListExplorerBean.ListExplorerNodeBean mListExplorerNodeBean,
                                                   ListInstrumentResultsBean listInstrumentResultsBean, int page) {
        Bundle args = new Bundle();
        args.putSerializable("ResultData", (Serializable) mListInstrumentResultsBean);
        args.putSerializable("ExplorerNodeBean", (Serializable) mListExplorerNodeBean);
        args.putSerializable("ResultsBean",  listInstrumentResultsBean);
        args.putInt("Page",  page);
        RichListItemFragment fragment = new RichListItemFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Templates are cleared before the copy from the arguments so that a second onCreate on
        // the same instance cannot leave duplicate templates behind.
        mListTemplatesBean.clear();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mListInstrumentResultsBean = (List<ListInstrumentBean>) bundle.getSerializable("ResultData");
            mListExplorerNodeBean = (ListExplorerBean.ListExplorerNodeBean) bundle.getSerializable("ExplorerNodeBean");
            listInstrumentResultsBean = (ListInstrumentResultsBean) bundle.getSerializable("ResultsBean");
            // listInstrumentResultsBean is read without a null check, so the "ResultsBean"
            // argument must be present whenever a bundle is set; a null template list simply
            // leaves mListTemplatesBean empty.
            if (listInstrumentResultsBean.getListTemplates()!= null){
                mListTemplatesBean.addAll(listInstrumentResultsBean.getListTemplates());
            }
            mPage = bundle.getInt("Page");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_richlist, container, false);
        // Binding must come before initView, which uses mRecycleView right away.
        ButterKnife.bind(this, view);

        initView();
        initData();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing the pending request here keeps a late response from writing into rows of a
        // view that no longer exists.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }



    public void initView() {

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setLayoutManager(mLayoutManager);
        // Adapter and fragment share the same list objects, and mPage is passed along so the
        // adapter can lay out the columns for this page.
        mAdapter = new RichListItemAdapter(getActivity(), R.layout.item_richlist, mListInstrumentResultsBean, mListTemplatesBean, mPage);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.update(mListInstrumentResultsBean, mListTemplatesBean);

        setOnScrollListerner();
        // Posting defers the first load until after layout; before layout the layout manager has
        // no visible positions, so getVisibleRows would find no rows and nothing would be fetched.
        mRecycleView.post(new Runnable() {
            @Override
            public void run() {
                loadListContent();
            }
        });


        //长按编辑
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // Long-press only opens the parent's delete list for user lists; for a system list
                // a toast is shown instead. Returning true consumes the long press either way.
                MultiChartFragment multiChartFragment = (MultiChartFragment) getParentFragment();
                if (multiChartFragment != null) {
                    if (!listInstrumentResultsBean.isSystemList()) {
                        multiChartFragment.mDeleteRecycleView.setVisibility(View.VISIBLE);
                    }else {
                        ToastUtils.showShortToast("Only Your Lists Can Be Edited");
                    }
                }
                return true;
            }
        });

    }

    public void setOnScrollListerner() {
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll step redraws the page label from the first visible position,
                // 1-based: with item 9 first on screen in a 40-item list, index + 1 is 10 and size
                // is 40.
                MultiChartFragment multiChartFragment = (MultiChartFragment) getParentFragment();
                int index = mLayoutManager.findFirstVisibleItemPosition();
                int size = mLayoutManager.getItemCount();
                String format = String.format(getString(R.string.rich_list_page_number), index + 1, size);
                if (multiChartFragment != null) {
                    mRecycleView.setNestedScrollingEnabled(true);
                    multiChartFragment.mRecycleView.setNestedScrollingEnabled(true);
                    multiChartFragment.mDeleteRecycleView.setNestedScrollingEnabled(true);
                    // Only a scroll in progress (state not 0, the idle value) is copied to the
                    // parent's two lists and to the sibling page by the same dx and dy, so all of
                    // them stay lined up row for row.
                    if (recyclerView.getScrollState() != 0) {
                        multiChartFragment.mRecycleView.scrollBy(dx, dy);
                        multiChartFragment.mDeleteRecycleView.scrollBy(dx, dy);
                        if (mPage == 1){
                            multiChartFragment.twoFragment.mRecycleView.scrollBy(dx, dy);
                        }else {
                            multiChartFragment.oneFragment.mRecycleView.scrollBy(dx, dy);
                        }
                    }
                    multiChartFragment.mTvPageNumber.setText(format);
                }
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                MultiChartFragment multiChartFragment = (MultiChartFragment) getParentFragment();
                if (multiChartFragment != null) {
                    switch (newState) {
                        // 停止滚动时隐藏页码并加载列表内容
                        case RecyclerView.SCROLL_STATE_IDLE:
                            multiChartFragment.mTvPageNumber.setAlpha(0f);
                            // When scrolling stops, the parent, this page and the sibling each
                            // reload, since every one now shows a different set of visible rows.
                            multiChartFragment.loadListContent();
                            loadListContent();
                            if (mPage == 1){
                                multiChartFragment.twoFragment.loadListContent();
                            }else {
                                multiChartFragment.oneFragment.loadListContent();
                            }
                            break;
                        // 用户拖动时显示页码
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            multiChartFragment.mTvPageNumber.setAlpha(0.8f);
                            break;
                        //由于用户的操作，屏幕产生惯性滑
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            multiChartFragment.mTvPageNumber.setAlpha(0.8f);
                            break;
                    }
                }
            }

        });
    }

    public void initData() {

    }

    /**
     * Without an attached MainActivity there is no shared data to read, so nothing is loaded.
     */
    public void loadListContent() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null){
            return;
        }

        // State is taken from MainActivity each time, not from the fragment arguments, so every
        // page reads the same current list and templates.
        mListExplorerNodeBean = mainActivity.mListExplorerNodeBean;

        mListInstrumentResultsBean.clear();
        mListTemplatesBean.clear();
        mListInstrumentResultsBean.addAll(mainActivity.mListInstrumentResultsBean);
        listInstrumentResultsBean = mainActivity.mListInstrumentsBean.getListInstrumentResults();
        if (listInstrumentResultsBean.getListTemplates() != null){
            mListTemplatesBean.addAll(listInstrumentResultsBean.getListTemplates());
        }

        if (mListInstrumentResultsBean != null && mListInstrumentResultsBean.size() > 0) {
            // An empty list or no laid-out rows ends the call before the id lists are cleared, so
            // the previous ids and any request in flight are kept.
            List<View> rows = getVisibleRows();
            if (rows.size() <= 0) return;
            // Clearing first makes the request describe only the rows on screen now, not ids left
            // over from an earlier scroll position.
            clearParameter();
            boolean hasRows = false;


            for (Iterator localIterator = rows.iterator(); localIterator.hasNext(); ) {
                View view = (View) localIterator.next();
                hasRows = true;
                // Each row's tag is expected to be the adapter's ViewHolder, and its position
                // indexes mListInstrumentResultsBean.
                RichListItemAdapter.ViewHolder viewHolder = (RichListItemAdapter.ViewHolder) view.getTag();
                InstrumentBean instrumentBasic = mListInstrumentResultsBean.get(viewHolder.position).getInstrumentBasic();

                addInstrument(instrumentBasic.getInstrumentId(), instrumentBasic.getInstrumentType());

                // An option id of 0 is skipped, so mOptionId can be shorter than the instrument
                // lists and is not aligned with them by index.
                if (mListInstrumentResultsBean.get(viewHolder.position).getOptionMSId() != 0) {
                    addOptionId(mListInstrumentResultsBean.get(viewHolder.position).getOptionMSId());
                }

                // Column ids depend on the list type, so they are only gathered when an explorer
                // node is known; this also means addColumnId always sees a non-null node.
                if (mListExplorerNodeBean != null) {
                    addColumnId(mListExplorerNodeBean.getListType(), instrumentBasic.getInstrumentType());
                }
                mSymbolMap.put(instrumentBasic.getInstrumentId(), instrumentBasic.getSymbol());
            }

            if (!hasRows) return;

            // Cancelling the earlier request before a new one means only the response for the
            // current visible rows reaches setColumnContentForVisibleCells.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            if (mListExplorerNodeBean != null) {
                getResults();
            }
        }
    }


    /**
     * 获取enhancedColumn数据
     */
    public void getResults() {
        // The type, id and option lists are each joined by StringUtils.combine and sent with the
        // node's list type and id and the cache id of the current results; the response is
        // delivered on the main thread through RxSchedulersHelper.io_main.
        ListService.INSTANCE
                .getRichListData(mListExplorerNodeBean.getListType(),
                        mListExplorerNodeBean.getListId(),
                        listInstrumentResultsBean.getCacheId(),
                        StringUtils.combine(mInstrumentTypeList),
                        StringUtils.combine(mInstrumentIdList), "",
                        StringUtils.combine(mOptionId))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<RichListBean>() {
                    @Override
                    public void _onSubscribe(Disposable disposable) {
                        // The subscription is kept so that the next load or onDestroyView can
                        // dispose it.
                        mDisposable = disposable;
                    }

                    @Override
                    public void _onNext(RichListBean richListBean) {
                        setColumnContentForVisibleCells(richListBean);
                    }

                    @Override
                    public void _onError(String s) {

                    }
                });
    }

    public void setColumnContentForVisibleCells(RichListBean richListBean) {
        // Rows are read again when the response arrives, because they may have changed since the
        // request was sent; a row whose instrument is not in the response keeps its old column
        // values.
        List<View> rows = getVisibleRows();

        for (View viewRow : rows) {
            RichListItemAdapter.ViewHolder viewHolder = (RichListItemAdapter.ViewHolder) viewRow.getTag();
            if (viewHolder != null) {
                int instrumentId = mListInstrumentResultsBean.get(viewHolder.position).getInstrumentBasic().getInstrumentId();
                if (richListBean.getListResults() != null) {
                    // A linear search by instrument id; the first match is used and the rest are
                    // skipped, so with duplicate ids in the response only the earlier entry is
                    // shown. A null result list leaves every row unchanged.
                    for (RichListBean.ListResultsBean bean : richListBean.getListResults()) {
                        if (bean.getListInstrument().getInstrumentBasic().getInstrumentId() == instrumentId) {
                            List<RichListBean.ListResultsBean.ListColumnBean> columnBeanList = bean.getListColumns();
                            mAdapter.setColumnDataForItem(viewRow, viewHolder.position, columnBeanList, mPage,mListTemplatesBean);
                            break;
                        }

                    }
                }

            }

        }

    }

    private void addOptionId(int optionId) {
        mOptionId.add(optionId);
    }

    private void addInstrument(int instrumentId, int instrumentType) {
        mInstrumentIdList.add(Integer.valueOf(instrumentId));
        mInstrumentTypeList.add(Integer.valueOf(instrumentType));
    }

    private void clearParameter() {
        mInstrumentIdList.clear();
        mInstrumentTypeList.clear();
        mColumnIdList.clear();
        mOptionId.clear();
    }

    /**
     * Appends six column ids per row, chosen by list type and instrument type. For a screen list
     * only stocks and funds or fund indexes add ids; other types add none. For any other list, a
     * fund whose node has parent list id 6 gets the stock-style set, other funds and fund indexes
     * get the fund set, and all remaining types get four price columns plus a pair picked by list
     * id: -12 and -13 each have their own pair, and any other id gets the two volume columns.
     */
    private void addColumnId(int listType, int instrumentType) {
        if (listType == Constants.ListType.SCREEN) {
            if (instrumentType == Constants.InstrumentType.STOCK) {
                mColumnIdList.add(LanviTraIds.CurrentPrice);
                mColumnIdList.add(LanviTraIds.PriceDollarChange);
                mColumnIdList.add(LanviTraIds.Volume1000s);
                mColumnIdList.add(LanviTraIds.PercentOffHigh);
                mColumnIdList.add(LanviTraIds.VolumePercentChangeVsAverage);
                mColumnIdList.add(LanviTraIds.MarketCap);

            } else if (instrumentType == Constants.InstrumentType.FUND || instrumentType == Constants.InstrumentType.FUND_INDEX) {
                mColumnIdList.add(LanviTraIds.NAV);
                mColumnIdList.add(LanviTraIds.NAVChange);
                mColumnIdList.add(LanviTraIds.YTDReturn);
                mColumnIdList.add(LanviTraIds.ThreeYearReturn);
                mColumnIdList.add(LanviTraIds.RankVsAllFunds);
                mColumnIdList.add(LanviTraIds.RankInCategory);
            }
        } else {
            if (instrumentType == Constants.InstrumentType.FUND && (mListExplorerNodeBean != null && mListExplorerNodeBean.getParentListId() == 6)) {
                mColumnIdList.add(LanviTraIds.CurrentPrice);
                mColumnIdList.add(LanviTraIds.PriceDollarChange);
                mColumnIdList.add(LanviTraIds.Volume1000s);
                mColumnIdList.add(LanviTraIds.PercentOffHigh);
                mColumnIdList.add(LanviTraIds.VolumePercentChangeVsAverage);
                mColumnIdList.add(LanviTraIds.MarketCap);

            } else if (instrumentType == Constants.InstrumentType.FUND || instrumentType == Constants.InstrumentType.FUND_INDEX) {
                mColumnIdList.add(LanviTraIds.NAV);
                mColumnIdList.add(LanviTraIds.NAVChange);
                mColumnIdList.add(LanviTraIds.YTDReturn);
                mColumnIdList.add(LanviTraIds.ThreeYearReturn);
                mColumnIdList.add(LanviTraIds.RankVsAllFunds);
                mColumnIdList.add(LanviTraIds.RankInCategory);
            } else {
                mColumnIdList.add(LanviTraIds.CurrentPrice);
                mColumnIdList.add(LanviTraIds.PriceDollarChange);
                mColumnIdList.add(LanviTraIds.PercentOffHigh);
                mColumnIdList.add(LanviTraIds.MarketCap);
                // mListExplorerNodeBean is dereferenced without a check here; loadListContent only
                // calls this method when the node is non-null.
                int listId = mListExplorerNodeBean.getListId();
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

    /**
     * Maps visible adapter positions to child views by offset from the first visible one: with
     * first 5 and last 8, children 0 to 3 are read. Before layout both ends are -1, the loop runs
     * once, and getChildAt(0) is null when there are no children, giving an empty list.
     */
    private List<View> getVisibleRows() {
        List<View> visibleRows = new ArrayList<>();
        int first = mLayoutManager.findFirstVisibleItemPosition();
        int last = mLayoutManager.findLastVisibleItemPosition();
        for (int firstIndex = first; firstIndex <= last; firstIndex++) {
            View viewRow = mLayoutManager.getChildAt(firstIndex - first);
            if (viewRow != null) {
                visibleRows.add(viewRow);
            }
        }
        return visibleRows;
    }


}
