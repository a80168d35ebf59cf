/*
 * Base for a paged news list with pull-to-refresh and load-more, leaving the request itself to
 * subclasses through loadData and trackAction. onCreateView binds the views, wraps a NewsAdapter
 * in a LoadMoreWrapper and then calls loadData; a refresh resets pageNumber to 0, while load-more
 * increments it before calling loadData again. mNewsListBeans is the list the adapter was built
 * with, so changes to it appear after mLoadMoreWrapper is notified. getNewsSourceType turns the
 * saved RSS feed mask into the source filter string.
 */
package com.lanvitra.ui.market;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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

import com.lanvitra.R;
import com.lanvitra.config.AppSettings;
import com.lanvitra.data.model.NewsListBean;
import com.lanvitra.ui.chart.adapter.tablayout.ChartChildFragment;
import com.lanvitra.ui.market.adapter.NewsAdapter;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.ToastUtils;
import com.lanvitra.utils.adapter.recyclerview.wrapperUtils.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class NewsFragment extends ChartChildFragment implements NewsAdapter.NewsCallback {

    /**
     * Codes joined by getNewsSourceType; SOURCE_TYPE_IBD_NASDAQ is what it returns when only those
     * two feed bits are set.
     */
    public static final String SOURCE_TYPE_IBD = "0";
    public static final String SOURCE_TYPE_NASDAQ = "1";
    public static final String SOURCE_TYPE_IBD_NASDAQ = "0,1";

    public static final int PAGE_SIZE = 30;
    public static final String MARKET = "1";

    /**
     * Zero-based page index for loadData implementations; load-more increments it, and refresh or
     * a changed source type resets it to 0.
     */
    public int pageNumber = 0;

    public LoadMoreWrapper mLoadMoreWrapper;
    public List<NewsListBean.NewsBean> mNewsListBeans = new ArrayList<>();
    public @BindView(R.id.news_recycle)
    RecyclerView mRecycleView;

    public @BindView(R.id.news_swipe)
    SwipeRefreshLayout mSwipeRefreshLayout;

    public abstract void trackAction(int position);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);
        // initView runs first so the adapter, wrapper and spinner exist when loadData starts.
        initView();
        loadData();
        return view;
    }

    public abstract void loadData();

    private void initView() {
        LinearLayoutManager ll = new LinearLayoutManager(getActivity());

        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setLayoutManager(ll);
        NewsAdapter mAdapter = new NewsAdapter(getActivity(), R.layout.recycleview_item_news, mNewsListBeans);
        mAdapter.setCallback(this);
        mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter, mRecycleView);
        mLoadMoreWrapper.setLoadMoreView(null);
        mLoadMoreWrapper.setLoadMoreView(0);
        mLoadMoreWrapper.setOnLoadMoreListener(() -> {
            pageNumber++;
            loadData();
        });
        mRecycleView.setAdapter(mLoadMoreWrapper);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The spinner shows before the first loadData call; dismissLoading turns it off.
        showLoading();
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            pageNumber = 0;
            loadData();
        });
        updateSourceTypeData();
    }

    private String lastSourceType;

    /**
     * Resets the page and clears the list when the current source string differs from
     * lastSourceType; while lastSourceType is null the comparison always fails, so the list is
     * cleared.
     */
    private void updateSourceTypeData() {
        String curSourceType = getNewsSourceType();
        if (!curSourceType.equals(lastSourceType)){
            pageNumber = 0;
            mNewsListBeans.clear();
            mLoadMoreWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Opens the article URL in any app that handles ACTION_VIEW; if none exists a toast is
        // shown instead, and trackAction runs in both cases.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            String shareUrl = mNewsListBeans.get(position).getUrl();
            Uri shareUri = Uri.parse(shareUrl);
            intent.setData(shareUri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showLongToast("Address not found");
        }
        trackAction(position);
    }

    public String getNewsSourceType() {
        // Collects a code plus comma for each set bit: with only the IBD and NASDAQ bits it builds
        // "0,1," and the trailing comma is cut to give "0,1"; with no bits set it returns an empty
        // string.
        String sourceTypes ="";
        int rssMask = AppSettings.INSTANCE.getRSSFeedSelection();
        if ((rssMask & Constants.RssSourceType.RSSSOURCE_IBD) > 0){
            sourceTypes+=SOURCE_TYPE_IBD+",";
        }
        if ((rssMask & Constants.RssSourceType.RSSSOURCE_NASDAQ) > 0){
            sourceTypes+=SOURCE_TYPE_NASDAQ+",";
        }
        if ((rssMask & Constants.RssSourceType.RSSSOURCE_SEEKINGALPHA) > 0){
            sourceTypes+="2,";
        }
        if ((rssMask & Constants.RssSourceType.RSSSOURCE_BENZINGA) > 0){
            sourceTypes+="3,";
        }
        if ((rssMask & Constants.RssSourceType.RSSSOURCE_MARKET_WATCH) > 0){
            sourceTypes+="4,";
        }
        if (sourceTypes.length() > 0) {
            sourceTypes = sourceTypes.substring(0,sourceTypes.length()-1);
        }
        return sourceTypes;
    }

    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void dismissLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Repeats the load-more view calls made in initView.
     */
    public void dismissLoadMore() {
        mLoadMoreWrapper.setLoadMoreView(null);
        mLoadMoreWrapper.setLoadMoreView(0);
    }
}
