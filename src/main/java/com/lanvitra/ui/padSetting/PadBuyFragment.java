/*
 * Shows the subscription offer. It fetches the user's trial and subscription state from
 * ShoppingService into AppSettings and turns it into an expiry message, and it shows the store
 * price of the monthly product once BillingManager reports its SKU details. Tapping the buy button
 * starts a purchase. A finished purchase comes back through onPurchasesSuccess, which logs in
 * again and sends the purchase to the server, and a successful server reply closes the host
 * activity. The loading indicator opens in onViewCreated and is closed by the SKU callback, the
 * server replies or a purchase error.
 */
package com.lanvitra.ui.padSetting;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.lanvitra.R;
import com.lanvitra.config.ADBManager;
import com.lanvitra.config.AppSettings;
import com.lanvitra.config.ServerSettings;
import com.lanvitra.data.Listener;
import com.lanvitra.data.ShoppingService;
import com.lanvitra.data.api.LoginHandler;
import com.lanvitra.data.model.ShoppingInfoBean;
import com.lanvitra.data.model.ShoppingPurchaseResponse;
import com.lanvitra.shopping.BillingManager;
import com.lanvitra.ui.BaseFragment;
import com.lanvitra.ui.login.ShoppingFragment;
import com.lanvitra.utils.StringUtils;
import com.lanvitra.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PadBuyFragment extends BaseFragment implements BillingManager.BillingUpdatesListener {

    private static final String TAG = ShoppingFragment.class.getSimpleName();

    @BindView(R.id.pad_product_price_tv)
    TextView mTvProductPrice;
    @BindView(R.id.pad_bt_buy)
    Button mBtBuy;
    @BindView(R.id.pad_message_expire_tv)
    TextView mTvExpireMessage;

    BillingManager mBillingManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pad_buy_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadShoppingInfo();
        startLoading();
        trackState();

        // Passing this registers the fragment for the SKU, purchase and connection callbacks
        // below.
        mBillingManager = new BillingManager(getActivity(), this);

        mBtBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product id depends on the server environment and must match the literal
                // chosen in onSkuDetailsUpdated, or the price shown belongs to a different product
                // than the one bought.
                final String SKU_NOTE_ONE = ServerSettings.INSTANCE.isProd() ?
                        "com.lanvitra.android.autorenew.monthly" :
                        "com.lanvitra.android.autorenew.1month";

                // Purchase the product which already stored in Google Play
                mBillingManager.purchase(SKU_NOTE_ONE);
            }
        });
    }

    private void loadShoppingInfo()
    {
        ShoppingService.INSTANCE.getShoppingInfo(new Callback<ShoppingInfoBean>() {
            @Override
            public void onResponse(Call<ShoppingInfoBean> call, Response<ShoppingInfoBean> response) {
                ShoppingInfoBean bean = response.body();
                if (bean != null) {
                    AppSettings.INSTANCE.setIsTrial(bean.IsTrial);
                    AppSettings.INSTANCE.setRemainDays(bean.RemainingUnit);
                    // A subscription counts as existing whenever the server sends a non-blank
                    // latest expiration date, whatever that date is.
                    AppSettings.INSTANCE.setHasSubscription(StringUtils.isNotBlank(bean.LatestExpirationDate));
                }

                // Runs even when the body is null, and then builds the message from whatever
                // AppSettings already held.
                updateExpireMessage();
            }

            @Override
            public void onFailure(Call<ShoppingInfoBean> call, Throwable t) {
            }
        });
    }

    private void updateExpireMessage()
    {
        if (AppSettings.INSTANCE.isTrial()) {
            // More than one day left uses the plural string, so 3 gives
            // shopping_remain_days_message with 3; a value of 1, 0 or below uses the singular one.
            if (AppSettings.INSTANCE.getRemainDays() > 1) {
                mTvExpireMessage.setText(String.format(getString(R.string.shopping_remain_days_message), AppSettings.INSTANCE.getRemainDays()));
            } else {
                mTvExpireMessage.setText(String.format(getString(R.string.shopping_remain_day_message), AppSettings.INSTANCE.getRemainDays()));
            }
        } else if (AppSettings.INSTANCE.hasSubscription()) {
            mTvExpireMessage.setText(R.string.shopping_expire_message);
        } else {
            mTvExpireMessage.setText(R.string.shopping_start_message);
        }

        mTvExpireMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSkuDetailsUpdated(final List<SkuDetails> skuDetailsList) {
        // Stops at the first SKU whose id matches the environment's product; if none matches, the
        // price text is left as laid out.
        for (SkuDetails skuDetails : skuDetailsList) {
            final String SKU_NOTE_ONE = ServerSettings.INSTANCE.isProd() ?
                    "com.lanvitra.android.autorenew.monthly" :
                    "com.lanvitra.android.autorenew.1month";
            if (SKU_NOTE_ONE.equals(skuDetails.getSku())) {
                mTvProductPrice.setText(skuDetails.getPrice());
                break;
            }
        }

        // Called whether or not a price was found, and it closes the loading state started in
        // onViewCreated.
        stopLoading();
    }

    /**
     * Counts consecutive failed logins for the current purchase; it is shared across retries and
     * reset only when giving up.
     */
    private int retryCount = 0;

    @Override
    public void onPurchasesSuccess(final Purchase purchase) {
        // Retries re-enter this method after a delay, by which time the fragment may have been
        // detached and getActivity would return null.
        if (!isAdded()) {
            return;
        }

        startLoading();
        LoginHandler.login(true, new LoginHandler.LoginIBDServerListener() {
            @Override
            public void onLoginSuccess() {


                ShoppingService.INSTANCE.purchaseProduct(purchase.getSku()
                        , AppSettings.INSTANCE.getLastUserName(), purchase.getOriginalJson(), new Listener<ShoppingPurchaseResponse>() {
                            @Override
                            public void onResponse(ShoppingPurchaseResponse response) {
                                stopLoading();
                                // RESULT_OK tells whoever started the host activity for a result
                                // that the purchase was recorded.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();

                            }
                        }, new Listener<String>() {
                            @Override
                            public void onResponse(String error) {
                                ToastUtils.showShortToastSafe(error);
                                stopLoading();
                            }
                        });
            }

            @Override
            public void onLoginFailed(String errmsg) {

                // Gives up after five delayed retries. The first failure raises the count to 1,
                // and the sixth failed login, seen with the count at 5, resets it and shows the
                // toast.
                if(retryCount >= 5)
                {
                    retryCount = 0;
                    ToastUtils.showShortToastSafe("LoginHandler failed.");
                    stopLoading();
                }
                else
                {
                    retryCount++;
                    // A Handler built with no arguments posts to the looper of the thread that
                    // delivers the failure; each retry repeats the whole method, login included,
                    // one second later.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onPurchasesSuccess(purchase);
                        }
                    }, 1000);
                }
            }
        });

        ShoppingService.INSTANCE.purchaseProduct(purchase.getSku()
                , AppSettings.INSTANCE.getLastUserName(), purchase.getOriginalJson(), new Listener<ShoppingPurchaseResponse>() {
                    @Override
                    public void onResponse(ShoppingPurchaseResponse response) {
                        stopLoading();
                        getActivity().finish();

                    }
                }, new Listener<String>() {
                    @Override
                    public void onResponse(String error) {
                        ToastUtils.showShortToastSafe(error);
                        stopLoading();
                    }
                });
    }

    @Override
    public void onPurchaseError() {
        ToastUtils.showShortToastSafe(R.string.unknown_error);
        stopLoading();
    }

    @Override
    public void onShopConnectionError() {
        ToastUtils.showShortToastSafe(R.string.unknown_error);
    }

    private void trackState() {
        // Double-brace initialisation builds an anonymous HashMap subclass that holds the two
        // analytics context entries.
        final Map<String, String> contextData = new HashMap<String, String>() {{
            put("channel", "msapp - Welcome");
            put("siteSection1", "Welcome");
        }};

        ADBManager.INSTANCE.trackState("msapp - Welcome - Membership Renewal Reminder", contextData);
    }
}
