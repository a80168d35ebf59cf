/*
 * Declares one GET for market info, returned as a Call the caller must execute or enqueue.
 */
package com.lanvitra.data.api;

import com.lanvitra.data.model.MarketInfoBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IMarketInfoService {
    String MarketInfoServiceURL = "msservices/instr/marketInfo.json";
    @GET(MarketInfoServiceURL)
    Call<MarketInfoBean> getMarketInfo();
}
