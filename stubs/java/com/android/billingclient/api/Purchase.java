// Stand-in for the store billing library, 1.x API (com.android.billingclient.api): a purchase the store holds; the stand-in never makes one.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String mOriginalJson;
    private final String mSku;

    Purchase(String originalJson, String sku) {
        mOriginalJson = originalJson;
        mSku = sku;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSku() {
        return mSku;
    }

    public static class PurchasesResult {
        private final List<Purchase> mPurchases;

        PurchasesResult(List<Purchase> purchases) {
            mPurchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return mPurchases;
        }
    }
}
