/*
 * Shows one rich list of instruments with a title popup for switching lists and a bottom sheet for
 * choosing up to three sort columns. getListInstruments fetches the instruments, templates and
 * current sort for mListExplorerNodeBean, and then queues loadListContent to fetch the cell data.
 * Sort edits from the sheet or its dialogs are written to AppSettings under the list id and system
 * flag, and then the list is fetched again. setLocaleSortInfo then redraws the sheet from the
 * stored sort. The arguments must be read in onCreate before initView and onResume run, because
 * both use the node and node list without null checks.
 */
package com.lanvitra.ui.list;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvitra.MSApplication;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.ListService;
import com.lanvitra.data.model.ListColumnDefinitionsBean;
import com.lanvitra.data.model.ListExplorerBean;
import com.lanvitra.data.model.ListInstrumentResultsBean;
import com.lanvitra.data.model.ListInstrumentsBean;
import com.lanvitra.data.model.RichListBean;
import com.lanvitra.ui.list.adapter.RichListTitlePopAdapter;
import com.lanvitra.ui.list.adapter.SortViewListAdapter;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.adapter.CommonAdapter;
import com.lanvitra.utils.adapter.recyclerview.base.ViewHolder;
import com.lanvitra.utils.adapter.recyclerview.wrapperUtils.HeaderAndFooterWrapper;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;
import com.lanvitra.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rich list fragment
 */
public class ListRichListFragment extends BaseRichListFragment implements RichListTitlePopAdapter.RichListTitleCallback {
    /**
     * Results of the last successful getListInstruments call. The sort callbacks read its list id
     * and system flag, so they need one response to have arrived.
     */
    ListInstrumentResultsBean listInstrumentResultsBean;
    /**
     * Read back from the arguments in onCreate, so it survives re-creation even though newInstance
     * also sets it directly.
     */
    ListFragmentPage.ListInstanceType listInstanceType;
    /**
     * Create a new instance of ListRichListFragment
     */
    public static ListRichListFragment newInstance(ListExplorerBean.ListExplorerNodeBean itemData, List<ListExplorerBean.ListExplorerNodeBean> richNodesBeans, boolean isMyList, ListFragmentPage.ListInstanceType listType) {
        Bundle args = new Bundle();
        args.putSerializable("itemData", itemData);
        args.putSerializable("rich_list_data", (Serializable) richNodesBeans);
        args.putBoolean("rich_list_ismylist", isMyList);
        ListRichListFragment fragment = new ListRichListFragment();
        // Only the arguments bundle is restored by the framework, so the list type is kept there
        // as well.
        args.putSerializable("list_instance_type", listType);
        fragment.listInstanceType = listType;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsMyList = bundle.getBoolean("rich_list_ismylist");
            mListExplorerNodeBean = (ListExplorerBean.ListExplorerNodeBean) bundle.get("itemData");
            mListRichNodesBeans = (List<ListExplorerBean.ListExplorerNodeBean>) bundle.get("rich_list_data");
            listInstanceType = (ListFragmentPage.ListInstanceType) bundle.getSerializable("list_instance_type");
        }
    }

    /**
     * True only for the SCREENS list type; any other type or a null value gives false.
     */
    public boolean isInScreens() {
        return listInstanceType == ListFragmentPage.ListInstanceType.SCREENS;
    }

    @Override
    public void initView() {
        super.initView();
        // Pull-to-refresh is turned off here, so the setRefreshing(false) calls after each fetch
        // only clear any indicator started elsewhere.
        mSrRichPullDown.setEnabled(false);
        initSortDisplay();
        // Must run after onCreate has filled mListRichNodesBeans, because it reads that list.
        OnClickListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        mToolbar.setTitle("");
        // Uses the node from the arguments, or the one picked last in onTitleItemClick.
        mTitle.setText(mListExplorerNodeBean.getName());
        // Exact, case-sensitive name match; any other name turns the flag off.
        mAdapter.isFlaggedSymbols = mListExplorerNodeBean.getName().equals("Flagged Symbols");
        mDropDown.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the click handler and title state set up in OnClickListener and onResume.
        mLinearLayout.setClickable(false);
        mTitle.setText("");
        mDropDown.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        getListInstruments();
    }

    @OnClick(R.id.btn_default)
    public void sortDefault() {
        // Clears the stored sort for this kind of list, system or user, and then fetches again.
        // The response's sort fields then fill AppSettings anew.
        AppSettings.INSTANCE.resetSystemListSortInfo(mListExplorerNodeBean.isSystemNode());
        getListInstruments();
    }

    private void getListInstruments() {
        // Cancels any fetch still running, so an older response cannot overwrite a newer one. The
        // new handle is stored in _onSubscribe.
        if (mIDisposable != null && !mIDisposable.isDisposed()) {
            mIDisposable.dispose();
        }
        ListService.INSTANCE.getListInstrumentsData(mListExplorerNodeBean)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<ListInstrumentsBean>() {
                    @Override
                    public void _onSubscribe(Disposable mIDisposable) {
                        ListRichListFragment.this.mIDisposable = mIDisposable;
                    }

                    @Override
                    public void _onNext(ListInstrumentsBean listInstrumentsBean) {
                        // Kept for loadListContent, which sends this cache id back with the cell
                        // request.
                        mCacheId = listInstrumentsBean.getListInstrumentResults().getCacheId();
                        ListRichListFragment.this.listInstrumentResultsBean = listInstrumentsBean.getListInstrumentResults();
                        List<InstrumentSortInfo> sortInfos = new ArrayList<>();
                        // The server sends the sort as parallel lists, and index i of each builds
                        // one entry. For example, ids [A, B] give two entries, A then B, with type
                        // and direction taken from the same index. The type and direction lists
                        // must be at least as long as the id list.
                        for (int i = 0, len = ListRichListFragment.this.listInstrumentResultsBean.getSortMSItemIds().size(); i < len; ++i) {
                            InstrumentSortInfo instrumentSortInfo = new InstrumentSortInfo();
                            instrumentSortInfo.setSelectedInstrumentType(ListRichListFragment.this.listInstrumentResultsBean.getSortInstrumentTypes().get(i));
                            instrumentSortInfo.setSelectedId(ListRichListFragment.this.listInstrumentResultsBean.getSortMSItemIds().get(i));
                            instrumentSortInfo.setSortDirection(ListRichListFragment.this.listInstrumentResultsBean.getSortIsDescList().get(i));
                            instrumentSortInfo.setCriteriaTypeFilter(31);
                            sortInfos.add(instrumentSortInfo);
                        }

                        // The server's sort replaces what is stored for this list, and the sheet
                        // is then redrawn from it.
                        AppSettings.INSTANCE.setSortInfo(sortInfos, ListRichListFragment.this.listInstrumentResultsBean.getListId(), ListRichListFragment.this.listInstrumentResultsBean.isSystemList());
                        setLocaleSortInfo(sortInfos);
                        // List Instrument Results
                        mListInstrumentResultsBean.clear();
                        // A null result list leaves the instruments empty instead of failing.
                        if (listInstrumentsBean.getListInstrumentResults().getListInstrumentResults() != null) {
                            mListInstrumentResultsBean.addAll(listInstrumentsBean.getListInstrumentResults().getListInstrumentResults());
                        }
                        // List Templates
                        mListTemplatesBean.clear();
                        if (listInstrumentsBean.getListInstrumentResults().getListTemplates() != null) {
                            mListTemplatesBean.addAll(listInstrumentsBean.getListInstrumentResults().getListTemplates());
                        }
                        // Closes a sort column dialog that is still open from the edit that
                        // started this fetch.
                        if (mSortViewDialog != null) {
                            if (mSortViewDialog.isShowing()) {
                                mSortViewDialog.dismiss();
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        mAdapter.update(mListInstrumentResultsBean);
                        // Defers loadListContent to a later message on the RecyclerView's queue
                        // instead of calling it inline right after the adapter update.
                        mRecycleView.post(new Runnable() {
                            @Override
                            public void run() {
                                loadListContent();
                            }
                        });
                        mSrRichPullDown.setRefreshing(false);
                    }

                    @Override
                    public void _onError(String errorMessage) {
                        mSrRichPullDown.setRefreshing(false);
                        ToastUtils.showShortToast(errorMessage);
                    }
                });
    }

    @Override
    public void loadListContent() {
        super.loadListContent();
        // Sends the list type, list id and the cache id from the last instrument fetch. The type,
        // instrument, column and option id lists are each joined by StringUtils.combine. A failure
        // shows nothing and leaves the cells as they were.
        ListService.INSTANCE.getRichListData(mListExplorerNodeBean.getListType(), mListExplorerNodeBean.getListId(),
                mCacheId, StringUtils.combine(mInstrumentTypeList), StringUtils.combine(mInstrumentIdList),
                StringUtils.combine(mColumnIdList), StringUtils.combine(mOptionId))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<RichListBean>() {
                    @Override
                    public void _onSubscribe(Disposable mDisposable) {
                        // Kept apart from mIDisposable, so onTitleItemClick can cancel both the
                        // instrument request and the cell request.
                        ListRichListFragment.this.mDisposable = mDisposable;
                    }

                    @Override
                    public void _onNext(RichListBean listNodeBean) {
                        setColumnContentForVisibleCells(listNodeBean);
                    }

                    @Override
                    public void _onError(String errorMessage) {

                    }
                });

    }

    @Override
    public void trackState(int position) {
        // Position is an index into mListInstrumentResultsBean, so it must be within the loaded
        // results.
        final String stockSymbol = mListInstrumentResultsBean.get(position).getInstrumentBasic().getSymbol();
        HashMap<String, String> properties = new HashMap<String, String>() {
            {
                put("stockSymbol", stockSymbol);
            }
        };
        ADBManager.INSTANCE.trackAction("selectChartTaps", properties);
    }

    @Override
    public void onTitleItemClick(int position) {
        // Switches the fragment to the picked node. Every later fetch and sort lookup uses its
        // list id.
        mListExplorerNodeBean = mListRichNodesBeans.get(position);
        // Both requests for the old list are cancelled first, so a late response cannot fill the
        // new list with old data.
        if (mIDisposable != null && !mIDisposable.isDisposed()) {
            mIDisposable.dispose();
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Empties the adapter and the backing list, so old rows don't show while the new list
        // loads.
        clearData();
        mListInstrumentResultsBean.clear();
        getListInstruments();
        mTitle.setText(mListRichNodesBeans.get(position).getName());
        mAdapter.isFlaggedSymbols = mListRichNodesBeans.get(position).getName().equals("Flagged Symbols");
        mAdapter.notifyDataSetChanged();
        // dialog is the popup built in showDialog, which is the only place that registers this
        // callback.
        dialog.dismiss();
    }

    private void clearData() {
        mAdapter.update(new ArrayList<>());
    }

    /**
     * Joins the column names, each prefixed by two spaces. Ids with no entry in the global lookup
     * are skipped. For example, ids whose names are Price and Volume give "  Price  Volume".
     */
    private void setSortInfoTitle(List<InstrumentSortInfo> sortItems) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < sortItems.size(); i++) {
            ListColumnDefinitionsBean columnDefinitionsBean = AppSettings.INSTANCE.getGlobalColumnDefinitionLookup().get(sortItems.get(i).getSelectedId());
            if (columnDefinitionsBean != null) {
                String name = columnDefinitionsBean.getName();
                stringBuilder.append("  ");
                stringBuilder.append(name);
            }
        }
        mTvSortBottomSheetViewName.setText(stringBuilder.toString());
    }

    /**
     * Builds a new adapter on each call, so the sheet always mirrors the list passed in.
     */
    private void setSortInfoItems(final List<InstrumentSortInfo> newSortItem) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRvSortViewSheet.setItemAnimator(new DefaultItemAnimator());
        mRvSortViewSheet.setHasFixedSize(true);
        mRvSortViewSheet.setLayoutManager(linearLayoutManager);
        SortViewListAdapter sortViewListAdapter = new SortViewListAdapter(MSApplication.getInstance(), R.layout.recycleview_item_sort_view, newSortItem);
        sortViewListAdapter.setCallback(new SortViewListAdapter.SortViewListCallback() {
            // Position 0 is the first sort item, and that flag changes which columns
            // showSortViewDialog asks AppSettings for.
            @Override
            public void onItemClick(int sortItemPosition) {
                // Edit the sort item
                showSortViewFirstDialog(sortItemPosition == 0, sortItemPosition, false);
            }

            @Override
            public void onItemSortClick(int sortItemPosition, int direction) {
                // Reads the stored copy and not the list this adapter holds. It changes one
                // direction and saves it, and the fetch that follows brings back the server's
                // sort.
                List<InstrumentSortInfo> sortInfoList = AppSettings.INSTANCE.getSortInfoForListId(listInstrumentResultsBean.getListId(), listInstrumentResultsBean.isSystemList());
                sortInfoList.get(sortItemPosition).setSortDirection(direction);
                setLocaleSortInfo(sortInfoList);
                // Store, update and display new column item
                AppSettings.INSTANCE.setSortInfo(sortInfoList, listInstrumentResultsBean.getListId(), mListExplorerNodeBean.isSystemNode());
                getListInstruments();
            }

            @Override
            public void onItemDeleteClick(int sortItemPosition) {
                List<InstrumentSortInfo> sortInfoList = AppSettings.INSTANCE.getSortInfoForListId(mListExplorerNodeBean.getListId(), listInstrumentResultsBean.isSystemList());
                // Must have at least one item so we always sort by something
                if (sortInfoList.size() > 1) {
                    sortInfoList.remove(sortItemPosition);
                    AppSettings.INSTANCE.setSortInfo(sortInfoList, mListExplorerNodeBean.getListId(), mListExplorerNodeBean.isSystemNode());
                    setLocaleSortInfo(sortInfoList);
                    getListInstruments();
                }
            }
        });
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(sortViewListAdapter);
        if (getActivity() != null) {
            View footView = View.inflate(getActivity(), R.layout.recycleview_item_sort_view_add, null);
            final TextView tvSortViewNum = footView.findViewById(R.id.tv_sort_view_number);
            // The footer row is 50dp high and spans the full width.
            footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, EditListsActivity.dip2px(getActivity(), 50)));
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the stored count again at click time, and the footer opens an add
                    // dialog only while fewer than three are stored.
                    int sortInfoSize = AppSettings.INSTANCE.getSortInfoForListId(mListExplorerNodeBean.getListId(), mListExplorerNodeBean.isSystemNode()).size();
                    if (sortInfoSize < 3) {
                        // Passes the current size as the position, so the new item goes at the end
                        // and is never the first item.
                        showSortViewFirstDialog(false, newSortItem.size(), true);
                    }
                }
            });
            // The add row appears only below three items and is labelled with the next number. For
            // example, two items show "3".
            if (newSortItem.size() < 3) {
                tvSortViewNum.setText(String.valueOf(newSortItem.size() + 1));
                headerAndFooterWrapper.addFootView(footView);
            }
        }
        mRvSortViewSheet.setAdapter(headerAndFooterWrapper);
    }

    private void showSortViewFirstDialog(final boolean isFirstSortItem, final int sortItemPosition, final boolean addFun) {
        // With no templates there is nothing to pick from, so no dialog opens.
        if (!(mListTemplatesBean == null || mListTemplatesBean.size() <= 0)) {
            (new MaterialDialog.Builder(getActivity()))
                    .items(mListTemplatesBean)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence charSequence) {
                            // The picked template fixes the instrument type whose columns the next
                            // dialog lists.
                            showSortViewDialog(mListTemplatesBean.get(which).getInstrumentType(), isFirstSortItem, sortItemPosition, addFun);
                        }
                    })
                    .show();
        }
    }

    private void showSortViewDialog(final int instrumentType, final boolean isFirstSortItem, final int sortItemPosition, final boolean addFun) {
        // Asks AppSettings for this type's columns from the templates. The last argument is false
        // only when editing the first sort item. A null result opens no dialog.
        final List<ListColumnDefinitionsBean> definitionData = AppSettings.INSTANCE.getColumnListForInstrumentType(instrumentType, mListTemplatesBean, true, !isFirstSortItem);
        if (definitionData != null) {
            CommonAdapter sortViewPopUpAdapter = new CommonAdapter<ListColumnDefinitionsBean>(getActivity(), R.layout.recycleview_sort_view_item_popupwindow, definitionData) {
                protected void convert(ViewHolder viewHolder, final ListColumnDefinitionsBean instrumentData, final int dataPosition) {
                    viewHolder.setText(R.id.tv_sort_view_pop_text, instrumentData.getName());
                }

                public void onBindViewHolder(ViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);
                    final ToggleButton tbSortDir = holder.getView(R.id.tb_sort_view_pop_directionIndicator);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (mSortViewDialog != null) {
                                if (mSortViewDialog.isShowing()) {
                                    mSortViewDialog.dismiss();
                                }
                            }
                            List<InstrumentSortInfo> sortInfoList = AppSettings.INSTANCE.getSortInfoForListId(mListExplorerNodeBean.getListId(), mListExplorerNodeBean.isSystemNode());
                            InstrumentSortInfo sortInfo = new InstrumentSortInfo();
                            sortInfo.setSelectedInstrumentType(instrumentType);
                            sortInfo.setSelectedId(definitionData.get(position).getMsItemId());
                            sortInfo.setSelectedIdName(definitionData.get(position).getName());
                            // A checked toggle means direction 1, and an unchecked one means 0.
                            sortInfo.setSortDirection(tbSortDir.isChecked() ? 1 : 0);
                            if (addFun) {
                                // In add mode, an entry equal to one already stored is not added,
                                // and nothing is saved or fetched. The sheet is still redrawn
                                // below.
                                if (!sortInfoList.contains(sortInfo)) {
                                    sortInfoList.add(sortInfo);
                                    AppSettings.INSTANCE.setSortInfo(sortInfoList, mListExplorerNodeBean.getListId(), mListExplorerNodeBean.isSystemNode());
                                    getListInstruments();
                                }
                            } else {
                                // In edit mode the entry at the position is replaced. A position
                                // past the end appends instead, for example position 2 with two
                                // items.
                                if (sortItemPosition < sortInfoList.size()) {
                                    sortInfoList.set(sortItemPosition, sortInfo);
                                } else {
                                    sortInfoList.add(sortInfo);
                                }
                                AppSettings.INSTANCE.setSortInfo(sortInfoList, mListExplorerNodeBean.getListId(), mListExplorerNodeBean.isSystemNode());
                                getListInstruments();
                            }
                            setLocaleSortInfo(sortInfoList);
                        }
                    });
                }
            };
            mSortViewDialog = (new MaterialDialog.Builder(getActivity()))
                    .adapter(sortViewPopUpAdapter, null)
                    .show();
            Window window = mSortViewDialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            // More than three columns caps the height at 135dp, and the list then scrolls inside
            // it.
            if (definitionData.size() > 3) {
                wl.height = EditListsActivity.dip2px(getActivity(), 135);
            }
            // The dialog sits at the bottom, lifted 58dp from the bottom edge.
            wl.y = EditListsActivity.dip2px(getActivity(), 58);
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(wl);
        }
    }

    /**
     * Both steps take the same list, so the sheet title and its rows always agree.
     */
    private void setLocaleSortInfo(List<InstrumentSortInfo> sortInfoList) {
        setSortInfoTitle(sortInfoList);
        setSortInfoItems(sortInfoList);
    }

    private void showDialog() {
        // Passes the current list id with the list of nodes the user can switch to. Picks come
        // back through onTitleItemClick.
        PopupAdapter = new RichListTitlePopAdapter(getActivity(), R.layout.recycleview_item_popupwindow, mListRichNodesBeans, mListExplorerNodeBean.getListId());
        PopupAdapter.setCallback(this);
        dialog = (new MaterialDialog.Builder(getActivity()))
                .adapter(PopupAdapter, null)
                .show();
        WindowManager windowManager = getActivity().getWindowManager();
        Window window = dialog.getWindow();
        windowManager.getDefaultDisplay();
        WindowManager.LayoutParams wl = window.getAttributes();
        // A fixed 254dp width, at most 135dp high when there are more than three nodes, 6dp from
        // the top and with no dim.
        wl.width = EditListsActivity.dip2px(getActivity(), 254);
        if (mListRichNodesBeans.size() > 3) {
            wl.height = EditListsActivity.dip2px(getActivity(), 135);
        }
        wl.y = EditListsActivity.dip2px(getActivity(), 6);
        window.setGravity(Gravity.TOP);
        window.setAttributes(wl);
        window.setDimAmount(0.0f);
    }

    public void OnClickListener() {
        // With no other lists to switch to, the title area gets no click handler and the popup
        // can't be opened.
        if (!mListRichNodesBeans.isEmpty()) {
            mLinearLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showDialog();
                }
            });
        }
    }
}
