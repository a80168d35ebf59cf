/*
 * Shows a list of instruments in a RecyclerView and fills in chart data only for the rows
 * currently on screen. onCreateView inflates and binds the layout once, reuses it on later calls,
 * and then runs initView and the subclass's loadData; the adapter is built over
 * mListInstrumentResultsBean. Each time scrolling comes to rest, loadListContent rebuilds the
 * shared id, type, column and option lists from the visible rows. If any of those rows has not
 * been loaded yet, it requests their charts and writes the results into whatever rows are visible
 * when the response arrives. The host activity must implement ChartListClickHandler and receives
 * row taps; when the list is a "my list", an edit menu toggles the adapter's trash mode, and
 * deletions go to the server before a reload.
 */
package com.lanvitra.ui.list;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanvitra.R;
import com.lanvitra.data.InstrumentService;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.ChartDataBean;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.ListInstrumentBean;
import com.lanvitra.data.model.ListInstrumentResultsBean;
import com.lanvitra.data.model.MultiChartDataBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.model.RichListBean;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.list.adapter.RichListAdapter;
import com.lanvitra.ui.list.adapter.RichListTitlePopAdapter;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.LanviTraIds;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.adapter.recyclerview.MultiItemTypeAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses supply loadData, which runs on each onCreateView and after a delete response, and
 * trackState, which is called after a row tap has been passed to the listener.
 */
public abstract class BaseRichListFragment extends BaseFragment implements RichListAdapter.RichListCallback {
    static final String RICH_LIST_DATA = "rich_list_data";
    static final String RICH_LIST_ISMYLIST = "rich_list_ismylist";

    @BindView(R.id.chatlist_recycle)
    public RecyclerView mRecycleView;
    @BindView(R.id.tv_page_number)
    TextView mTvPageNumber;
    @BindView(R.id.sr_rich_pull_down)
    public SwipeRefreshLayout mSrRichPullDown;
    @BindView(R.id.bottomSheetLayout)
    ConstraintLayout bottomSheetLayout;
    @BindView(R.id.tv_sort_bottom_sheet_view_name)
    TextView mTvSortBottomSheetViewName;
    @BindView(R.id.rv_sort_view_sheet)
    RecyclerView mRvSortViewSheet;

    public View mRootView;
    RichListTitlePopAdapter PopupAdapter;
    List<ListExplorerBean.ListExplorerNodeBean> mListRichNodesBeans = new ArrayList<>();
    /**
     * initView passes this list to RichListAdapter, and holder positions from the visible rows
     * index into it, so it must not shrink while rows still refer to the removed positions.
     */
    public List<ListInstrumentBean> mListInstrumentResultsBean = new ArrayList<>();
    List<ListInstrumentResultsBean.ListTemplatesBean> mListTemplatesBean = new ArrayList<>();
    /**
     * Symbol per instrument id, filled for every visible row in loadListContent; clearParameter
     * does not clear it, so entries remain for rows that have scrolled away.
     */
    Map<Integer, String> mSymbolMap = new HashMap<>();
    /**
     * Charts by instrument id, written only in setChartContentForVisibleCells and only for ids
     * that have an entry in mSymbolMap.
     */
    Map<Integer, ChartDataBean> mChartMap = new HashMap<>();
    public RichListAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    ListExplorerBean.ListExplorerNodeBean mListExplorerNodeBean;
    /**
     * If still active, disposed before each new chart request in loadListContent.
     */
    Disposable mDisposable;
    Disposable mIDisposable;
    boolean mIsMyList = false;

    // ms call
    public List<Integer> mInstrumentIdList = new ArrayList<>();
    /**
     * These four lists are rebuilt together by loadListContent. The id and type lists hold one
     * entry per visible row at the same index, column ids add several entries per row, and option
     * ids come only from rows with a nonzero option id.
     */
    public List<Integer> mInstrumentTypeList =new ArrayList<>();
    public List<Integer> mColumnIdList = new ArrayList<>();
    public List<Integer> mOptionId = new ArrayList<>();
    MaterialDialog dialog;

    private MenuItem mAction_done;
    private MenuItem mAction_edit;
    TextView mTitle;
    ImageView mDropDown;
    LinearLayout mLinearLayout;
    MaterialDialog mSortViewDialog;
    private BottomSheetBehavior mBottomSheetBehavior;

    /**
     * Set in onAttach from the host context and cleared in onDetach; row taps are ignored while it
     * is null.
     */
    private ChartListClickHandler mListener;
    public interface ChartListClickHandler {
        void onInstrumentSelected(List<ListInstrumentBean> instrumentBeans, int position);
    }

    protected String mCacheId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation: only the first call inflates and binds it,
        // and later calls detach it from its old parent so it can be returned again, since a view
        // cannot have two parents.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_minichat, container, false);
            ButterKnife.bind(this, mRootView);
            // The title, drop-down and title container are looked up in the activity's layout, not
            // this fragment's, so the activity's content view must already contain them.
            mTitle = getActivity().findViewById(R.id.title);
            mDropDown =  getActivity().findViewById(R.id.title_drop_down);
            mLinearLayout = getActivity().findViewById(R.id.ll_title);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // initView and loadData run on every call, including when the cached root view is reused,
        // so the adapter is rebuilt and the data reloaded each time.
        initView();
        loadData();
        return mRootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.lists_edit_menu, menu);
        // The done and edit items are kept in fields so onOptionsItemSelected can swap their
        // visibility later.
        mAction_done = menu.findItem(R.id.action_done);
        mAction_edit = menu.findItem(R.id.action_edit);
        MenuItem action_delete = menu.findItem(R.id.action_delete);

        action_delete.setVisible(false);
        mAction_done.setVisible(false);
        mAction_edit.setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Edit and done swap with each other: edit turns the adapter's trash mode on and shows
        // done, and done turns it off and shows edit. Both consume the event by returning true.
        switch (item.getItemId()) {
            case R.id.action_done:
                mAction_done.setVisible(false);
                mAction_edit.setVisible(true);
                mAdapter.setmIsTrash(false);
                return true;

            case R.id.action_edit:
                mAction_done.setVisible(true);
                mAction_edit.setVisible(false);
                mAdapter.setmIsTrash(true);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void initView() {
        // The options menu is offered only when mIsMyList is true, so that flag must be set before
        // this runs.
        setHasOptionsMenu(mIsMyList);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(mLayoutManager);
        mAdapter = new RichListAdapter(getActivity(), R.layout.recycleview_item_richlist, mListInstrumentResultsBean, mIsMyList);
        mAdapter.setCallback(this);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap is dropped when no listener is attached. trackState runs only after the
                // listener has received the whole list and the tapped position.
                if (null != mListener) {
                    mListener.onInstrumentSelected(mListInstrumentResultsBean, position);
                    trackState(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecycleView.setAdapter(mAdapter);
        setOnScrollListerner();
    }

    /**
     * Called with the tapped position after the listener has been notified.
     */
    public abstract void trackState(int position);
    /**
     * Runs at the end of every onCreateView and again whenever a delete request gets a response.
     */
    public abstract void loadData();

    /**
     * Shows the sort bottom sheet and sizes the pull-down list so it ends above the sheet: window
     * frame height minus the action bar minus dip2px(48) when collapsed, or dip2px(250) when
     * expanded. For example, with an 1800 px frame, a 168 px action bar and dip2px(48) = 144, the
     * list gets 1488 px. This must run before setting(), which uses mBottomSheetBehavior.
     */
    public void initSortDisplay () {
        bottomSheetLayout.setVisibility(View.VISIBLE);
        mBottomSheetBehavior = BottomSheetBehavior.from(mRootView.findViewById(R.id.bottomSheetLayout));
        // Stays 0 if the theme does not resolve actionBarSize.
        int actionBarHeight = 0;
        final CoordinatorLayout.LayoutParams linearParams =
                (CoordinatorLayout.LayoutParams) mSrRichPullDown.getLayoutParams();
        Rect outRect = new Rect();
        // The callback below reuses this single measurement of outRect together with the action
        // bar height found here.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);

        TypedValue tv = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        linearParams.height = outRect.height() - EditListsActivity.dip2px(getActivity(),48) - actionBarHeight;
        mSrRichPullDown.setLayoutParams(linearParams);

        // Copied into an effectively final local so the anonymous callback can capture it.
        int finalActionBarHeight = actionBarHeight;
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                switch (i) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        linearParams.height = outRect.height() - EditListsActivity.dip2px(getActivity(),48) - finalActionBarHeight;
                        mSrRichPullDown.setLayoutParams(linearParams);
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        linearParams.height = outRect.height() - EditListsActivity.dip2px(getActivity(),250) - finalActionBarHeight;
                        mSrRichPullDown.setLayoutParams(linearParams);
                        break;
                    // A hidden sheet is put straight back to collapsed, so the sort sheet cannot
                    // be swiped away.
                    case BottomSheetBehavior.STATE_HIDDEN:
                        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });
    }

    @OnClick(R.id.fa_sort_bottom_sheet)
    public void setting () {
        // An expanded sheet collapses, and any other state expands it. mBottomSheetBehavior is
        // null until initSortDisplay has run, so this click needs that call first.
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else{
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    /**
     * Rebuilds the request lists from the rows on screen and requests their charts only when at
     * least one visible row is not yet marked loaded. Rows that are already loaded still add their
     * ids, so each request covers every visible instrument, not just the new ones. It returns
     * early when the list is empty or no row is visible.
     */
    public void loadListContent() {
        if (mListInstrumentResultsBean == null || mListInstrumentResultsBean.size() <= 0) {
            return;
        }
        List<View> showedViews = getVisibleRows();
        if (showedViews.size() <= 0) {
            return;
        }
        // Clearing first limits the lists to the current visible rows; without it, ids from
        // earlier scrolls would pile up.
        clearParameter();
        boolean isNeedPostData = false;
        for (View showedView : showedViews) {
            RichListAdapter.ViewHolder holder = (RichListAdapter.ViewHolder) showedView.getTag();
            InstrumentBean instrumentBean = mListInstrumentResultsBean.get(holder.position).getInstrumentBasic();
            // hasLoaded is set before the request is sent, so a row counts as loaded even if the
            // request later fails.
            if (!holder.hasLoaded) {
                holder.hasLoaded = true;
                isNeedPostData = true;
            }
            addInstrument(instrumentBean.getInstrumentId(), instrumentBean.getInstrumentType());
            // An option id of 0 is treated as none and is not added.
            if (mListInstrumentResultsBean.get(holder.position).getOptionMSId() != 0) {
                addOptionId(mListInstrumentResultsBean.get(holder.position).getOptionMSId());
            }
            // Column ids depend on the list type, so none are added while mListExplorerNodeBean is
            // null.
            if (mListExplorerNodeBean != null) {
                addColumnId(mListExplorerNodeBean.getListType(), instrumentBean.getInstrumentType());
            }
            mSymbolMap.put(instrumentBean.getInstrumentId(), instrumentBean.getSymbol());
        }
        if (!isNeedPostData) {
            return;
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // StringUtils.combine is applied to both lists, which are in the same row order, so the
        // nth type pairs with the nth id.
        InstrumentService.INSTANCE.getMultiChartDatas(StringUtils.combine(mInstrumentTypeList),
                StringUtils.combine(mInstrumentIdList),
                0, new Callback<MultiChartDataBean>() {
            @Override
            public void onResponse(Call<MultiChartDataBean> call, Response<MultiChartDataBean> response) {
                MultiChartDataBean bean = response.body();
                // A missing body, a missing or error header, or an empty chart list is ignored,
                // and no row is touched.
                if (bean == null ||
                        bean.getResponseHeader() == null ||
                        bean.getResponseHeader().isError() ||
                        bean.getCharts() == null ||
                        bean.getCharts().size() == 0 ) {
                    return;
                }
                // The visible rows are read again when the response arrives, so charts go to the
                // rows on screen at that moment; charts for instruments that have scrolled off are
                // not applied.
                setChartContentForVisibleCells(bean);
            }

            @Override
            public void onFailure(Call<MultiChartDataBean> call, Throwable t) {
                // Failures are only logged, and the rows stay marked as loaded.
                Logger.i(t.toString());
            }
        });
    }

    /**
     * Matches each visible row to the result with the same instrument id and hands that result's
     * columns to the adapter; the first match wins. Rows with a null holder, and all rows when
     * there are no results, are left unchanged.
     */
    public void setColumnContentForVisibleCells(RichListBean richListBean) {
        for (View view : getVisibleRows()) {
            RichListAdapter.ViewHolder holder = (RichListAdapter.ViewHolder) view.getTag();
            if (holder == null) {
                continue;
            }
            // holder.position indexes mListInstrumentResultsBean, so the list must still contain
            // that position.
            int instrumentID = mListInstrumentResultsBean.get(holder.position).getInstrumentBasic().getInstrumentId();
            if (richListBean.getListResults() == null ) {
                continue;
            }
            for (RichListBean.ListResultsBean bean : richListBean.getListResults()) {
                if (bean.getListInstrument().getInstrumentBasic().getInstrumentId() == instrumentID) {
                    List<RichListBean.ListResultsBean.ListColumnBean> columns = bean.getListColumns();
                    mAdapter.setColumnDataForItem(view, holder.position, columns);
                    break;
                }
            }
        }
    }

    /**
     * Works like setColumnContentForVisibleCells but for charts: each visible row takes the first
     * chart whose instrument id matches its own.
     */
    private void setChartContentForVisibleCells(MultiChartDataBean parameters) {
        for (View view : getVisibleRows()) {
            RichListAdapter.ViewHolder holder = (RichListAdapter.ViewHolder) view.getTag();
            if (holder == null) {
                continue;
            }
            int instrumentID = mListInstrumentResultsBean.get(holder.position).getInstrumentBasic().getInstrumentId();
            for (ChartDataBean chartDataBean : parameters.getCharts()) {
                if (chartDataBean.peripheralData.getInstrumentId() == instrumentID) {
                    // An empty chart is skipped; the rows after this one still get theirs.
                    if (chartDataBean.prices == null || chartDataBean.prices.size() == 0) {// skip an empty chart
                        break;
                    }
                    // Only instruments with a symbol recorded in mSymbolMap get their chart stored
                    // in mChartMap.
                    if (mSymbolMap.get(instrumentID) == null) {
                        mAdapter.setChartDataForItem(view, holder.position, chartDataBean);
                    } else {
                        holder.setChartData(chartDataBean);
                        mChartMap.put(instrumentID, chartDataBean);
                    }
                    holder.setChartData(chartDataBean);
                    mAdapter.setChartDataForItem(view, holder.position, chartDataBean);
                    break;
                }
            }
        }
    }

    /**
     * Collects the attached row views from the first to the last visible adapter position, mapping
     * position i to child index i minus first, and skips null children. With first = 4 and last =
     * 9, it asks for children 0 to 5.
     */
    private List<View> getVisibleRows() {
        List<View> list = new ArrayList<>();
        int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            View localView = mLayoutManager.getChildAt(i - firstVisibleItem);
            if (localView != null) {
                list.add(localView);
            }
        }
        return list;
    }

    /**
     * Adds a listener that shows a page indicator while the list moves and loads charts when
     * scrolling stops.
     */
    public void setOnScrollListerner() {
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                             @Override
                                             public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                 super.onScrolled(recyclerView, dx, dy);
                                                 // The indicator shows the last visible row (1-based)
                                                 // against the total: if rows up to position 19 are
                                                 // visible out of 50 items, the format gets 20 and
                                                 // 50. An empty adapter sets empty text.
                                                 int currentPage = mLayoutManager.findLastVisibleItemPosition() + 1;
                                                 int count = mLayoutManager.getItemCount();
                                                 String pageText = "";
                                                 if (count > 0) {
                                                     pageText = String.format(getString(R.string.rich_list_page_number), currentPage, count);
                                                 }
                                                 mTvPageNumber.setText(pageText);
                                             }

                                             @Override
                                             public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                 super.onScrollStateChanged(recyclerView, newState);
                                                 switch (newState) {
                                                     case RecyclerView.SCROLL_STATE_IDLE:
                                                         // Reaching idle hides the indicator, and it is the
                                                         // point where scrolling triggers a chart load.
                                                         mTvPageNumber.setAlpha(0f);
                                                         loadListContent();
                                                         break;
                                                     case RecyclerView.SCROLL_STATE_DRAGGING:
                                                         mTvPageNumber.setAlpha(0.8f);
                                                         break;
                                                     case RecyclerView.SCROLL_STATE_SETTLING:
                                                         mTvPageNumber.setAlpha(0.8f);
                                                         break;
                                                 }
                                             }
                                         }
        );
    }

    /**
     * Adds to the id and type lists together, so both keep the same length and order.
     */
    private void addInstrument(int id, int type) {
        mInstrumentIdList.add(id);
        mInstrumentTypeList.add(type);
    }

    /**
     * Appends six column ids for one row, or none for a screen-list row that is neither a stock
     * nor a fund. Screen lists give stocks the price set and funds or fund indexes the fund set.
     * In other lists, a fund under parent list 6 gets the price set, and other funds and fund
     * indexes get the fund set. Everything else gets four price columns plus a pair chosen by list
     * id: -12 and -13 each have their own pair, and any other id gets the volume pair.
     */
    private void addColumnId(int listType, int type) {
        if (listType == Constants.ListType.SCREEN) {
            if (type == Constants.InstrumentType.STOCK) {
                mColumnIdList.add(LanviTraIds.CurrentPrice);
                mColumnIdList.add(LanviTraIds.PriceDollarChange);
                mColumnIdList.add(LanviTraIds.Volume1000s);
                mColumnIdList.add(LanviTraIds.PercentOffHigh);
                mColumnIdList.add(LanviTraIds.VolumePercentChangeVsAverage);
                mColumnIdList.add(LanviTraIds.MarketCap);
            } else if (type == Constants.InstrumentType.FUND || type == Constants.InstrumentType.FUND_INDEX) {
                mColumnIdList.add(LanviTraIds.NAV);
                mColumnIdList.add(LanviTraIds.NAVChange);
                mColumnIdList.add(LanviTraIds.YTDReturn);
                mColumnIdList.add(LanviTraIds.ThreeYearReturn);
                mColumnIdList.add(LanviTraIds.RankVsAllFunds);
                mColumnIdList.add(LanviTraIds.RankInCategory);
            }
        } else {
            if (type == Constants.InstrumentType.FUND && mListExplorerNodeBean!= null && mListExplorerNodeBean.getParentListId() == 6) {
                mColumnIdList.add(LanviTraIds.CurrentPrice);
                mColumnIdList.add(LanviTraIds.PriceDollarChange);
                mColumnIdList.add(LanviTraIds.Volume1000s);
                mColumnIdList.add(LanviTraIds.PercentOffHigh);
                mColumnIdList.add(LanviTraIds.VolumePercentChangeVsAverage);
                mColumnIdList.add(LanviTraIds.MarketCap);
                return ;
            }
            if (type == Constants.InstrumentType.FUND || type == Constants.InstrumentType.FUND_INDEX) {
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
                // Relies on mListExplorerNodeBean being non-null, which loadListContent checks
                // before calling this method.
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

    private void addOptionId(int id) {
        mOptionId.add(id);
    }

    /**
     * Called at the start of each chart load; mSymbolMap and mChartMap are left as they are.
     */
    private void clearParameter() {
        mInstrumentIdList.clear();
        mInstrumentTypeList.clear();
        mColumnIdList.clear();
        mOptionId.clear();
    }

    @Override
    public void onDeleteStock(int position) {
        // The row is animated out before the server call. deleteInstrumentFromList still reads the
        // list entry at position, which is removed once it has been read.
        mAdapter.notifyItemRemoved(position);
        deleteInstrumentFromList(mListExplorerNodeBean.getListId(), position);
        mListInstrumentResultsBean.remove(position);
    }

    @Override
    public void onDeleteFlaggedSymbols(int position) {
        // Deleting flagged symbols only refreshes charts for the rows now on screen.
        loadListContent();
    }

    @Override
    public void onDeleteSymbol(int position) {
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Sends the delete for the instrument at position, reading its id and type before
     * onDeleteStock removes the entry. Any HTTP response, including an error body, triggers
     * loadData; only a transport failure shows the toast.
     */
    private void deleteInstrumentFromList(int listId,int position) {
        ListService.INSTANCE.deleteInstrumentFromList(1,listId,
                mListInstrumentResultsBean.get(position).getInstrumentBasic().getInstrumentId(),
                mListInstrumentResultsBean.get(position).getInstrumentBasic().getInstrumentType(),
                new Callback<ResponseBean>() {
                    @Override
                    public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                        loadData();
                    }

                    @Override
                    public void onFailure(Call<ResponseBean> call, Throwable t) {
                        ToastUtils.showShortToastSafe("Please connect to internet for market updates");
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement ChartListClickHandler fails at once with a
        // RuntimeException.
        if (context instanceof ChartListClickHandler) {
            mListener = (ChartListClickHandler) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so taps after detaching are ignored and the fragment no longer refers to the
        // activity.
        mListener = null;
    }
}
