/*
 * Singleton that fetches basic market information asynchronously. Its Retrofit client is created
 * once with the enum instance, and each call enqueues a request that reports to the given
 * callback.
 */
package com.lanvitra.data;

import com.lanvitra.data.api.IMarketInfoService;
import com.lanvitra.data.api.RetrofitHelper;
import com.lanvitra.data.model.MarketInfoBean;

import retrofit2.Callback;

/**
 * 市场基础信息服务
 */
public enum MarketInfoService {
    INSTANCE;

    private IMarketInfoService mService;

    MarketInfoService() {
        mService = RetrofitHelper.INSTANCE.getApiService(IMarketInfoService.class);
    }

    public void getMarketInfo(Callback<MarketInfoBean> callback) {
        mService.getMarketInfo().enqueue(callback);
    }
}
