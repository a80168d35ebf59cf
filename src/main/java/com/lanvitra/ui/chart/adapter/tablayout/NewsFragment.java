/*
 * Shows a paged news list for a single instrument on a chart tab, reusing the market news list,
 * page counter and load-more wrapper inherited from its parent class. newInstance stores the
 * instrument in the fragment arguments and onCreate reads it back, so loadData and the tracking
 * methods need the fragment to have been built through newInstance. loadData requests one page
 * from MarketService and either replaces or extends the shared list depending on the page number.
 * onInstrumentChanged swaps the instrument and reloads from page 0. Each request's subscription is
 * collected and cancelled in onDestroyView.
 */
package com.lanvitra.ui.chart.adapter.tablayout;

import android.os.Bundle;

import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.data.MarketService;
import com.lanvitra.data.model.InstrumentBean;
import com.lanvitra.data.model.NewsListBean;
import com.lanvitra.ui.chart.InstrumentHandler;
import com.lanvitra.utils.Constants;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * 新闻聚合界面
 */
public class NewsFragment extends com.lanvitra.ui.market.NewsFragment implements InstrumentHandler {

    /**
     * Set from the arguments or by onInstrumentChanged; it must be non-null before loadData,
     * trackAction or trackState run.
     */
    private InstrumentBean instrumentBean;
    /**
     * Collects every page request so they can all be cancelled together when the view goes away.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static NewsFragment newInstance(InstrumentBean bean) {
        Bundle bundle = new Bundle();
        // The "itemData" key must match the one onCreate reads.
        bundle.putSerializable("itemData", bean);
        NewsFragment newsFragment = new NewsFragment();
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            instrumentBean = (InstrumentBean) args.get("itemData");
        }
    }

    @Override
    public void loadData() {
        // For an index, the name is sent when the news source type contains "0", and otherwise
        // market "1" is sent instead; for any other instrument type both stay null. Example: an
        // index with source type "0" sends its name and a null market.
        String instument = null;
        int instumentType = instrumentBean.getInstrumentType();
        if (instumentType == Constants.InstrumentType.INDEX && getNewsSourceType().contains("0")) {
            instument = instrumentBean.getName();
        }
        String market = null;
        if (instumentType == Constants.InstrumentType.INDEX && !getNewsSourceType().contains("0")) {
            market = "1";
        }
        // PAGE_SIZE and pageNumber come from the parent class; page 0 replaces the list and any
        // later page is appended.
        MarketService.INSTANCE.getNewsData(instrumentBean.getSymbol(), market, PAGE_SIZE, pageNumber, instument, getNewsSourceType())
                .compose(RxSchedulersHelper.io_main()).subscribe(new RxOberverver<List<NewsListBean.NewsBean>>() {
            @Override
            public void _onNext(List<NewsListBean.NewsBean> datas) {
                dismissLoading();
                dismissLoadMore();
                mLoadMoreWrapper.setLoading(false);
                // A null result still stops the spinners, but it leaves the list and the load-more
                // setting unchanged.
                if (datas == null) {
                    return;
                }
                // An empty page turns off further load-more; on page 0 it also leaves the list
                // empty after the clear below.
                if (datas.isEmpty()) {
                    mLoadMoreWrapper.setCanLoadMore(false);
                } else {
                    mLoadMoreWrapper.setLoadMoreView(R.layout.layout_default_loading);
                    mLoadMoreWrapper.setCanLoadMore(true);
                }
                if (pageNumber == 0) {
                    mNewsListBeans.clear();
                }
                mNewsListBeans.addAll(datas);
                mLoadMoreWrapper.notifyDataSetChanged();
            }

            @Override
            public void _onError(String msg) {
                dismissLoading();
                dismissLoadMore();
                mLoadMoreWrapper.setLoading(false);
                // After a failed request, pageNumber steps back by one (for example from 3 to 2)
                // but never goes below 0.
                if (pageNumber > 0) {
                    pageNumber--;
                }
            }

            @Override
            public void _onSubscribe(Disposable d) {
                mDisposables.add(d);
            }
        });

    }

    @Override
    public void onDestroyView() {
        // clear cancels every pending request but keeps the container usable, so a recreated view
        // can add new ones.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void trackAction(final int position) {
        // position indexes the shared news list, and the article URL is what is sent under the
        // title key.
        HashMap<String, String> data = new HashMap<String, String>() {
            {
                put("newsArticleTitle", mNewsListBeans.get(position).getUrl());
                put("stockSymbol", instrumentBean.getSymbol());
            }
        };

        ADBManager.INSTANCE.trackAction("newsArticleLinkTaps", data);
    }

    @Override
    public void onInstrumentChanged(InstrumentBean returnSmartInstrumentBean, int pageIndex) {
        // Reloads from the first page, so the list is cleared for the new instrument.
        this.instrumentBean = returnSmartInstrumentBean;
        pageNumber = 0;
        loadData();
    }

    @Override
    public void trackState() {
        // Reports the page view with fixed section names plus the current instrument's symbol.
        final String currentInstument = instrumentBean.getSymbol();
        final String currentEvent = "msapp - Charts - News";
        HashMap<String, String> hashMap = new HashMap<String, String>() {
            {
                put("channel", "msapp - Charts");
                put("siteSection1", "Charts");
                put("siteSection2", "News");
                put("contentType", "Utility");
                put("stockSymbol", currentInstument);
            }
        };
        ADBManager.INSTANCE.trackState(currentEvent, hashMap);
    }
}
