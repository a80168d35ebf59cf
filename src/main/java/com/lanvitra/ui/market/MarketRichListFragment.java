/*
 * Shows one market list in a pull-to-refresh rich list, picking its data source from the request
 * type passed in the fragment arguments. For "breakouttoday" and "nearpivot" it loads in two
 * steps: first the list's instruments by mMarketListId, keeping the returned cache id, then, once
 * rows are shown, column values for the visible cells using that cache id and the inherited id
 * lists. Every other type gets rows and column data from one market data call, stored in
 * mRichListBean and reused for the visible cells. Each load clears and refills the shared
 * instrument list before the adapter is updated.
 */
package com.lanvitra.ui.market;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.ListService;
import com.lanvitra.data.MarketService;
import com.lanvitra.data.model.ListInstrumentsBean;
import com.lanvitra.data.model.RichListBean;
import com.lanvitra.ui.list.BaseRichListFragment;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MarketRichListFragment extends BaseRichListFragment {

    /**
     * Read from the "itemData" argument in onCreate; it selects the loading path in loadData and
     * loadListContent and the action name in trackState.
     */
    String mMarketsDataRequestType;
    /**
     * Set only on the single-call path; loadListContent reuses it to fill visible cells.
     */
    RichListBean mRichListBean;
    /**
     * Stays 0 unless setMarketListId is called; for the two list-based types it must be set before
     * loadData, since both list requests send it.
     */
    private int mMarketListId = 0;


    public static MarketRichListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("itemData", type);
        MarketRichListFragment fragment = new MarketRichListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setMarketListId(int marketListId) {
        mMarketListId = marketListId;
    }

    public int getMarketListId(){
        return mMarketListId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMarketsDataRequestType = bundle.getString("itemData");
        }
    }

    @Override
    public void initView(){
        super.initView();
        mSrRichPullDown.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The spinner shows before the first load; the result and error callbacks of both
        // row-fetching requests turn it off.
        mSrRichPullDown.setRefreshing(true);
        mSrRichPullDown.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Both list-based types use the two-step load; any other type, including null, uses the
        // market data call.
        if ("breakouttoday".equals(mMarketsDataRequestType) || "nearpivot".equals(mMarketsDataRequestType)) {
            getListInstruments();
        } else {
            getMarketListInstruments();
        }
    }

    private void getMarketListInstruments() {
        MarketService.INSTANCE.getMarketsData(mMarketsDataRequestType).compose(RxSchedulersHelper.io_main()).subscribe(new RxOberverver<RichListBean>() {
            @Override
            public void _onNext(RichListBean bean) {
                mRichListBean = bean;
                // Clearing first makes a refresh replace rows instead of appending; a null result
                // list leaves the list empty.
                mListInstrumentResultsBean.clear();
                if (mRichListBean.getListResults() != null) {
                    for (RichListBean.ListResultsBean instrumentResults : mRichListBean.getListResults()) {
                        mListInstrumentResultsBean.add(instrumentResults.getListInstrument());
                    }
                }

                mAdapter.notifyDataSetChanged();
                mAdapter.update(mListInstrumentResultsBean);
                // Posting runs loadListContent later on the main thread, after this callback and
                // the adapter update have finished.
                mRecycleView.post(() -> loadListContent());
                mSrRichPullDown.setRefreshing(false);
            }

            @Override
            public void _onError(String msg) {
                mSrRichPullDown.setRefreshing(false);
            }

            @Override
            public void _onSubscribe(Disposable d) {
            }
        });
    }

    @Override
    public void loadListContent() {
        super.loadListContent();
        // The list-based types need a second request for column values; otherwise they already
        // came with mRichListBean.
        if ("breakouttoday".equals(mMarketsDataRequestType) || "nearpivot".equals(mMarketsDataRequestType)) {
            getRichListData();
        } else {
            setColumnContentForVisibleCells(mRichListBean);
        }
    }

    private void getListInstruments() {
        ListService.INSTANCE.getListInstrumentsData(
                1,
                mMarketListId,
                "",
                "",
                "").compose(RxSchedulersHelper.io_main())
                .subscribe(new Observer<ListInstrumentsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ListInstrumentsBean instrumentBean) {
                        if (instrumentBean != null && instrumentBean.getListInstrumentResults() != null) {
                            // Kept so getRichListData can send it back with the column request.
                            mCacheId = instrumentBean.getListInstrumentResults().getCacheId();
                            mListInstrumentResultsBean.clear();
                            if (instrumentBean.getListInstrumentResults().getListInstrumentResults() != null) {
                                mListInstrumentResultsBean.addAll(instrumentBean.getListInstrumentResults().getListInstrumentResults());
                            }
                            mAdapter.notifyDataSetChanged();
                            mAdapter.update(mListInstrumentResultsBean);
                            mRecycleView.post(() -> loadListContent());
                        }
                        // Runs even when the bean or its results are null, in which case the
                        // current rows stay unchanged.
                        mSrRichPullDown.setRefreshing(false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        mSrRichPullDown.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getRichListData() {
        // Each id list is joined into one string by StringUtils.combine; results fill visible
        // cells, and errors are ignored because the spinner was already stopped.
        ListService.INSTANCE.getRichListData(
                1,
                mMarketListId,
                mCacheId,
                StringUtils.combine(mInstrumentTypeList),
                StringUtils.combine(mInstrumentIdList),
                StringUtils.combine(mColumnIdList),
                StringUtils.combine(mOptionId)).compose(RxSchedulersHelper.io_main()).subscribe(new RxOberverver<RichListBean>() {
            @Override
            public void _onNext(RichListBean bean) {
                setColumnContentForVisibleCells(bean);
            }

            @Override
            public void _onError(String msg) {
            }

            @Override
            public void _onSubscribe(Disposable d) {
            }
        });
    }

    @Override
    public void trackState(int position) {
        // position must be a valid index into mListInstrumentResultsBean.
        String tickSymbol = mListInstrumentResultsBean.get(position).getInstrumentBasic().getSymbol();

        Map<String, String> params = new HashMap<>();
        params.put("stockSymbol", tickSymbol);
        String actionName = "";
        // The two list-based types share one action name; any type not listed leaves actionName
        // empty and is still tracked.
        switch (mMarketsDataRequestType) {
            case "mktindices":
                actionName = "selectIndicesChartTaps";
                break;
            case "nearpivot":
            case "breakouttoday":
                actionName = "selectWorstPerformChartTaps";
                break;
            case "upvolume":
                actionName = "selectUpVolChartTaps";
                break;
            case "downvolume":
                actionName = "selectDownVolChartTaps";
                break;
        }
        ADBManager.INSTANCE.trackAction(actionName, params);
    }
}
