// Stand-in for the store billing library, 1.x API (com.android.billingclient.api): one product of the store catalogue.
package com.android.billingclient.api;

public class SkuDetails {
    private final String mSku;
    private final String mType;
    private final String mPrice;
    private final String mIntroductoryPrice;

    SkuDetails(String sku, String type, String price, String introductoryPrice) {
        mSku = sku;
        mType = type;
        mPrice = price;
        mIntroductoryPrice = introductoryPrice;
    }

    public String getSku() {
        return mSku;
    }

    String getType() {
        return mType;
    }

    public String getPrice() {
        return mPrice;
    }

    /** Empty when the product has no introductory offer. */
    public String getIntroductoryPrice() {
        return mIntroductoryPrice;
    }
}
