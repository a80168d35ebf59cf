/*
 * Declares one GET for a quote by symbol, returned as a Call; a null symbol is left out of the
 * query string.
 */
package com.lanvitra.data.api;

import com.lanvitra.data.model.MarketQuoteBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IMarketQuoteService {
    String MarketQuoteServiceURL = "msservices/instr/quote.json";
    @GET(MarketQuoteServiceURL)
    Call<MarketQuoteBean> getMarketQuoteData(@Query("symbol") String symbol);
}
