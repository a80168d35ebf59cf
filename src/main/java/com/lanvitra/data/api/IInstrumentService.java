/*
 * Declares the instrument endpoints for details, charts, patterns, annotations, journal entries,
 * search and earnings as Retrofit methods over the path templates in the constants. Detail lookups
 * return RxJava Observables, which send nothing until subscribed; chart, journal, search and
 * earnings lookups return Calls that must be executed or enqueued. Path placeholders are filled by
 * the @Path name, not by argument position.
 */
package com.lanvitra.data.api;

import com.lanvitra.data.model.ChartAnnotationResponseBean;
import com.lanvitra.data.model.ChartPatternResponseBean;
import com.lanvitra.data.model.ChartResponseBean;
import com.lanvitra.data.model.CheckListBean;
import com.lanvitra.data.model.EarningsDataBean;
import com.lanvitra.data.model.FundamentalsDataResposeBean;
import com.lanvitra.data.model.IBDFundOwnShip;
import com.lanvitra.data.model.IndustrySectorBean;
import com.lanvitra.data.model.JournalResponseBean;
import com.lanvitra.data.model.MultiChartDataBean;
import com.lanvitra.data.model.OverViewBean;
import com.lanvitra.data.model.OwnerShipBean;
import com.lanvitra.data.model.ProFileBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.model.SearchBean;
import com.lanvitra.data.model.StockSnapshotData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IInstrumentService {
    String MULTI_CHART_DATA = "msservices/instr/charts.json";
    String CHART_DATA = "msservices/instr/{instrumentType}/{instrumentId}/details.json";
    String PATTERN_DATA = "msservices/pr/{symbol}/patterns.json";
    /**
     * A leading slash makes Retrofit resolve this path from the host root, dropping any path part
     * of the base URL; the unslashed constants are appended to the base URL's path instead.
     */
    String ANNOTATIONS_DATA = "/msservices/annotation/{msid}/annotationEntry/{periodicity}.json";
    String JOURNAL_DATA = "/msservices/journal/{msid}/entry.json";
    /**
     * Delete and update share one template and differ only by HTTP method.
     */
    String JOURNAL_DELETE = "/msservices/journal/{msid}/entry/{journalId}.json";
    String JOURNAL_UPDATE = "/msservices/journal/{msid}/entry/{journalId}.json";
    /**
     * The fixed device=mobile query is written into the path, and Retrofit keeps it as part of the
     * request URL.
     */
    String SEARCH_DATA = "mstool/api/chart/search-instruments?device=mobile";
    String CHECKLIST_DATA = "msservices/scnr/{screenerId}/checklist/{instrumentType}/{instrumentId}.json";
    String PROFILE_DATA = "msservices/instr/{instrumentType}/{instrumentId}/fund.json";
    String SNAPSHOT_DATA = "msservices/instr/{instrumentType}/{instrumentId}/snapshot.json";
    String OWNERSHIP_DATA = "msservices/instr/{instrumentType}/{instrumentId}/ownership.json";
    String OVERVIEW_DATA = "msservices/instr/{instrumentType}/{instrumentId}/industry.json";
    String EARNINGS_DATA = "msservices/instr/earningsEvents.json";
    String FUNDAMENTALS_DATA = "/msservices/instr/{instrumentType}/{instrumentId}/fundamentals.json";
    String INDUSTRYSECTOR_DATA = "msservices/instr/{instrumentType}/{instrumentId}/sector.json";
    String IBD_FUND_OWNERSHIP_DATA = "mstool/api/tool/ibd-fund-ownership";

    @GET(PROFILE_DATA)
    Observable<ProFileBean> getProFileData(@Path("instrumentType") int instrumentType,
                                           @Path("instrumentId") int instrumentId);

    @GET(CHECKLIST_DATA)
    Observable<CheckListBean> getCheckListData(@Path("screenerId") long screenerId, @Path("instrumentType") int instrumentType,
                                               @Path("instrumentId") int instrumentId);

    @GET(SNAPSHOT_DATA)
    Observable<StockSnapshotData> getSnapshotData(@Path("instrumentType") int instrumentType,
                                                  @Path("instrumentId") int instrumentId,
                                                  @Query("s") long s,
                                                  @Query("nt") int nt,
                                                  @Query("sourceIds") String sourceIds);

    @GET(OWNERSHIP_DATA)
    Observable<OwnerShipBean> getOwnShipData(@Path("instrumentType") int instrumentType,
                                             @Path("instrumentId") int instrumentId);

    @GET(OVERVIEW_DATA)
    Observable<OverViewBean> getOverViewData(@Path("instrumentType") int instrumentType,
                                             @Path("instrumentId") int instrumentId);

    /**
     * Unlike most methods here, instrumentId comes before instrumentType; callers must follow this
     * order, since both are ints and a swap would still compile. Null s, e or b values are omitted
     * from the query string.
     */
    @GET(CHART_DATA)
    Call<ChartResponseBean>  getChartData(@Path("instrumentId")int instrumentId, @Path("instrumentType")int instrumentType,  @Query("p") int p,
                                          @Query("s") String s, @Query("e") String e, @Query("b") String b, @Query("ie") int ie, @Query("iq") int iq, @Query("realtime") int realTime);

    /**
     * Takes the type and id as query strings rather than path segments.
     */
    @GET(MULTI_CHART_DATA)
    Call<MultiChartDataBean> getMultiChartDatas(@Query("t") String type,@Query("i") String id,@Query("p") int p,
                                          @Query("s") String s,@Query("e") String e,@Query("b") String b);

    @GET(PATTERN_DATA)
    Call<ChartPatternResponseBean> getPatternData(@Path("symbol") String symbol, @Query("s") String s, @Query("e") String e, @Query("p") int p);

    @GET(ANNOTATIONS_DATA)
    Call<ChartAnnotationResponseBean> getAnnotations(@Path("msid") int msid, @Path("periodicity") int p, @Query("startdate") String start, @Query("enddate") String end);

    /**
     * Two overloads hit the same path; the second only adds a search query parameter.
     */
    @GET(JOURNAL_DATA)
    Call<JournalResponseBean> getJournalData(@Path("msid") int msid, @Query("startrange") int start, @Query("endrange") int end);

    @GET(JOURNAL_DATA)
    Call<JournalResponseBean> getJournalData(@Path("msid") int msid, @Query("startrange") int start, @Query("endrange") int end, @Query("search") String search);

    @DELETE(JOURNAL_DELETE)
    Call<JournalResponseBean> deleteJournal(@Path("msid") int msid, @Path("journalId") int journalId);

    /**
     * PUT with a journalId replaces an existing entry; the POST overload below, with no id,
     * creates one on the shared JOURNAL_DATA path.
     */
    @PUT(JOURNAL_UPDATE)
    Call<JournalResponseBean> saveJournal(@Path("msid") int msid, @Path("journalId") int journalId, @Body RequestBody journal);

    @POST(JOURNAL_DATA)
    Call<JournalResponseBean> saveJournal(@Path("msid") int msid, @Body RequestBody journal);


    /**
     * The query string is sent as the request body and encoded by whichever converter the Retrofit
     * instance uses.
     */
    @POST(SEARCH_DATA)
    Call<SearchBean> getSearchData(@Body String queryString);

    @GET(EARNINGS_DATA)
    Call<EarningsDataBean> getEarningsData(@Query("osid") int osid, @Query("symbol") String symbol, @Query("start") String start, @Query("end") String end);

    /**
     * Also takes instrumentId first, and resolves from the host root because of its leading slash.
     */
    @GET(FUNDAMENTALS_DATA)
    Observable<FundamentalsDataResposeBean> getFundamentalsData(@Path("instrumentId") int instrumentId, @Path("instrumentType") int instrumentType, @Query("iq") int iq);

    /**
     * Flag and unflag are bodiless POSTs whose only input is the instrument in the path.
     */
    @POST("msservices/instr/{instrumentType}/{instrumentId}/flag.json")
    Observable<ResponseBean> flag(@Path("instrumentType") int instrumentType, @Path("instrumentId") int instrumentId);

    @POST("msservices/instr/{instrumentType}/{instrumentId}/unflag.json")
    Observable<ResponseBean> unflag(@Path("instrumentType") int instrumentType, @Path("instrumentId") int instrumentId);

    @GET(INDUSTRYSECTOR_DATA)
    Observable<IndustrySectorBean> getIndustryData(@Path("instrumentType") int instrumentType,
                                                         @Path("instrumentId") int instrumentId);

    /**
     * Identifies the instrument by msid as a query parameter, not by type and id.
     */
    @GET(IBD_FUND_OWNERSHIP_DATA)
    Observable<IBDFundOwnShip> getIBDFundOwnShipData(@Query("msid") int msid);
}
