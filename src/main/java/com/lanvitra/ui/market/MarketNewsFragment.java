/*
 * Loads market news page by page into the list inherited from NewsFragment, appending each page
 * and replacing the contents when page 0 comes back. Subscriptions are collected in a
 * CompositeDisposable and cleared in onDestroyView, so callbacks stop once the view is gone.
 * Article taps are reported with the article URL, and state tracking is left empty.
 */
package com.lanvitra.ui.market;

import android.os.Bundle;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.MarketService;
import com.lanvitra.data.model.NewsListBean;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class MarketNewsFragment extends NewsFragment {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static MarketNewsFragment newInstance() {
        Bundle args = new Bundle();
        MarketNewsFragment fragment = new MarketNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void loadData() {
        // Requests page pageNumber with PAGE_SIZE items, the fixed "1" argument and the source
        // type supplied by the parent class.
        MarketService.INSTANCE.getNewsData(null, "1", PAGE_SIZE, pageNumber, null, getNewsSourceType())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<List<NewsListBean.NewsBean>>() {
                    @Override
                    public void _onNext(List<NewsListBean.NewsBean> newsBeans) {
                        dismissLoading();
                        dismissLoadMore();
                        mLoadMoreWrapper.setLoading(false);
                        // A null result only stops the indicators; the list and the load-more
                        // state are left unchanged.
                        if (newsBeans == null) {
                            return;
                        }
                        // An empty page turns further loading off, and any non-empty page turns it
                        // back on, so the end of the list is only detected after an empty
                        // response.
                        if (newsBeans.isEmpty()) {
                            mLoadMoreWrapper.setCanLoadMore(false);
                        } else {
                            mLoadMoreWrapper.setLoadMoreView(R.layout.layout_default_loading);
                            mLoadMoreWrapper.setCanLoadMore(true);
                        }
                        // Page 0 acts as a refresh: the old items are dropped before the new ones
                        // are added.
                        if (pageNumber == 0) {
                            mNewsListBeans.clear();
                        }
                        mNewsListBeans.addAll(newsBeans);
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }

                    @Override
                    public void _onError(String msg) {
                        // On error the loading indicators stop and the failed page is asked for
                        // again next time. Existing items are kept.
                        dismissLoading();
                        dismissLoadMore();
                        mLoadMoreWrapper.setLoading(false);
                        // The guard keeps pageNumber from going below 0.
                        if (pageNumber > 0) {
                            pageNumber--;
                        }
                    }

                    @Override
                    public void _onSubscribe(Disposable disposable) {
                        mDisposables.add(disposable);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so pending results cannot update the list after the view is torn
        // down. clear, unlike dispose, leaves the container usable for the next view.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void trackState() {

    }

    @Override
    public void trackAction(final int position) {
        final HashMap<String, String> dict = new HashMap<String, String>() {
            {
                // The position must be valid in mNewsListBeans, otherwise get throws.
                put("selectedNewsArticle", mNewsListBeans.get(position).getUrl());
            }
        };
        ADBManager.INSTANCE.trackAction("marketsNewsArticleTaps", dict);
    }

}
