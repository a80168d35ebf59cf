/*
 * Declares the GDPR consent calls, where the caller supplies the whole request URL through @Url
 * instead of a fixed path, and results come back as Observables.
 */
package com.lanvitra.data.api;

import com.lanvitra.data.model.GDPRResultBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IGDPRService {

    @GET
    @Headers("Content-Type:application/xml")
    Observable<GDPRResultBean> getGDPRStatus(@Url String url);

    /**
     * The update carries no body: the user id, device details and consent flag all travel as
     * request headers.
     */
    @POST
    @Headers("Content-Type:application/xml")
    Observable<Object> updateGDPRStatus(@Url String url,@Header("user-id") String userId, @Header("product-name") String productName,
                                               @Header("product-version") String productVersion, @Header("os-version") String osVersion,
                                               @Header("device_id") String deviceId, @Header("hardware") String hardware,
                                               @Header("gdpr_accepted") String gdprStatus);
}
