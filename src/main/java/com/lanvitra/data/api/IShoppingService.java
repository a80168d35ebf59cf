/*
 * Declares Retrofit form posts that all go to one store transactions endpoint and differ by the
 * ServiceCall field and the extra fields they send. Each returns a Call, so the caller runs it
 * with execute or enqueue and gets the body parsed into the bean named in its type. Every call
 * also sends the user's email and device details, so each request carries who and which device it
 * is for.
 */
package com.lanvitra.data.api;

import com.lanvitra.data.model.ResponseBean;
import com.lanvitra.data.model.ShoppingInfoBean;
import com.lanvitra.data.model.ShoppingPurchaseResponse;
import com.lanvitra.data.model.ShoppingValidationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * No method returns an Observable, so these calls work with a Retrofit instance that has no RxJava
 * call adapter.
 */
public interface IShoppingService {

    /**
     * The leading slash makes Retrofit resolve this path against the host root, so any path part
     * of the base URL is dropped.
     */
    String SHOPPING_INFO = "/iostransactions.aspx";

    /**
     * Get Shopping Info from online store
     */

    @FormUrlEncoded
    @POST(SHOPPING_INFO)
    Call<ShoppingInfoBean> getShoppingInfo(@Field("ServiceCall") String serviceCall,
                                           @Field("Email") String email,
                                           @Field("DeviceID") String deviceID,
                                           @Field("DeviceModel") String deviceModel,
                                           @Field("OSVersion") String osVersion);

    /**
     * Same form as getShoppingInfo plus an AppleProductID field; the server's reply is parsed into
     * a ShoppingValidationResponse.
     */
    @FormUrlEncoded
    @POST(SHOPPING_INFO)
    Call<ShoppingValidationResponse> validate(@Field("ServiceCall") String serviceCall,
                                              @Field("AppleProductID") String appleProductID,
                                              @Field("Email") String email,
                                              @Field("DeviceID")String deviceID,
                                              @Field("DeviceModel") String deviceModel,
                                              @Field("OSVersion") String osVersion);

    /**
     * Adds the receipt data to the validate form; Retrofit URL-encodes every field value, so a
     * receipt string needs no escaping by the caller.
     */
    @FormUrlEncoded
    @POST(SHOPPING_INFO)
    Call<ShoppingPurchaseResponse> purchase(@Field("ServiceCall") String serviceCall,
                                            @Field("AppleProductID") String appleProductID,
                                            @Field("AppleReceiptData") String appleReceiptData,
                                            @Field("Email") String email,
                                            @Field("DeviceID")String deviceID,
                                            @Field("DeviceModel") String deviceModel,
                                            @Field("OSVersion") String osVersion);

    /**
     * Update user data to online store
     */

    @FormUrlEncoded
    @POST(SHOPPING_INFO)
    Call<ResponseBean> updateUserData(@Field("ServiceCall") String serviceCall,
                                      @Field("Email") String email,
                                      @Field("DeviceID") String deviceID,
                                      @Field("DeviceModel") String deviceModel,
                                      @Field("IsPro") boolean isPro,
                                      @Field("TurnOnNasdaq") boolean turnOnNasdaq,
                                      @Field("PrimaryUseAddress1") String primaryUseAddress1,
                                      @Field("PrimaryUseAddress2") String primaryUseAddress2,
                                      @Field("PrimaryUseCountry") String primaryUseCountry,
                                      @Field("PrimaryUseCity") String primaryUseCity,
                                      @Field("PrimaryUseState") String primaryUseState,
                                      @Field("PrimaryUseZipCode") String primaryUseZipCode,
                                      @Field("WorksInFirm") boolean worksInFirm,
                                      @Field("FirmName") String firmName,
                                      @Field("FirmAddress1") String firmAddress1,
                                      @Field("FirmAddress2") String firmAddress2,
                                      @Field("FirmCity") String firmCity,
                                      @Field("FirmState") String firmState,
                                      @Field("FirmZipCode") String firmZipCode,
                                      @Field("FirmCountry") String firmCountry,
                                      @Field("ContactPhone") String contactPhone,
                                      @Field("ContactEmail") String contactEmail);

}
