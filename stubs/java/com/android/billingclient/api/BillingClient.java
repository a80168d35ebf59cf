// Stand-in for the store billing library, 1.x API (com.android.billingclient.api): a store where nothing is
// paid. Setup succeeds, SKU details come from a fixed catalogue, no purchase is held, and every purchase flow ends
// cancelled by the user. All answers arrive on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public interface SkuType {
        String SUBS = "subs";
    }

    /** The catalogue: the app's monthly subscription, under its production and test SKUs. */
    private static final List<SkuDetails> CATALOGUE = Collections.unmodifiableList(Arrays.asList(
            new SkuDetails("com.lanvitra.android.autorenew.monthly", SkuType.SUBS, "$29.99", ""),
            new SkuDetails("com.lanvitra.android.autorenew.1month", SkuType.SUBS, "$29.99", "")));

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener mListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener listener) {
        mMainHandler.post(() -> listener.onBillingSetupFinished(BillingResponse.OK));
    }

    /** The store holds no purchase. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>());
    }

    /** Answers with the catalogue entries of the asked type among the asked SKUs. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : CATALOGUE) {
            if (params.getSkusList().contains(details.getSku()) && details.getType().equals(params.getSkuType())) {
                found.add(details);
            }
        }
        mMainHandler.post(() -> listener.onSkuDetailsResponse(BillingResponse.OK, found));
    }

    /** The flow starts and ends with the user cancelling it: nothing is bought. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (mListener != null) {
            mMainHandler.post(() -> mListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null));
        }
        return BillingResponse.OK;
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}
