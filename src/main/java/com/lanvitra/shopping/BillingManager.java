/*
 * Wraps a Play Billing client for one subscription product. The constructor builds the client with
 * itself as purchase listener and connects; once setup reports OK it loads that product's details
 * and the owned subscriptions. Later requests go through executeServiceRequest, which runs them at
 * once when the connection flag is set, or reconnects first and runs them after a successful
 * setup. Results reach the BillingUpdatesListener: product details are posted to the main thread,
 * while purchase lists, purchase results and connection errors are delivered directly from the
 * callback that produced them.
 */
package com.lanvitra.shopping;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lanvitra.config.ServerSettings;

import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Set only when a setup finishes with OK and cleared on disconnect; executeServiceRequest
     * reads it to decide whether to reconnect before running a request.
     */
    boolean mIsServiceConnected;
    BillingClient mBillingClient;
    Activity mActivity;
    BillingUpdatesListener mListener;
    private static final String TAG = "BillingManager";
    /**
     * Counts failed detail queries. A failure with the count at 0, 1 or 2 retries and increments
     * it, and a failure at 3 resets it to 0 and gives up without telling the listener, so there
     * are at most four attempts.
     */
    private int mRetrySkuDetails = 0;

    public BillingManager(Activity activity, final BillingUpdatesListener updatesListener) {
        mListener = updatesListener;
        mActivity = activity;
        mBillingClient = BillingClient.newBuilder(activity).setListener(this).build();
        // The setup callback runs this only on an OK response; on any other code the listener gets
        // onShopConnectionError instead.
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                querySkuDetails();
                queryPurchases();
            }
        });
    }

    /**
     * Each call starts a new connection attempt with its own state listener. executeOnSuccess may
     * be null, in which case an OK setup only sets the connected flag.
     */
    private void startServiceConnection(final Runnable executeOnSuccess) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                Log.d(TAG, "Setup finished. Response code: " + billingResponseCode);
                mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    mIsServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                } else {
                    mListener.onShopConnectionError();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only the flag is cleared and nothing reconnects here; the next
                // executeServiceRequest call starts a new connection.
                mIsServiceConnected = false;
            }
        });
    }

    /**
     * skuId is always treated as a subscription, and the flow is launched once the client is
     * connected.
     */
    public void purchase(String skuId) {
        initiatePurchaseFlow(skuId, BillingClient.SkuType.SUBS);
    }

    private void querySkuDetails() {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                List<String> mSkuList = new ArrayList<>();
                // Production and non-production builds ask for different product IDs;
                // onPurchasesUpdated picks the ID the same way, so both places must agree.
                mSkuList.add(ServerSettings.INSTANCE.isProd() ? "com.lanvitra.android.autorenew.monthly" : "com.lanvitra.android.autorenew.1month");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(mSkuList).setType(BillingClient.SkuType.SUBS);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                        if (responseCode == BillingClient.BillingResponse.OK) {
                            if (mListener != null) {
                                // Posted to the main looper so the listener runs on the main
                                // thread whatever thread the response arrives on.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mListener.onSkuDetailsUpdated(skuDetailsList);
                                    }
                                });
                            }
                        } else if (mRetrySkuDetails < 3) {
                            // The retry goes back through executeServiceRequest, so it reconnects
                            // first if the connection has dropped in the meantime.
                            querySkuDetails();
                            mRetrySkuDetails++;
                        } else {
                            mRetrySkuDetails = 0;
                        }
                    }
                });
            }
        });
    }

    /**
     * Synchronous query for owned subscriptions, run only from the constructor's setup callback
     * after an OK connection. Both a null result and a null list reach the listener as null, so
     * implementers must accept null.
     */
    private void queryPurchases() {
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (purchasesResult == null) {
            mListener.onPurchasesListUpdated(null);
            Log.i(TAG, "queryPurchases: null purchase result");
        } else if (purchasesResult.getPurchasesList() == null) {
            Log.i(TAG, "queryPurchases: null purchase list");
            mListener.onPurchasesListUpdated(null);
        } else {
            mListener.onPurchasesListUpdated(purchasesResult.getPurchasesList());
        }
    }

    /**
     * The flow only starts here; its outcome arrives later through onPurchasesUpdated.
     */
    private void initiatePurchaseFlow(final String skuId, final String billingType) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                BillingFlowParams.Builder purchaseParams = BillingFlowParams.newBuilder()
                        .setSku(skuId)
                        .setType(billingType);
                mBillingClient.launchBillingFlow(mActivity, purchaseParams.build());
            }
        });
    }

    /**
     * When not connected, the request becomes the setup's success action; if setup fails, it is
     * dropped and only onShopConnectionError is reported.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i);
                String skuID = ServerSettings.INSTANCE.isProd() ? "com.lanvitra.android.autorenew.monthly" : "com.lanvitra.android.autorenew.1month";
                if (skuID.equals(purchase.getSku())) {
                    mListener.onPurchasesSuccess(purchase);
                    return;
                }
            }
            mListener.onPurchaseError();
        } else {
            mListener.onPurchaseError();
        }
    }

    public interface BillingUpdatesListener {
        void onPurchasesSuccess(Purchase purchase);

        void onSkuDetailsUpdated(List<SkuDetails> skuDetailsList);

        void onShopConnectionError();

        void onPurchaseError();

        /**
         * The default does nothing, so only listeners that care about owned subscriptions override
         * it; it may receive null.
         */
        default void onPurchasesListUpdated(List<Purchase> purchases) {
        }
    }
}
