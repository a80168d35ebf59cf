/*
 * Lists the Retrofit calls for the user's alerts, login, logout, profile and policy data. Alert,
 * policy and secure-info calls return RxJava Observables, so the Retrofit instance behind this
 * interface needs an RxJava 2 call adapter. Login, logout and user data return Calls. Paths
 * without a leading slash resolve under the base URL's path, while PPUPDATEDATE starts at the host
 * root.
 */
package com.lanvitra.data.api;

import com.google.gson.JsonObject;
import com.lanvitra.data.model.MSPriceAlertData;
import com.lanvitra.data.model.PrivacyPolicyUpdateDateBean;
import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.model.UserInitResponseBean;
import com.lanvitra.data.model.UserSecureInfoBean;
import com.lanvitra.ui.alerts.MSAlertInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IUserService {

    String AlERT_DISMISS = "msservices/alerts/{alertSubId}/dismiss.json";
    String AlERT_REACTIVATE = "msservices/alerts/{alertSubId}/reactivate.json";
    String NEW_ALERT = "msservices/alerts.json";
    String NEW_ALERT_ID = "msservices/alerts/{alertSubId}.json";
    /**
     * The dt=Android query is fixed inside the path, so putDeviceToken sends it on every request.
     */
    String DEVICE_TOKEN = "msservices/alerts/devicetoken/0.json?dt=Android";
    String LOGIN = "msservices/user/loginGigya.json";
    String USER_DATA = "msservices/user/init.json";
    String SECURE = "iostransactions.aspx";

    String PPUPDATEDATE = "/im/api/terms-of-use-and-privacy-policy-popup";
    String ALERT_LIMIT = "msservices/alerts/checklimit.json";
    String ALERT_DATA = "msservices/alerts/status/{alertType}.json";
    String ALERT_SYMBOL_DATA = "msservices/alerts/status/{alertType}/{symbol}.json";



    @PUT (AlERT_DISMISS)
    Observable<ResponseBean> putAlertPriceDismiss(@Path("alertSubId")long alertInfoID);
    /**
     * Same dismiss call with an extra lid query parameter, sent as a number.
     */
    @PUT (AlERT_DISMISS)
    Observable<ResponseBean> putAlertListDismissLogin(@Path("alertSubId")long alertInfoID,@Query("lid")long loginlaterValue);
    @PUT (AlERT_REACTIVATE)
    Observable<ResponseBean> putAlertReactivate(@Path("alertSubId")long alertInfoID);

    /**
     * The MSAlertInfo object is serialized into the request body by the Retrofit instance's
     * converter.
     */
    @POST (NEW_ALERT)
    Observable<ResponseBean> putNewAlert(@Body MSAlertInfo alertInfo);

    @PUT (NEW_ALERT_ID)
    Observable<ResponseBean> putNewAlertByID(@Path("alertSubId")long alertInfoID, @Body MSAlertInfo alertInfo);

    @DELETE (NEW_ALERT_ID)
    Observable<ResponseBean> deleteNewAlertByID(@Path("alertSubId")long alertInfoID);




    @PUT (DEVICE_TOKEN)
    Observable<ResponseBean> putDeviceToken(@Body RequestBody body);

    @POST (LOGIN)
    Call<ResponseBody> login(@Query("dt")String dt,@Query("di")String di,@Query("os")String os,@Query("v")String v,@Body RequestBody body);

    @GET(USER_DATA)
    Call<UserInitResponseBean> getUserData();

    @GET("msservices/user/logout.json")
    Call<ResponseBody> logout(@Query("dt")String dt);

    @GET(IUserService.PPUPDATEDATE)
    Observable<PrivacyPolicyUpdateDateBean> getPrivacyPolicyUpdateDate();

    @GET(ALERT_LIMIT)
    Observable<JsonObject> getAlertLimit();
    /**
     * alertType is an int put into the path as its decimal text; the symbol variant fills a second
     * path variable as well.
     */
    @GET(ALERT_DATA)
    Observable<MSPriceAlertData> getMSPriceAlertData(@Path("alertType")int alertType);
    @GET(ALERT_SYMBOL_DATA)
    Observable<MSPriceAlertData> getMSPriceAlertBySymbolData(@Path("alertType")int alertType, @Path("symbol")String symbol);

    /**
     * Form post to SECURE, resolved under the base URL path because it has no leading slash; only
     * the selector and email are sent.
     */
    @FormUrlEncoded
    @POST(SECURE)
    Observable<UserSecureInfoBean> getSecureInfo(@Field("ServiceCall") String serviceCall,
                                                 @Field("Email") String email);
}
