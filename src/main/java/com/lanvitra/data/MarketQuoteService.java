/*
 * Singleton that fetches the quote for one symbol. Its Retrofit client is created once with the
 * enum instance, and each call enqueues a request whose result or failure reaches the given
 * callback.
 */
package com.lanvitra.data;

import com.lanvitra.data.api.IMarketQuoteService;
import com.lanvitra.data.api.RetrofitHelper;
import com.lanvitra.data.model.MarketQuoteBean;

import retrofit2.Callback;

/**
 * 市场报价服务
 */
public enum MarketQuoteService {
    INSTANCE;

    private IMarketQuoteService mService;

    MarketQuoteService() {
        mService = RetrofitHelper.INSTANCE.getApiService(IMarketQuoteService.class);
    }

    public void getMarketQuoteData(String symbol, Callback<MarketQuoteBean> callback) {
        mService.getMarketQuoteData(symbol).enqueue(callback);
    }
}
