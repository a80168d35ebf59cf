/*
 * Fetches market overview lists, news and webinar data through three Retrofit clients of the same
 * IMarketService interface, which differ only in base address. Most methods return the interface's
 * Observable unchanged. getNewsData instead wraps its call in a new Observable that forwards one
 * list and then completes. All three clients are built once, when INSTANCE is first used.
 */
package com.lanvitra.data;

import com.lanvitra.config.ServerSettings;
import com.lanvitra.data.api.IMarketService;
import com.lanvitra.data.api.RetrofitHelper;
import com.lanvitra.data.model.MarketPulseBean;
import com.lanvitra.data.model.NewsListBean;
import com.lanvitra.data.model.RegisterWebinarsBean;
import com.lanvitra.data.model.RichListBean;
import com.lanvitra.data.model.WebinarInfo;
import com.lanvitra.data.model.WebinarsBean;
import com.lanvitra.data.model.WebinarsCatagory;
import com.lanvitra.utils.rxUtils.RxOberverver;
import com.lanvitra.utils.rxUtils.RxSchedulersHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 市场概述 以及 市场新闻数据
 */
public enum MarketService {
    INSTANCE;

    /**
     * mService uses RetrofitHelper's default address, mPythonService the Python server address and
     * mToolService the web server address. Using the wrong field sends the request to a different
     * host.
     */
    private IMarketService mService;
    private IMarketService mPythonService;
    private IMarketService mToolService;

    MarketService() {
        mService = RetrofitHelper.INSTANCE.getApiService(IMarketService.class);
        mPythonService = RetrofitHelper.INSTANCE.getApiService(IMarketService.class, ServerSettings.INSTANCE.getPythonServerAddress());
        mToolService = RetrofitHelper.INSTANCE.getApiService(IMarketService.class, ServerSettings.INSTANCE.getWebServerAddress());
    }

    /**
     * Picks the list endpoint by key, and an unknown key falls back to the index list. A null key
     * throws NullPointerException, as any Java switch on a null String does.
     */
    public Observable<RichListBean> getMarketsData(String type) {
        switch (type) {
            case "mktindices":
                return mService.getMarketsIndicesData();
            case "bestgroups":
                return mService.getMarketsBastGroupData();
            case "worstgroups":
                return mService.getMarketsWorstGroupData();
            case "upvolume":
                return mService.getMarketsUpVolumeData();
            case "downvolume":
                return mService.getMarketsDownVolumeData();
        }
        return mService.getMarketsIndicesData();
    }

    public Observable<List<NewsListBean.NewsBean>> getNewsData(String symbol, String market,
                                                               int pageSize, int pageNumber,
                                                               String cname, String sourceType) {

        // The call passes pageNumber ahead of pageSize, the reverse of this method's parameter
        // order. The inner request starts on each subscription and sends its result as one onNext
        // followed by onComplete. Errors are rewrapped as an Exception that carries only the
        // message. setDisposable ties the inner subscription to the emitter, so disposing the
        // returned Observable also disposes the inner subscription.
        return Observable.create(emitter -> mToolService.getMSNewsData(symbol, market, pageNumber, pageSize, cname, sourceType)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxOberverver<List<NewsListBean.NewsBean>>() {
                    @Override
                    public void _onNext(List<NewsListBean.NewsBean> newsList) {
                        emitter.onNext(newsList);
                        emitter.onComplete();
                    }

                    @Override
                    public void _onError(String message) {
                        emitter.onError(new Exception(message));
                    }

                    @Override
                    public void _onSubscribe(Disposable d) {
                        emitter.setDisposable(d);
                    }
                }));
    }

    public Observable<MarketPulseBean> getMarketPulseData() {
        return mPythonService.getMarketPulseData();
    }

    public Observable<WebinarsBean> getMarketWebinarsData() {
        return mPythonService.getMarketWebinarsData();
    }

    public Observable<RegisterWebinarsBean> registerUpcomingWebinar(WebinarInfo webinarInfo) {
        return mPythonService.registerUpcomingWebinar(webinarInfo);
    }

    public Observable<WebinarsCatagory> getWebinarsCategory(String categoryId, int page, int numberOfWebinars){
        return mPythonService.getWebinarsCategory(categoryId, page, numberOfWebinars);
    }

    /**
     * @param value  为源类型
     * @param source 为要查看的源类型
     */
    private boolean isSourceTypeEnabled(final int value, final int source) {
        // True when any bit of source is also set in value. For example, value 5 (binary 101) with
        // source 4 gives 4 > 0, which is true, while source 2 gives 0, which is false.
        return (value & source) > 0;
    }
}
