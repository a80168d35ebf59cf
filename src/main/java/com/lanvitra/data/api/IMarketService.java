/*
 * Declares the market endpoints for webinars, index and group rankings, volume lists, news and
 * market pulse, plus webinar registration. Every method returns an RxJava Observable, so no
 * request is sent until it is subscribed.
 */
package com.lanvitra.data.api;

import com.lanvitra.data.model.MarketPulseBean;
import com.lanvitra.data.model.NewsListBean;
import com.lanvitra.data.model.RegisterWebinarsBean;
import com.lanvitra.data.model.RichListBean;
import com.lanvitra.data.model.WebinarInfo;
import com.lanvitra.data.model.WebinarsBean;
import com.lanvitra.data.model.WebinarsCatagory;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The msservices, mstool and lanvitra paths all resolve against the one base URL this service
 * is built with.
 */
public interface IMarketService {
    String MARKET_WEBINARS_DATA = "lanvitra/mobile/webinars";
    String MARKET_WEBINARS_CATEGORY_DATA = "lanvitra/mobile/webinars-archive";
    /**
     * All five list endpoints from here on parse into the same RichListBean type.
     */
    String MARKET_INDICES_DATA = "msservices/list/mktindices.json";
    String MARKET_BASTGROUPS_DATA = "msservices/list/bestgroups.json";
    String MARKET_WORSTGROUPS_DATA = "msservices/list/worstgroups.json";
    String MARKET_UPVOLUME_DATA = "msservices/list/upvolume.json";
    String MARKET_DOWNVOLUM_DATA = "msservices/list/downvolume.json";
    String MARKET_NEWS_DATA = "mstool/api/news";
    String MARKET_PULSE_DATA = "lanvitra/mobile/market-pulse";
    String REGISTER_UPCOMING_WEBINAR = "lanvitra/resources/webinars/register";
    @GET(MARKET_WEBINARS_DATA)
    Observable<WebinarsBean> getMarketWebinarsData();

    @GET(MARKET_INDICES_DATA)
    Observable<RichListBean>  getMarketsIndicesData();

    @GET(MARKET_BASTGROUPS_DATA)
    Observable<RichListBean>  getMarketsBastGroupData();

    @GET(MARKET_WORSTGROUPS_DATA)
    Observable<RichListBean> getMarketsWorstGroupData();

    @GET(MARKET_UPVOLUME_DATA)
    Observable<RichListBean> getMarketsUpVolumeData();

    @GET(MARKET_DOWNVOLUM_DATA)
    Observable<RichListBean> getMarketsDownVolumeData();

    /**
     * News comes back as a list of NewsBean items rather than a wrapping bean; pageIndex and
     * pageSize page the results, and null String parameters are dropped from the query.
     */
    @GET(MARKET_NEWS_DATA)
    Observable<List<NewsListBean.NewsBean>> getMSNewsData(@Query("symbol") String symbol,@Query("market") String market,
                                                          @Query("pageIndex") int pageIndex,@Query("pageSize") int pageSize,
                                                          @Query("cname") String cname, @Query("sourceType") String sourceType);
    @GET(MARKET_PULSE_DATA)
    Observable<MarketPulseBean>  getMarketPulseData();

    /**
     * Archived webinars are paged by page number and count within one category.
     */
    @GET(MARKET_WEBINARS_CATEGORY_DATA)
    Observable<WebinarsCatagory>  getWebinarsCategory(@Query("categoryId") String categoryId,@Query("page") int page,
                                                @Query("numberOfWebinars") int numberOfWebinars);
    /**
     * The WebinarInfo is serialized into the request body by the converter the Retrofit instance
     * is built with.
     */
    @POST(REGISTER_UPCOMING_WEBINAR)
    Observable<RegisterWebinarsBean>  registerUpcomingWebinar(@Body WebinarInfo webinarInfo);
}
