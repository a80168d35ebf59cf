/*
 * Shows the market pulse list inside the MarketFragment pager and links its rows to the sibling
 * tabs. loadData fetches pulse data, hands the pulse and index summaries to PulseAdapter, replaces
 * the row list, and passes the breakout and near-pivot list ids to the parent so pending deep
 * links can complete. Loading runs on each new view, on pull-to-refresh, and on the
 * "reload_ibd_server_request" notification while the fragment is started. Row taps map labels to
 * tab indices 4 to 7 and the indices tap to 1, which depends on the parent's tab order.
 */
package com.lanvitra.ui.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.MarketService;
import com.lanvitra.data.model.MarketPulseBean;
import com.lanvitra.ui.chart.adapter.tablayout.ChartChildFragment;
import com.lanvitra.ui.market.adapter.PulseAdapter;
import com.lanvitra.utils.NotificationCenter;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.rxUtils.RxOberverver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:Market pulse
 */

public class MarketPulseFragment extends ChartChildFragment implements NotificationCenter.Observer {
    @BindView(R.id.pulse_recycle)
    public RecyclerView mRecycleView;
    @BindView(R.id.pulse_swipe)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    private PulseAdapter mAdapter;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Shared with the adapter by reference, so clearing it, refilling it and notifying the adapter
     * updates the shown rows in place.
     */
    private List<MarketPulseBean.DataBean.ListInfoBean> mPulseListBeans = new ArrayList<>();

    public static MarketPulseFragment newInstance() {
        Bundle args = new Bundle();
        MarketPulseFragment fragment = new MarketPulseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pulse, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Each new view starts a load; initView has already turned the refresh spinner on, and
        // both callbacks turn it off.
        loadData();

        return view;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mAdapter = new PulseAdapter(getActivity(), mPulseListBeans);
        mRecycleView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Shows the spinner for the initial load that onCreateView starts right after initView.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mAdapter.setCallback(new PulseAdapter.PulseCallback() {
            @Override
            public void onItemClick(int position) {
                // Assumes the parent is a MarketFragment; the cast fails otherwise.
                MarketFragment fragment = (MarketFragment) getParentFragment();
                final String toUpperCase = mPulseListBeans.get(position).getLabel();
                // A tab is selected only when the upper-cased label equals a tab title string; any
                // other label does nothing. Indices 4 to 7 must match the order in
                // MarketFragment.setupViewPager.
                if (getResources().getString(R.string.uponvolume).equals(toUpperCase.toUpperCase())) {
                    fragment.mViewPager.setCurrentItem(4, true);
                    ADBManager.INSTANCE.trackAction("marketPulseUpOnVolumeTaps");
                } else if (getResources().getString(R.string.downonvolume).equals(toUpperCase.toUpperCase())) {
                    fragment.mViewPager.setCurrentItem(5, true);
                    ADBManager.INSTANCE.trackAction("marketPulseDownOnVolumeTaps");
                } else if (getResources().getString(R.string.breakouttoday).equals(toUpperCase.toUpperCase())) {
                    fragment.mViewPager.setCurrentItem(6, true);
                    ADBManager.INSTANCE.trackAction("marketPulseBreakingOutTodayTaps");
                } else if (getResources().getString(R.string.nearpivot).equals(toUpperCase.toUpperCase())) {
                    fragment.mViewPager.setCurrentItem(7, true);
                    ADBManager.INSTANCE.trackAction("marketPulseNearPivotTaps");
                }
            }

            @Override
            public void onIndicesClicked() {
                MarketFragment fragment = (MarketFragment) getParentFragment();
                // Index 1 is the indices tab in the parent's pager.
                fragment.mViewPager.setCurrentItem(1, true);
            }
        });
    }

    @Override
    public void trackState() {
        // Reports the pulse page with fixed channel, section and content-type values.
        HashMap<String, String> dict = new HashMap<String, String>() {
            {
                put("channel", "msapp - Markets");
                put("siteSection1", "Markets");
                put("siteSection2", "MarketsPulse");
                put("contentType", "Listing Page");
            }
        };
        ADBManager.INSTANCE.trackState("msapp - Markets - MarketPulse", dict);


    }

    public void loadData() {
        // The fetch runs on the io scheduler and the callbacks run on the Android main thread, so
        // they can touch views directly.
        MarketService.INSTANCE.getMarketPulseData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxOberverver<MarketPulseBean>() {
                    @Override
                    public void _onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void _onNext(MarketPulseBean marketPulseBean) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // A non-zero error code ends the handling here, with the spinner already
                        // off and the previous rows kept.
                        if (marketPulseBean.getErrorCode() != 0) return;

                        MarketPulseBean.DataBean dataBean = marketPulseBean.getData();
                        // The adapter's summaries and the row list are both replaced before a
                        // single notify redraws the list.
                        mAdapter.updatePulse(dataBean.getMarketPulse(), dataBean.getMarketIndices());
                        mPulseListBeans.clear();
                        mPulseListBeans.addAll(dataBean.getListInfo());
                        mAdapter.notifyDataSetChanged();

                        // After every successful load the ids are pushed to the parent, whose
                        // setters finish a waiting deep link to tab 6 or 7.
                        MarketFragment fragment = (MarketFragment) getParentFragment();
                        for (MarketPulseBean.DataBean.ListInfoBean listInfoBean : mPulseListBeans) {
                            if (getResources().getString(R.string.breakouttoday).equals(listInfoBean.getLabel().toUpperCase())) {
                                fragment.setBreakOutMarketListId(listInfoBean.getId());
                            } else if (getResources().getString(R.string.nearpivot).equals(listInfoBean.getLabel().toUpperCase())) {
                                fragment.setNearPivotMarketListId(listInfoBean.getId());
                            }
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // On failure the existing rows stay on screen.
                        ToastUtils.showLongToastSafe("Sorry, we're unable to load the data. Please try again later.");
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The observer is registered only between onStart and onStop, so notifications never
        // trigger a reload while the fragment is stopped.
        NotificationCenter.INSTANCE.addObserver("reload_ibd_server_request", this);
    }

    @Override
    public void onStop() {
        super.onStop();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions are cleared before unbind nulls the view fields, so a late result cannot
        // reach a cleared view.
        compositeDisposable.clear();
        unbinder.unbind();
    }

    @Override
    public void update(Object event) {
        // Every notification triggers a full reload, whatever the event object holds.
        loadData();
    }
}
